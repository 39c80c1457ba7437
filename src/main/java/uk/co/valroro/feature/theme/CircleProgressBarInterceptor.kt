/*
 * Registers the CircleProgressBar background, progress and progress-text color attributes with the
 * override scope. It also provides setters that apply a color through CircleProgressBarCompat's
 * reflective access, and these have no effect when that access is unavailable.
 */
package uk.co.valroro.feature.theme

import android.view.View
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import uk.co.valroro.bodylovekaylabrenda.R

fun OverrideScope.overrideCircleProgressBars() {
    resourceEntries.add(ResourceEntry(CircleProgressBar::class.java, R.attr.mlpb_background_color, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(13) as (View, Int) -> Unit)))
    resourceEntries.add(ResourceEntry(CircleProgressBar::class.java, R.attr.mlpb_progress_color, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(12) as (View, Int) -> Unit)))
    resourceEntries.add(ResourceEntry(CircleProgressBar::class.java, R.attr.mlpb_progress_text_color, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(14) as (View, Int) -> Unit)))
}

/**
 * The color is written both to the stored progress color and to the existing drawable's color
 * scheme, so the drawable already shown picks it up too.
 */
internal fun setProgressColor(view: CircleProgressBar, color: Int) {
    CircleProgressBarCompat.setProgressColor(view, color)
    CircleProgressBarCompat.getDrawable(view)?.setColorSchemeColors(color)
}

internal fun setBackgroundColor(view: CircleProgressBar, color: Int) {
    CircleProgressBarCompat.getDrawable(view)?.setBackgroundColor(color)
}

internal fun setPaintColor(view: CircleProgressBar, color: Int) {
    // This is skipped when the paint field could not be reached or holds no Paint.
    CircleProgressBarCompat.getPaint(view)?.color = color
}
