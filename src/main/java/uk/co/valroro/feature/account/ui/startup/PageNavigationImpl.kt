/*
 * Registers the account feature's navigation destinations on a NavGraphBuilder. Pages for
 * signed-out users and pages for signed-in users come from two separate groups. Each method adds
 * one composable destination under a fixed route string and forwards the caller's callbacks to the
 * screen unchanged. Only back navigation on the forgot-password and register pages uses the
 * NavController directly. Every other transition is left to the callbacks the caller supplies.
 */
package uk.co.valroro.feature.account.ui.startup

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.FragmentState
import androidx.fragment.compose.rememberFragmentState
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import uk.co.valroro.feature.account.ui.changepassword.changePasswordScreen
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreen
import uk.co.valroro.feature.account.ui.login.LoginScreen
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreen
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment
import uk.co.valroro.feature.account.ui.onboarding.walkthroughScreen
import uk.co.valroro.feature.account.ui.openid.SSOOpenidScreen
import uk.co.valroro.feature.account.ui.policy.PrivacyPolicyScreen
import uk.co.valroro.feature.account.ui.register.RegisterScreen
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreen
import uk.co.valroro.feature.account.ui.saml.samlScreen
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreen

/**
 * Implements PageNavigation around one NavController and exposes the controller so that the
 * anonymous page group can be built from it.
 */
class PageNavigationImpl(override val navController: NavController) : PageNavigation {
    /**
     * resolveViewModel creates a new AnonymousImpl on every call, separate from the instance
     * cached by the anonymous property.
     */
    companion object {
        /** The initial value rememberFragmentState gives the profile-setup fragment (DefaultSupplier 0). */
        @JvmStatic
        fun initialValue(): FragmentState = FragmentState()

        /** The anonymous pages, bound to the navigation's controller. */
        @JvmStatic
        fun resolveViewModel(navigation: PageNavigationImpl): PageNavigation.Anonymous = AnonymousImpl(navigation.navController)
    }

    /**
     * Built once, on first read. The unchecked cast turns the DismissDialogAction instance into
     * the lazy initializer function.
     */
    @Suppress("UNCHECKED_CAST")
    override val anonymous: PageNavigation.Anonymous by lazy(DismissDialogAction(this, 0) as () -> PageNavigation.Anonymous)
    /**
     * AuthenticatedImpl holds no state, so lazy creation only defers making it until the first
     * read.
     */
    override val authenticated: PageNavigation.Authenticated by lazy {
        AuthenticatedImpl()
    }

    /**
     * The controller is used only by forgotPassword and register, where back pops the current
     * destination.
     */
    class AnonymousImpl(private val navController: NavController) : PageNavigation.Anonymous {
        override fun privacyPolicy(builder: NavGraphBuilder) = with(builder) {
            composable(route = "privacy_policy") {
                PrivacyPolicyScreen(navEntry = it)
            }
        }

        override fun welcome(builder: NavGraphBuilder, onNext: () -> Unit) = with(builder) {
            composable(route = "welcome", content = { WelcomeScreen(onNext = onNext) })
        }

        /**
         * The callbacks pass through untouched, so the login screen alone decides when each one
         * fires. openForgotPassword may receive null.
         */
        override fun login(
            builder: NavGraphBuilder,
            openForgotPassword: (String?) -> Unit,
            openRegister: () -> Unit,
            onAuthenticated: () -> Unit
        ) = with(builder) {
            composable("login") {
                LoginScreen(
                    openForgotPassword = openForgotPassword,
                    openRegister = openRegister,
                    onAuthenticated = onAuthenticated
                )
            }
        }

