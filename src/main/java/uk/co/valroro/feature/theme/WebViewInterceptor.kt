package uk.co.valroro.feature.theme

import android.webkit.WebView

/**
 * Web views take the community's wall colours: the view's background at once, so that it shows
 * before the first page paints, and the page's background and text once one of the app's own
 * pages has loaded (WebViewContainer runs the callbacks it keeps).
 */
@Suppress("UNCHECKED_CAST")
internal fun GenericOverrideScope.overrideWebViews() {
    entries.add(GenericEntry(WebView::class.java) { webView, _ ->
        val background = ThemeColor.WALL_BACKGROUND.colorInt(webView.context)
        val text = ThemeColor.WALL_TEXT.colorInt(webView.context)
        (LayoutViewInterceptor(19) as (WebView, () -> Unit) -> Unit)(webView) { webView.setBackgroundColor(background) }
        (LayoutViewInterceptor(20) as (WebView, () -> Unit) -> Unit)(webView) {
            webView.evaluateJavascript(
                "document.body.style.backgroundColor='${cssColor(background)}';document.body.style.color='${cssColor(text)}';",
                null,
            )
        }
    })
}

private fun cssColor(color: Int): String = "#%06x".format(color and 0xffffff)
