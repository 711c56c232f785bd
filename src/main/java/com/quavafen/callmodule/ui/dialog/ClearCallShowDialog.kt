/*
 * Shows a dialog with the clear call show layout, sized to its content.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding

class ClearCallShowDialog(context: Context) :
    BindingDialog<DialogClearCallshowBinding>(context) {

    override fun initBinding() {
        binding = DialogClearCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after BindingDialog's setWindowSize, so wrap-content sizing replaces its full width
        // and dims the background to 0.5.
        setWrapContent()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
