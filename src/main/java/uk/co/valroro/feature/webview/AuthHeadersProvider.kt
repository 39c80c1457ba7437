package uk.co.valroro.feature.webview

/** Headers that sign a request to the app's own server from the WebView. */
interface AuthHeadersProvider {
    fun headers(): Map<String, String>
}
