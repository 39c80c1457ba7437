package uk.co.valroro.feature.account.ui.startup

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

/**
 * Registers the account pages on a navigation graph, split by whether the user is logged in.
 */
interface PageNavigation {

  val navController: NavController

  /**
   * Indicates the routes for Account module pages, anonymous user state
   */
   interface Anonymous {
    /**
     * Each add method registers one destination on builder. The callbacks leave navigation
     * decisions to the caller.
     */
    fun addWelcomeRoute(builder: NavGraphBuilder)
    fun addLoginRoute(builder: NavGraphBuilder, onCodeScanTapped: () -> Unit)
    fun addSsoSamlRoute(
      builder: NavGraphBuilder,
      onSetSubDomain: (String) -> Unit,
      onPop: () -> Unit,
      onAuthenticated: () -> Unit
    )
    fun addRegisterRoute(
      builder: NavGraphBuilder,
      onRegisterTapped: () -> Unit,
      onPop: () -> Unit,
      onAuthenticated: () -> Unit
    )
    fun addForgotPasswordRoute(builder: NavGraphBuilder)
    fun addMagicLinkRoute(builder: NavGraphBuilder, onPop: () -> Unit)
    fun addSsoOpenIdRoute(builder: NavGraphBuilder, onPop: () -> Unit, onAuthenticated: () -> Unit)
    fun addCommunitySelectorRoute(builder: NavGraphBuilder, navigateUp: () -> Unit)
    fun addProfileSetupRoute(builder: NavGraphBuilder, onBack: () -> Unit, onNext: () -> Unit)
    fun addWalkthroughRoute(builder: NavGraphBuilder, onboardingComplete: () -> Unit)
  }

  /**
   * Indicates the routes for authenticated user state
   */
  interface Authenticated {
    fun addCommunityRoute(builder: NavGraphBuilder, navigateUp: (String) -> Unit)
    fun addProfileRoute(builder: NavGraphBuilder, onboardingComplete: () -> Unit)
  }

  val anonymous: Anonymous
  val authenticated: Authenticated

  /**
   * These strings identify destinations, so a renamed value must match everywhere the route is
   * registered or navigated to.
   */
  object Route {
    const val WELCOME = "welcome"
    const val LOGIN = "login"
    const val FORGOT_PASSWORD = "forgot_password"
    const val REGISTER = "register"
    const val SSO_SAML = "sso_saml"
    const val SSO_OPENID = "sso_openid"
    const val MAGIC_LINK = "magic_link"

    const val COMMUNITY_SELECTOR = "community_selector"
    const val PROFILE_SETUP = "profile_setup"
    const val WALKTHROUGH = "walkthrough"

    const val PRIVACY_POLICY = "privacy_policy"
    const val CHANGE_PASSWORD = "change_password"
  }
}
