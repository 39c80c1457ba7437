package uk.co.valroro.lib.view

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

object FragmentExt {

    /** Closes the fragment's activity. */
    @JvmStatic
    fun finish(fragment: Fragment) {
        fragment.requireActivity().finish()
    }

    /** Goes up in the fragment's navigation graph. */
    @JvmStatic
    fun navigateUp(fragment: Fragment): Boolean = fragment.findNavController().navigateUp()

    /** Acts as a back press: the activity's back callbacks run, else it goes back. */
    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** Pops the fragment's destination off its navigation back stack. */
    @JvmStatic
    fun popBackStack(fragment: Fragment): Boolean = fragment.findNavController().popBackStack()

    fun Fragment.back() = navigateBack(this)

    /** Pops the back stack unless the activity is already closing. */
    fun Fragment.popBackStackIfNotFinishing() {
        if (!requireActivity().isFinishing) popBackStack(this)
    }
}
