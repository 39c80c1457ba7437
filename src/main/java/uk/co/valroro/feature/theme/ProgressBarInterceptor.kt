/*
 * Registers ProgressBar tint overrides in an OverrideScope. It also provides setters that apply
 * one color to the indeterminate, progress-background or progress drawable. ColorStateList.valueOf
 * gives the same color in every state, unlike the checked/enabled lists used for switches. Each
 * setter returns Unit typed as Any.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar

@Suppress("UNCHECKED_CAST")
internal fun OverrideScope.addProgressBarOverrides() {
    // indeterminateTint is registered twice, once scoped to progressBarStyle here and once with a
    // null style below. Each registration is bound to a different LayoutViewInterceptor callback.
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.indeterminateTint,
            android.R.attr.progressBarStyle,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(3) as (View, Int) -> Unit),
        ),
    )
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.indeterminateTint,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(2) as (View, Int) -> Unit),
        ),
    )
    // The background and progress tints are registered only with a null style.
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.progressBackgroundTint,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(4) as (View, Int) -> Unit),
        ),
    )
    entries.add(
        ResourceEntry(
            ProgressBar::class.java,
            android.R.attr.progressTint,
            null,
            OverrideScopeMatchingAttrColorFunction(LayoutViewInterceptor(5) as (View, Int) -> Unit),
        ),
    )
}

internal fun setIndeterminateTint(progressBar: ProgressBar, color: Int): Any {
    progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    return Unit
}

internal fun setIndeterminateTintFromColor(progressBar: ProgressBar, color: Int): Any {
    progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    return Unit
}

internal fun setProgressBackgroundTintFromColor(progressBar: ProgressBar, color: Int): Any {
    progressBar.progressBackgroundTintList = ColorStateList.valueOf(color)
    return Unit
}

internal fun setProgressTintFromColor(progressBar: ProgressBar, color: Int): Any {
    progressBar.progressTintList = ColorStateList.valueOf(color)
    return Unit
}
