/*
 * Declares how the account module's screens are added to a navigation graph, split into a group
 * for logged-out users and a group for logged-in users. Each method adds its destinations to the
 * given NavGraphBuilder and reports outcomes through callbacks. Route holds the string route
 * names.
 */
package uk.co.valroro.feature.account.ui.startup

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

interface PageNavigation {

  /**
   * This is the controller that the graph's destinations belong to.
   */
  val navController: NavController

  /**
   * Indicates the routes for Account module pages, anonymous user state
   */
   interface Anonymous {
    /**
     * Each method registers one destination on builder. The callbacks leave navigation
     * decisions to the caller.
     */
    fun privacyPolicy(builder: NavGraphBuilder)
    fun welcome(builder: NavGraphBuilder, onNext: () -> Unit)
    /**
     * The callback for the forgot-password screen takes a String? argument, so it may be called
     * with null.
     */
    fun login(
      builder: NavGraphBuilder,
      openForgotPassword: (String?) -> Unit,
      openRegister: () -> Unit,
      onAuthenticated: () -> Unit
    )
    fun resetPassword(
      builder: NavGraphBuilder,
      onAuthenticated: () -> Unit,
      onCancel: () -> Unit,
      onGetNewPassword: () -> Unit
    )
    fun forgotPassword(builder: NavGraphBuilder)
    /**
     * The SAML and OpenID single sign-on screens report only success through onAuthenticated.
     */
    fun ssoSaml(builder: NavGraphBuilder, onAuthenticated: () -> Unit)
    fun magicLink(builder: NavGraphBuilder, onAuthenticated: () -> Unit, onShowPolicy: () -> Unit)
    fun communitySelector(builder: NavGraphBuilder, onCommunitySelected: () -> Unit)
    fun register(builder: NavGraphBuilder, onAuthenticated: () -> Unit, onShowPolicy: () -> Unit)
    fun ssoOpenId(builder: NavGraphBuilder, onAuthenticated: () -> Unit)
  }

  /**
   * Indicates the routes for authenticated user state
   */
  interface Authenticated {
    /**
     * The walkthrough reports completion with a nullable String.
     */
    fun walkthrough(builder: NavGraphBuilder, onCompleted: (String?) -> Unit)
    fun profileSetup(builder: NavGraphBuilder, onCompleted: () -> Unit)
  }

  /**
   * The anonymous group holds the pre-login pages, from welcome through registration and the
   * community selector. The authenticated group holds only the walkthrough and profile setup.
   */
  val anonymous: Anonymous
  val authenticated: Authenticated

  /**
   * These strings act as destination routes, so each one must stay unique within a graph.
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
