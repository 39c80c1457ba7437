package uk.co.valroro.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

/**
 * Holds a control (first child) and a progress indicator (second child); while [isLoading] the
 * indicator shows in place of the control.
 */
class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var isLoading: Boolean = false
        set(value) {
            field = value
            getChildAt(0)?.isInvisible = value
            getChildAt(1)?.isVisible = value
        }
}
