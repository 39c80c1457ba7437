package uk.co.valroro.lib.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

object ContextExt {

    /** The activity this context is or wraps, or null (an application or service context). */
    @JvmStatic
    fun getActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun findFragmentActivity(context: Context): FragmentActivity? = getActivity(context) as? FragmentActivity
}
