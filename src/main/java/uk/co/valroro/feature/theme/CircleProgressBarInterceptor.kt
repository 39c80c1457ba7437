package uk.co.valroro.feature.theme

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import uk.co.valroro.bodylovekaylabrenda.R

fun OverrideScope.overrideCircleProgressBars() {
    resourceEntries.add(ResourceEntry(CircleProgressBar::class.java, R.attr.mlpb_background_color, null) { view, _, color ->
        setBackgroundColor(view, color)
    })
    resourceEntries.add(ResourceEntry(CircleProgressBar::class.java, R.attr.mlpb_progress_color, null) { view, _, color ->
        setProgressColor(view, color)
    })
    resourceEntries.add(ResourceEntry(CircleProgressBar::class.java, R.attr.mlpb_progress_text_color, null) { view, _, color ->
        setPaintColor(view, color)
    })
}

/**
 * The color is written in two places, the bar's own field and its drawable. Each write is skipped
 * on its own when its field cannot be reached or holds null.
 */
internal fun setProgressColor(view: CircleProgressBar, color: Int) {
    CircleProgressBarCompat.setProgressColor(view, color)
    CircleProgressBarCompat.getDrawable(view)?.setColorSchemeColors(color)
}

internal fun setBackgroundColor(view: CircleProgressBar, color: Int) {
    CircleProgressBarCompat.getDrawable(view)?.setBackgroundColor(color)
}

/**
 * Does nothing when the paint field cannot be read.
 */
internal fun setPaintColor(view: CircleProgressBar, color: Int) {
    CircleProgressBarCompat.getPaint(view)?.color = color
}
