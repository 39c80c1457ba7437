/*
 * Reaches three private fields of the library's CircleProgressBar by reflection: the progress
 * color, the progress drawable and the text paint. Each field is looked up once, on first use, and
 * made accessible. When the lookup throws, the field is null and the matching accessor does
 * nothing or returns null.
 */
package uk.co.valroro.feature.theme

import android.graphics.Paint
import androidx.annotation.ColorInt
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import com.lsjwzh.widget.materialloadingprogressbar.MaterialProgressDrawable

// Private fields of CircleProgressBar, reached through reflection; null when not found
object CircleProgressBarCompat {
    /**
     * lazy runs the lookup once per process in Kotlin's default synchronized mode, so the cost and
     * any failure occur only the first time.
     */
    private val colorField = lazy {
        try {
            CircleProgressBar::class.java.getDeclaredField("mProgressColor").apply {
                isAccessible = true
            }
        } catch (ex: Exception) {
            null
        }
    }

    private val drawableField = lazy {
        try {
            CircleProgressBar::class.java.getDeclaredField("mProgressDrawable").apply {
                isAccessible = true
            }
        } catch (ex: Exception) {
            null
        }
    }

    private val paintField = lazy {
        try {
            CircleProgressBar::class.java.getDeclaredField("mTextPaint").apply {
                isAccessible = true
            }
        } catch (ex: Exception) {
            null
        }
    }

    fun setProgressColor(progressBar: CircleProgressBar, @ColorInt color: Int) {
        // The Int is boxed and written to the field, and when the field is null this does nothing.
        colorField.value?.set(progressBar, color)
    }

    fun getDrawable(progressBar: CircleProgressBar): MaterialProgressDrawable? =
        drawableField.value?.get(progressBar) as? MaterialProgressDrawable

    fun getPaint(progressBar: CircleProgressBar): Paint? =
        paintField.value?.get(progressBar) as? Paint
}
