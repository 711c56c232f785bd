/*
 * Untitled dialog with the DialogFullScreen style that shows an HTML-formatted permission tip. The
 * first tip comes from the arguments and is rendered in onViewCreated. handleShowTipsByHtml can
 * replace it later, but only once the view exists, because tvPermission stays null until then.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import callshow.common.util.ext.params
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PermissionTipsDialog : DialogFragment() {

    private val firstTip by params<String>(StringDecoder.decode(""))

    /**
     * Calls made before onViewCreated are dropped rather than queued, so the argument tip set
     * there is shown instead.
     */
    fun handleShowTipsByHtml(content: String) {
        tvPermission?.takeIf { it != null }?.let {
            tvPermission!!.text = HtmlCompat.fromHtml(
                content,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    }

    private var tvPermission: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(
            STYLE_NO_TITLE,
            R.style.DialogFullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(
            R.layout.dialog_permission_request,
            container,
            false
        )
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        // Legacy mode separates block-level HTML elements with blank lines.
        tvPermission!!.text = HtmlCompat.fromHtml(
            firstTip,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
