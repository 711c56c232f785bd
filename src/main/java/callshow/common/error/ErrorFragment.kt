/*
 * Shows a centred text with the page-error string as a fallback fragment.
 */
package callshow.common.error

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.R

/**
 * 页面无法创建时的占位页
 */
class ErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built in code, so this fragment needs no layout resource.
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.common_page_error)
        }
    }
}
