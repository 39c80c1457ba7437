package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.widget.EdgeEffect
import android.widget.ScrollView
import timber.log.Timber
import java.lang.reflect.Field

/**
 * Reaches ScrollView's private edge-glow fields by reflection. Each lookup failure is logged and
 * turned into null.
 */
@SuppressLint("SoonBlockedPrivateApi")
object ScrollViewCompat {

    /**
     * Each field is looked up once per process. A failed lookup is cached as null and never
     * retried.
     */
    private val topEdgeFieldLazy: Lazy<Field?> = lazy { loadEdgeGlowTopField() }
    private val bottomEdgeFieldLazy: Lazy<Field?> = lazy { loadEdgeGlowBottomField() }

    private fun loadEdgeGlowBottomField(): Field? =
        @Suppress("TooGenericExceptionCaught")
        try {
            // The field is private, so it must be made accessible before get or set. A missing
            // field throws, which is caught and becomes null.
            ScrollView::class.java.getDeclaredField("mEdgeGlowBottom").apply { isAccessible = true }
        } catch (e: Exception) {
            // safe fallback
            Timber.w(e, "Failed to get mEdgeGlowBottom")
            null
        }

    private fun loadEdgeGlowTopField(): Field? =
        @Suppress("TooGenericExceptionCaught")
        try {
            ScrollView::class.java.getDeclaredField("mEdgeGlowTop").apply { isAccessible = true }
        } catch (e: Exception) {
            // safe fallback
            Timber.w(e, "Failed to get mEdgeGlowTop")
            null
        }

    /** Lazily cached (null if the field could not be found). */
    private fun getBottomEdgeField(): Field? = bottomEdgeFieldLazy.value

    /** Lazily cached (null if the field could not be found). */
    private fun getTopEdgeField(): Field? = topEdgeFieldLazy.value

    /** Gets current bottom-edge EdgeEffect (null if unavailable). */
    fun getBottomEdgeEffect(scrollView: ScrollView): EdgeEffect? =
        (getBottomEdgeField()?.get(scrollView) as? EdgeEffect)

    /** Gets current top-edge EdgeEffect (null if unavailable). */
    fun getTopEdgeEffect(scrollView: ScrollView): EdgeEffect? =
        (getTopEdgeField()?.get(scrollView) as? EdgeEffect)

    /** Sets bottom-edge EdgeEffect (returns null if the field is missing). */
    @Suppress("TooGenericExceptionCaught")
    fun setBottomEdgeEffect(scrollView: ScrollView, edgeEffect: EdgeEffect) = try {
        // Reflection errors here are logged and swallowed, so callers never see an exception. When
        // the field is missing, nothing is written.
        getBottomEdgeField()?.set(scrollView, edgeEffect)
    } catch (e: Exception) {
        Timber.w(e, "Failed to get mEdgeGlowBottom")
    }

    /** Sets top-edge EdgeEffect (returns null if the field is missing). */
    @Suppress("TooGenericExceptionCaught")
    fun setTopEdgeEffect(scrollView: ScrollView, edgeEffect: EdgeEffect) = try {
        getTopEdgeField()?.set(scrollView, edgeEffect)
    } catch (e: Exception) {
        Timber.w(e, "Failed to set mEdgeGlowTop")
    }
}
