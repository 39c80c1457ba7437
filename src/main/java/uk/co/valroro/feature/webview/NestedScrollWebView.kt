package uk.co.valroro.feature.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The WebView inside AppWebView: takes part in nested scrolling, so it scrolls within a coordinator or scroll view. */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : WebView(context, attributeSet) {

    init {
        isNestedScrollingEnabled = true
    }

    fun canNavigateBack(): Boolean = canGoBack()
}
