package uk.co.valroro.feature.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.documentfile.provider.DocumentFile
import java.util.WeakHashMap

/**
 * Drives an [AppWebView]: loads pages (with the auth headers on the app's own server), shows
 * progress and errors, hands full-screen video to the window, and asks [onFileChooser] for files.
 */
class WebViewContainer(
    private val appWebView: AppWebView,
    private val authHeadersProvider: AuthHeadersProvider,
    private val serverUrl: String?,
    private val onTitle: (String?) -> Unit,
    private val onFileChooser: (ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Boolean,
) {
    private val webView: WebView get() = appWebView.getWebView()

    init {
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        setWebViewClient()
        setWebChromeClient()
    }

    /** Pages on the app's own server get the signed-in member's auth headers; others none. */
    fun headersFor(url: String): Map<String, String> =
        if (isOwnServer(url)) authHeadersProvider.headers() else emptyMap()

    fun isOwnServer(url: String): Boolean {
        val own = serverUrl?.let(Uri::parse) ?: return false
        val target = Uri.parse(url)
        return own.host != null && own.host.equals(target.host, ignoreCase = true) && own.port == target.port &&
            own.scheme != null && own.scheme.equals(target.scheme, ignoreCase = true)
    }

    fun load(url: String) {
        appWebView.getErrorText().visibility = View.GONE
        webView.loadUrl(url, headersFor(url))
    }

    fun goBack(): Boolean = appWebView.canGoBack().also { if (it) webView.goBack() }

    private fun setWebViewClient() {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Own pages are reloaded with the headers; the rest load as the WebView likes.
                if (request.isForMainFrame && isOwnServer(url)) {
                    load(url)
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                appWebView.setLoading(true)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                appWebView.setLoading(false)
                onTitle(view.title)
                if (url != null && isOwnServer(url)) pageCallbacks[view]?.forEach { it() }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    appWebView.setLoading(false)
                    appWebView.getErrorText().text = error.description
                    appWebView.getErrorText().visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setWebChromeClient() {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                appWebView.setProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                onTitle(title)
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                appWebView.showFullScreen(view)
            }

            override fun onHideCustomView() {
                appWebView.hideFullScreen()
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean = onFileChooser(filePathCallback, fileChooserParams)
        }
    }

    companion object {
        private val pageCallbacks = WeakHashMap<WebView, MutableList<Function0<*>>>()

        /** Runs [callback], which the theme hands [webView] as it is inflated, at once (LayoutViewInterceptor 19). */
        @JvmStatic
        fun applyCallback(webView: WebView, callback: Function0<*>): Any {
            callback()
            return Unit
        }

        /**
         * Keeps [callback], which the theme hands [webView], to run each time one of the app's own
         * pages has loaded in it (LayoutViewInterceptor 20).
         */
        @JvmStatic
        fun registerCallback(webView: WebView, callback: Function0<*>): Any {
            pageCallbacks.getOrPut(webView, ::mutableListOf) += callback
            return Unit
        }

        /** ForwardingAdapter's web view steps (cases 5 and 6); nothing creates them. */
        @JvmStatic
        fun applyContainerMapper(target: WebViewTarget, value: Any): Any = target(value)!!

        @JvmStatic
        fun applyContainerFunction(target: WebViewTarget, value: Any): Any = target(value)!!

        /** The page [url] could not be had: the web view stops loading and tells why. */
        @JvmStatic
        fun onLoadError(url: String, container: WebViewContainer, error: Throwable): Any {
            container.appWebView.setLoading(false)
            container.appWebView.getErrorText().text = error.message ?: url
            container.appWebView.getErrorText().visibility = View.VISIBLE
            return Unit
        }

        /** Hands the picked files to the page's file chooser (FileChooserCallback 0). */
        @JvmStatic
        fun onFilesPicked(callback: ValueCallback<Array<Uri>>, picked: List<Uri>): Any {
            callback.onReceiveValue(picked.toTypedArray())
            return Unit
        }

        /** Hands one picked document to the page's file chooser (FileChooserCallback 1). */
        @JvmStatic
        fun onDocumentPicked(callback: ValueCallback<Array<Uri>>, document: DocumentFile): Any {
            callback.onReceiveValue(arrayOf(document.uri))
            return Unit
        }
    }
}
