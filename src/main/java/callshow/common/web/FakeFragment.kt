/*
 * Shows a page in a WebView it builds itself, with JavaScript on and a plain WebViewClient, so
 * links open inside the view. The URL may be set before or after the view exists. Back presses go
 * back through the page's history first.
 */
package callshow.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * 以网页作内容的页签
 */
class FakeFragment : Fragment() {

    private var url: String? = null
    private var webView: WebView? = null

    fun setUrl(url: String?) {
        this.url = url
        // Before onCreateView there is no view, so the URL is only stored and is loaded there. A
        // null URL is stored but nothing is loaded.
        webView?.loadUrl(url ?: return)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(inflater.context)
        view.settings.javaScriptEnabled = true
        view.webViewClient = WebViewClient()
        url?.let { view.loadUrl(it) }
        webView = view
        return view
    }

    override fun onDestroyView() {
        // Once the view is destroyed the field is cleared, so onBackPressed then returns false.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** 网页能后退时后退并返回 true；否则返回 false，由页面自己处理返回键 */
    fun onBackPressed(): Boolean {
        val view = webView ?: return false
        if (!view.canGoBack()) {
            return false
        }
        view.goBack()
        return true
    }
}
