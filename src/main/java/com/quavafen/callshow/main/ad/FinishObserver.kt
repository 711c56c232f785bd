/*
 * Finishes the given activity on any change of the observed value, null included.
 */
package com.quavafen.callshow.main.ad

import androidx.lifecycle.Observer

class FinishObserver(private val activity: BackPressFlowAdActivity) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        activity.finish()
    }
}
