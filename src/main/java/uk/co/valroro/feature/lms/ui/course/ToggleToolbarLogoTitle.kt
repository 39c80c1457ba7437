package uk.co.valroro.feature.lms.ui.course

import com.google.android.material.appbar.AppBarLayout
import uk.co.valroro.lib.design.appbar.AppToolbar

/**
 * Shows the course name in the toolbar once the course header has scrolled away, and no title
 * while the header (which shows the name itself) is in view.
 */
class ToggleToolbarLogoTitle(
    private val toolbar: AppToolbar,
    private val title: () -> String?,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapsed = appBarLayout.totalScrollRange > 0 && -verticalOffset >= appBarLayout.totalScrollRange
        toolbar.title = if (collapsed) title() else null
    }
}
