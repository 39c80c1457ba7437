/*
 * Adds an always-expanded SearchView to a MaterialToolbar as a menu action view, or returns the
 * existing one when the menu already holds an item with the given id. When the toolbar has a
 * navigation icon tint, that colour is applied to the query text, cursor, hint, field background,
 * search and close icons and the hint icon. The search and close icons are tinted at once if the
 * SearchView is already laid out, otherwise on its first layout change. The hint icon is reached
 * through a reflective field that is looked up once and shared by every call.
 */
package uk.co.valroro.lib.design.appbar

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.MaterialToolbar
import java.lang.reflect.Field
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.theme.buildCursorDrawable

object SearchToolbar {

    /**
     * Both alphas are fractions of ALPHA_MAX: 0.4 × 255 rounds to 102 for the hint text and 0.2 ×
     * 255 to 51 for the field background.
     */
    private const val DISABLED_ALPHA = 0.4f
    private const val PLACEHOLDER_ALPHA = 0.2f
    private const val ALPHA_MAX = 255

    /** The reflective reference to the mSearchHintIcon [Field] in [SearchView], used to tint the hint icon at
     *  runtime. The field is looked up only once.
     */
    private val searchHintIconLazy: Lazy<Field?> = lazy { getSearchHintIconField() }
    /**
     * Null when the field could not be found; the hint icon is then left untinted.
     */
    private val searchHintIconField: Field?
        get() {
            return searchHintIconLazy.value
        }

    @JvmName("findSearchHintIconField")
    private fun getSearchHintIconField(): Field? {
        // Any exception, such as NoSuchFieldException when the field is absent, is logged and
        // gives null.
        return try {
            SearchView::class.java.getDeclaredField("mSearchHintIcon").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to get mSearchHintIcon")
            null
        }
    }

    fun MaterialToolbar.maybeAddSearchView(@IdRes menuId: Int): SearchView {
        val searchMenuItem: MenuItem? = menu.findItem(menuId)
        // Returning early keeps a repeated call from adding a second search item. The cast assumes
        // the found item's action view is a SearchView.
        if (searchMenuItem != null) return searchMenuItem.actionView as SearchView

        // cleanup
        title = null
        subtitle = null
        logo = null

        val searchView = SearchView(context)
        // Not iconified, so the field is shown open rather than collapsed to an icon. The
        // match-parent params let it fill the space the toolbar gives it.
        searchView.isIconified = false
        searchView.layoutParams = ViewGroup.MarginLayoutParams(-1, -1).apply {
            setMargins(0, 0, 0, 0)
        }
        // Drop the margins of the search field's frame
        with(searchView.findViewById<View>(R.id.search_edit_frame)) {
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.setMargins(0, 0, 0, 0)
            layoutParams = marginLayoutParams
        }

        // All tinting is skipped when the toolbar has no navigation icon tint, leaving the
        // SearchView's default colours.
        navigationIconTint?.let { iconTint ->
            searchView.findViewById<View>(R.id.search_plate).setBackgroundColor(
                searchView.context.getColor(android.R.color.transparent)
            )
            searchView.findViewById<AppCompatAutoCompleteTextView>(R.id.search_src_text).apply {
                setTextColor(iconTint)
                setTextCursorDrawable(buildCursorDrawable(searchView.context, iconTint))
                setHintTextColor(ColorUtils.setAlphaComponent(iconTint, (DISABLED_ALPHA * ALPHA_MAX).roundToInt()))
                setBackgroundColor(ColorUtils.setAlphaComponent(iconTint, (PLACEHOLDER_ALPHA * ALPHA_MAX).roundToInt()))
            }

            // Tint the search icon and the "X" button once the layout is done
            if (searchView.isLaidOut && !searchView.isLayoutRequested) {
                with(findViewById<ImageView>(R.id.search_button)) {
                    setPadding(0, 0, 0, 0)
                    imageTintList = ColorStateList.valueOf(iconTint)
                }
                with(findViewById<ImageView>(R.id.search_close_btn)) {
                    imageTintList = ColorStateList.valueOf(iconTint)
                }
            } else {
                searchView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself first, so the icons are tinted only on the first layout
                        // change.
                        v.removeOnLayoutChangeListener(this)
                        // These lookups go through the toolbar rather than searchView, so they
                        // reach the buttons through the toolbar's hierarchy.
                        with(findViewById<ImageView>(R.id.search_button)) {
                            setPadding(0, 0, 0, 0)
                            imageTintList = ColorStateList.valueOf(iconTint)
                        }
                        with(findViewById<ImageView>(R.id.search_close_btn)) {
                            imageTintList = ColorStateList.valueOf(iconTint)
                        }
                    }
                })
            }

            // mutate gives the hint icon its own state, so the tint does not reach other drawables
            // sharing that state. The tinted result is written back into the field.
            searchHintIconField?.get(searchView)?.let { searchHintIcon ->
                if (searchHintIcon is Drawable) {
                    searchHintIcon.mutate()?.also { mutableSearchHintIcon ->
                        mutableSearchHintIcon.setTint(iconTint)
                        searchHintIconField?.set(searchView, mutableSearchHintIcon)
                    }
                }
            }
        }

        // Group 0, order 0 and the platform search_go string as the title. expandActionView shows
        // the SearchView immediately instead of waiting for a tap.
        menu.add(
            0,
            menuId,
            0,
            android.R.string.search_go
        ).apply {
            actionView = searchView
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            expandActionView()
        }
        return searchView
    }
}
