package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.Fragment
import javax.inject.Inject

/** Leaves the delete-account screen the way the back key does, wherever it is hosted. */
class BackNavigation @Inject constructor() {

    fun navigateBack(fragment: Fragment) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
