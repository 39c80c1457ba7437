/*
 * Base for dialog fragments that hand a value of type T back through resultCallback. Subclasses
 * only name a layout. The dialog window drops its title bar, and the inflated layout's dialog_root
 * container gets the shared dialog background, tinted with the theme's post background color.
 */
package uk.co.valroro.feature.settings.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R as ResourcesR

abstract class DiscipleDialogFragment<T>: DialogFragment() {

    /**
     * Null unless whoever shows the dialog sets it, so subclasses reach it through a null-safe
     * call.
     */
    var resultCallback: ((T) -> Unit?)? = null

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Requested on the new dialog before any content view is attached, because window
            // features must be requested before content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container).apply {
            // Styling applies only when the layout holds a LinearLayout with id dialog_root.
            // Otherwise the inflated view is returned unstyled.
            findViewById<LinearLayout>(R.id.dialog_root)?.let {
                it.background = ResourcesCompat.getDrawable(
                    this@DiscipleDialogFragment.resources,
                    ResourcesR.drawable.dialog_background,
                    null
                )
                it.backgroundTintList = ColorStateList.valueOf(ThemeColor.POST_BACKGROUND.colorInt(requireContext()))
            }
        }
    }

}
