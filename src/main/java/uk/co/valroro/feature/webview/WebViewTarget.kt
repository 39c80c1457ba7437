package uk.co.valroro.feature.webview

/**
 * A web view step that ForwardingAdapter (cases 5 and 6) runs on a value; no screen creates one
 * (WebViewContainer runs no streams).
 */
interface WebViewTarget : (Any?) -> Any?
