/*
 * Registers two colour overrides for SwipeRefreshLayout: one for the spinner colour and one for
 * the spinner's circle background. The extension functions call the matching setter and return
 * Unit typed as Any. Both entries set defaultAttr to null, which gives no theme fallback as
 * ResourceEntryNameInterceptor reads an entry. A colour is therefore applied only when the XML or
 * its style sets the attribute.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.annotation.ColorInt
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.valroro.lib.design.R

internal fun SwipeRefreshLayout.setSwipeRefreshColorScheme(@ColorInt color: Int): Any {
    // A single colour makes the spinner use only that colour instead of cycling through several.
    setColorSchemeColors(color)
    return Unit
}

internal fun SwipeRefreshLayout.setSwipeRefreshProgressBackground(@ColorInt color: Int): Any {
    setProgressBackgroundColorSchemeColor(color)
    return Unit
}

@Suppress("UNCHECKED_CAST")
fun OverrideScope.registerSwipeRefreshLayoutOverrides() {
    entries.addAll(
        listOf(
            ResourceEntry(
                viewClass = SwipeRefreshLayout::class.java,
                attrId = R.attr.swipeRefreshLayoutColorSchemeColor,
                defaultAttr = null,
                applier = OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(6) as (View, Int) -> Unit)
            ),
            ResourceEntry(
                viewClass = SwipeRefreshLayout::class.java,
                attrId = uk.co.valroro.bodylovekaylabrenda.R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor,
                defaultAttr = null,
                applier = OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(7) as (View, Int) -> Unit)
            )
        )
    )
}
