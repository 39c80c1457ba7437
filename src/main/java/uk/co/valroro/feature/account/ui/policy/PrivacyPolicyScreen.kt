package uk.co.valroro.feature.account.ui.policy

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

/**
 * The `privacy_policy` page of the sign-in screens: the policy for a user not signed in yet, with
 * the view model of [navEntry]; its get-started button goes back to the page that opened it.
 */
@Composable
fun PrivacyPolicyScreen(navEntry: NavBackStackEntry) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TermsPolicyScreen(
        viewModel = hiltViewModel(navEntry),
        onTosAccepted = { dispatcher?.onBackPressed() },
    )
}
