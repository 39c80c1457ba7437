/*
 * Supplies view-level theme overrides and a way to show or hide an activity's bottom navigation.
 * overrideView maps the background attribute to a plain background color, R.attr.x to
 * WindowThemeInterceptor, and backgroundTint to a shared color function. overrideViewAttributes
 * reads the boolean R.attr.t from any inflated view. It uses that value to show or hide every
 * BottomNavigationView under the activity's content, through a holder that observes the activity's
 * lifecycle and is rebuilt after destruction.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.lib.view.ViewExt

object AndroidViewInterceptor {
    /**
     * Holds the bottom navigation views found at creation time; views added to the layout later
     * are not picked up.
     */
    class BottomNavigationViewHolder private constructor(
            private val navigationViews: MutableList<BottomNavigationView>
    ) : LifecycleEventObserver {

        companion object {
            /**
             * Returns null when the context has no activity, the activity has no content view, or
             * no BottomNavigationView sits under it.
             */
            fun createForView(view: View): BottomNavigationViewHolder? {
                val activity = ContextExt.getActivity(view.context)
                if (activity == null) {
                    return null
                }

                val contentView = activity.findViewById<View>(android.R.id.content)
                if (contentView == null) {
                    return null
                }

                val useViews = ViewExt.filterViewsForType(contentView, BottomNavigationView::class.java)
                if (useViews.isEmpty()) {
                    return null
                }

                val holdertmp = BottomNavigationViewHolder(useViews.toMutableList())
                (activity as? LifecycleOwner)?.lifecycle?.addObserver(holdertmp)
                return holdertmp
            }
        }

        var isDestroyed: Boolean = false
            private set

        /**
         * Setting true shows every held view, and false sets GONE so they take no space. After
         * destruction the list is empty, so setting the value has no effect.
         */
        var isVisible: Boolean = false
            set(value) {
                field = value
                navigationViews.onEach { it.visibility = if (value) View.VISIBLE else View.GONE }
            }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Clearing the list drops references to the destroyed activity's views, and the flag
            // tells callers to build a new holder.
            if (event == Lifecycle.Event.ON_DESTROY) {
                navigationViews.clear()
                isDestroyed = true
            }
        }
    }

    /**
     * The color is computed from the view by the given strategy and passed, with the view, to
     * WindowThemeInterceptor.
     */
    private inline fun applyWindowAsAppThemeColor(
            view: View, @ColorInt colorStrategy: (View) -> Int
    ) {
        WindowThemeInterceptor(view, colorStrategy(view))
    }

    private fun applyWindowColor(view: View, @ColorInt tintColor: Int) {
        applyWindowAsAppThemeColor(view) {
            tintColor
        }
    }

    private fun applyBackgroundColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

    fun OverrideScope.overrideView() {
        entries.add(
                ResourceEntry(View::class.java, android.R.attr.background, null) { view, _, color ->
                    applyBackgroundColor(view, color)
                }
        )
        entries.add(
                ResourceEntry(View::class.java, R.attr.x, null) { view, _, color ->
                    applyWindowColor(view, color)
                }
        )
        entries.add(
                ResourceEntry(View::class.java, android.R.attr.backgroundTint, null, OverrideScopeMatchingAttrColorFunction(CommonViewInterceptor(0) as (View, Int) -> Unit))
        )
    }

    fun GenericOverrideScope.overrideViewAttributes() {
        // The holder is looked up lazily on the first view that carries the attribute, and again
        // after its activity is destroyed
        var holder: BottomNavigationViewHolder? = null
        // The holder variable is captured by the entry and shared by every view it handles, so
        // views from a later activity reuse the earlier holder until that holder reports
        // destruction.
        entries.add(
                GenericEntry(View::class.java) { view, set ->
                    val array = view.context.obtainStyledAttributes(set, intArrayOf(R.attr.t), 0, 0)
                    // indexCount is zero when neither the set nor its style gives R.attr.t; in
                    // that case visibility is left unchanged.
                    if (array.indexCount != 0) {
                        val value = array.getBoolean(0, false)
                        if (holder == null || holder?.isDestroyed == true) {
                            holder = BottomNavigationViewHolder.createForView(view)
                        }
                        // If no holder could be created, for example because no bottom navigation
                        // is on screen, this does nothing.
                        holder?.isVisible = value
                    }
                    // The typed array is recycled on both paths, including when the attribute is
                    // absent.
                    array.recycle()
                }
        )
    }

    /**
     * Exposed as a static method for Java callers; it replaces the view's background tint list
     * with one built from the single color.
     */
    @JvmStatic
    fun setBackgroundTint(@ColorInt tintColor: Int, view: View) {
        val stateList = ColorStateListFactory.fromColor(tintColor)
        view.backgroundTintList = stateList
    }
}
