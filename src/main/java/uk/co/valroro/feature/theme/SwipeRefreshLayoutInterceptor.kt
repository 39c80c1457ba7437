package uk.co.valroro.feature.theme

import androidx.annotation.ColorInt
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.valroro.lib.design.R

/**
 * Passing a single colour makes the spinner use that one colour throughout.
 */
private fun SwipeRefreshLayout.setSwipeRefreshColorScheme(@ColorInt color: Int) {
    setColorSchemeColors(color)
}

private fun SwipeRefreshLayout.setSwipeRefreshProgressBackground(@ColorInt color: Int) {
    setProgressBackgroundColorSchemeColor(color)
}

/**
 * defaultAttr is null for both entries. Without the XML attribute or a style on the view, these
 * colours are left at the widget defaults.
 */
fun OverrideScope.registerSwipeRefreshLayoutOverrides() {
    entries.addAll(
        listOf(
            ResourceEntry(
                viewClass = SwipeRefreshLayout::class.java,
                attrId = R.attr.swipeRefreshLayoutColorSchemeColor,
                defaultAttr = null,
                applier = { view, _, color -> (view as SwipeRefreshLayout).setSwipeRefreshColorScheme(color) }
            ),
            ResourceEntry(
                viewClass = SwipeRefreshLayout::class.java,
                attrId = uk.co.valroro.bodylovekaylabrenda.R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor,
                defaultAttr = null,
                applier = { view, _, color -> (view as SwipeRefreshLayout).setSwipeRefreshProgressBackground(color) }
            )
        )
    )
}