        /**
         * The same destination is reached by the route and by a matching deep link.
         */
        override fun resetPassword(
            builder: NavGraphBuilder,
            onAuthenticated: () -> Unit,
            onCancel: () -> Unit,
            onGetNewPassword: () -> Unit
        ) = with(builder) {
            // Also reachable by deep link.
            composable(
                "change_password", deepLinks = listOf(navDeepLink {
                    applyChangePasswordLink()
                })
            ) {
                // With the pattern below, a link ending in /change-password#abc123 sets token to
                // abc123. Navigating by the plain route leaves the arguments without a token, so
                // the screen receives null.
                changePasswordScreen(
                    token = it.arguments?.getString("token"),
                    onAuthenticated = onAuthenticated,
                    onGetNewPassword = onGetNewPassword,
                    onCancel = onCancel
                )
            }
        }

        /**
         * Back pops this destination and returns to whatever page lies beneath it on the stack.
         */
        override fun forgotPassword(builder: NavGraphBuilder) = with(builder) {
            composable("forgot_password") {
                ForgotPasswordScreen(onBack = { navController.popBackStack() })
            }
        }

        override fun ssoSaml(builder: NavGraphBuilder, onAuthenticated: () -> Unit) = with(builder) {
            composable("sso_saml") {
                samlScreen(onAuthenticated = onAuthenticated)
            }
        }

        override fun magicLink(
            builder: NavGraphBuilder,
            onAuthenticated: () -> Unit,
            onShowPolicy: () -> Unit
        ) = with(builder) {
            composable("magic_link") {
                MagicLinkScreen(
                    onAuthenticated = onAuthenticated,
                    onShowPolicy = onShowPolicy
                )
            }
        }

        /**
         * Only notifies the caller. Moving on after a community is picked is up to
         * onCommunitySelected.
         */
        override fun communitySelector(
            builder: NavGraphBuilder,
            onCommunitySelected: () -> Unit
        ) = with(builder) {
            composable("community_selector") {
                SelectCommunityScreen(onCommunitySelected = onCommunitySelected)
            }
        }

        override fun register(
            builder: NavGraphBuilder,
            onAuthenticated: () -> Unit,
            onShowPolicy: () -> Unit
        ) = with(builder) {
            // Back pops it off the stack.
            composable("register") {
                RegisterScreen(
                    onBack = { navController.popBackStack() },
                    onAuthenticated = onAuthenticated,
                    onShowPolicy = onShowPolicy
                )
            }
        }

        override fun ssoOpenId(builder: NavGraphBuilder, onAuthenticated: () -> Unit) = with(builder) {
            composable("sso_openid") {
                SSOOpenidScreen(onAuthenticated = onAuthenticated)
            }
        }

        // Matches change-password links that carry the reset token after '#'
        private fun NavDeepLinkDslBuilder.applyChangePasswordLink() {
            // The leading .* lets any scheme, host and path prefix match. The {token} placeholder
            // binds the argument read by getString("token").
            uriPattern = ".*/change-password#{token}"
        }
    }

    /**
     * Takes no controller, so every transition out of these pages goes through the callbacks.
     */
    class AuthenticatedImpl : PageNavigation.Authenticated {
        override fun walkthrough(builder: NavGraphBuilder, onCompleted: (String?) -> Unit) = with(builder) {
            composable("walkthrough") {
                // remember is keyed on onCompleted, so onSkip stays the same lambda across
                // recompositions until onCompleted changes. Skipping reports completion with null.
                walkthroughScreen(
                    onCompleted = onCompleted,
                    onSkip = remember(onCompleted) { { onCompleted(null) } }
                )
            }
        }

        override fun profileSetup(builder: NavGraphBuilder, onCompleted: () -> Unit) = with(builder) {
            composable("profile_setup") {
                // Hosts the fragment inside the composable. rememberFragmentState keeps its state
                // across recomposition, and the argument Bundle is empty. onUpdate receives the
                // fragment instance, and the completion callback is set on it there.
                AndroidFragment<SetupAccountFragment.SetupAccountEntryPoint>(
                    modifier = Modifier.fillMaxSize(),
                    fragmentState = rememberFragmentState(),
                    arguments = Bundle.EMPTY,
                    onUpdate = {
                        it.setOnSetupComplete(onCompleted)
                    }
                )
            }
        }
    }
}
