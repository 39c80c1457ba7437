package uk.co.valroro.lib.navigationui

import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import clicks.ViewClickDispatcher
import uk.co.valroro.lib.view.ContextExt

/**
 * A toolbar whose layout gives it a navigation icon goes up when the icon is tapped; a screen that
 * sets its own navigation action replaces this one.
 */
object ToolbarViewInterceptor {

    /** Reads the toolbar's attributes as it is inflated (LayoutViewInterceptor's default case). */
    @JvmStatic
    fun applyAttributes(toolbar: Toolbar, attrs: AttributeSet?): Any {
        if (attrs == null) return Unit
        val typedArray = toolbar.context.obtainStyledAttributes(
            attrs, androidx.appcompat.R.styleable.Toolbar, androidx.appcompat.R.attr.toolbarStyle, 0
        )
        val hasNavigationIcon = typedArray.hasValue(androidx.appcompat.R.styleable.Toolbar_navigationIcon)
        typedArray.recycle()
        if (hasNavigationIcon) toolbar.setNavigationOnClickListener(ViewClickDispatcher(3))
        return Unit
    }

    /** Up within the selected tab, or back when the screen is its tab's first. */
    @JvmStatic
    fun onToolbarClick(view: View) {
        val activity = ContextExt.getActivity(view.context) as? FragmentActivity ?: return
        if (NavigationExt.getNavController(activity)?.navigateUp() != true) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
