package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.webkit.WebView
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.theme.ThemeColor

/** Shows [html] (the paywall's description) in this WebView. */
fun WebView.loadHtml(html: String) {
    loadData(Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING), "text/html", "base64")
}

/** Shows [html] (a plan's description) in this WebView, with a transparent background. */
fun WebView.loadWebContent(html: String) {
    setBackgroundColor(0)
    loadHtml(html)
}

/** The app's accent colour, as its theme configuration gives it. */
@ColorInt
fun accentColor(activity: Activity): Int = ThemeColor.POST_TINT.colorInt(activity)

/** The "no internet connection" text when the app has one (looked up by name), else null. */
fun connectionErrorMessage(context: Context): String? {
    val id = context.resources.getIdentifier("no_internet_connection", "string", context.packageName)
    return if (id == 0) null else context.getString(id)
}

/** A [widthDp]-wide stroke of [color] around the card when [highlighted], none otherwise. */
fun MaterialCardView.applyCardStroke(@ColorInt color: Int, highlighted: Boolean, widthDp: Int) {
    strokeColor = color
    strokeWidth = if (highlighted) (widthDp * resources.displayMetrics.density).toInt() else 0
}
