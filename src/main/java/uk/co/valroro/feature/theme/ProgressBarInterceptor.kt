package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.ProgressBar

/**
 * ColorStateList.valueOf gives one color for every state, so none of these tints change when the
 * bar is disabled. The first entry applies indeterminateTint only with
 * android.R.attr.progressBarStyle.
 */
internal fun OverrideScope.addProgressBarOverrides() {
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.indeterminateTint,
            android.R.attr.progressBarStyle,
            OverrideScopeMatchingAttrColorFunction { view, color ->
                applyIndeterminateTintFromColor(view as ProgressBar, color)
            },
        ),
    )
    // Same attr as the entry above but with a null style attr. Both entries set the same
    // single-color indeterminate tint.
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.indeterminateTint,
            null,
            OverrideScopeMatchingAttrColorFunction { view, color ->
                applyIndeterminateTint(view as ProgressBar, color)
            },
        ),
    )
    // Background and progress tints are separate entries, so each is applied only when its own
    // attr matches.
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.progressBackgroundTint,
            null,
            OverrideScopeMatchingAttrColorFunction { view, color ->
                applyProgressBackgroundTint(view as ProgressBar, color)
            },
        ),
    )
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.progressTint,
            null,
            OverrideScopeMatchingAttrColorFunction { view, color ->
                applyProgressTint(view as ProgressBar, color)
            },
        ),
    )
}

private fun applyIndeterminateTint(progressBar: ProgressBar, color: Int) {
    progressBar.indeterminateTintList = ColorStateList.valueOf(color)
}

private fun applyIndeterminateTintFromColor(progressBar: ProgressBar, color: Int) {
    progressBar.indeterminateTintList = ColorStateList.valueOf(color)
}

private fun applyProgressBackgroundTint(progressBar: ProgressBar, color: Int) {
    progressBar.progressBackgroundTintList = ColorStateList.valueOf(color)
}

private fun applyProgressTint(progressBar: ProgressBar, color: Int) {
    progressBar.progressTintList = ColorStateList.valueOf(color)
}
