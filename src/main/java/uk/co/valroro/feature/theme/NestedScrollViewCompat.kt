/*
 * Reads and replaces the top and bottom EdgeEffect objects of a NestedScrollView by reflection on
 * its private fields. Each Field is looked up once, made accessible and cached. If a lookup fails,
 * the error is logged, that side's getter returns null and its setter does nothing.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import java.lang.reflect.Field
import timber.log.Timber

object NestedScrollViewCompat {
    /**
     * lazy defers the reflective lookup until a getter or setter first needs it. A null result is
     * cached too, so a failed lookup is never retried.
     */
    private val topGlowFieldLazy = lazy { findTopEdgeGlowField() }
    private val bottomGlowFieldLazy = lazy { findBottomEdgeGlowField() }

    // NestedScrollView's mEdgeGlowBottom, looked up by its shrunk field name
    private fun findBottomEdgeGlowField(): Field? {
        return try {
            NestedScrollView::class.java.getDeclaredField("p").apply { isAccessible = true }
        } catch (e: Exception) {
            Timber.e(e, "Failed to access mEdgeGlowBottom")
            null
        }
    }

    // NestedScrollView's mEdgeGlowTop, looked up by its shrunk field name
    private fun findTopEdgeGlowField(): Field? {
        return try {
            NestedScrollView::class.java.getDeclaredField("o").apply { isAccessible = true }
        } catch (e: Exception) {
            Timber.e(e, "Failed to access mEdgeGlowTop")
            null
        }
    }

    private val bottomGlowField: Field? by bottomGlowFieldLazy
    private val topGlowField: Field? by topGlowFieldLazy

    /**
     * Returns null rather than throwing when the field could not be found or does not hold an
     * EdgeEffect.
     */
    fun getBottomEdgeEffect(view: NestedScrollView): EdgeEffect? = bottomGlowField?.get(view) as? EdgeEffect
    fun getTopEdgeEffect(view: NestedScrollView): EdgeEffect? = topGlowField?.get(view) as? EdgeEffect

    /**
     * Exceptions from Field.set are logged and swallowed, so the view keeps its previous effect.
     */
    fun setBottomEdgeEffect(view: NestedScrollView, edgeEffect: EdgeEffect) = try {
        bottomGlowField?.set(view, edgeEffect)
    } catch (e: Exception) {
        Timber.e(e, "Failed to set mEdgeGlowBottom")
    }

    fun setTopEdgeEffect(view: NestedScrollView, edgeEffect: EdgeEffect) = try {
        topGlowField?.set(view, edgeEffect)
    } catch (e: Exception) {
        Timber.e(e, "Failed to set mEdgeGlowTop")
    }
}
