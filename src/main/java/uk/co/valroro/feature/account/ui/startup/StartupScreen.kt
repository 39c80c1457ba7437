/*
 * Drives the app's startup flow from the view model's screen state: an upgrade gate and a one-off
 * error dialog sit in front of everything else, then a loading overlay or a navigation host is
 * shown. Anonymous users get a signed-out graph that starts at "welcome". Authenticated users may
 * see a paywall, then one of several onboarding hosts that end in onOpenHome. Every host and the
 * deep-link listener share one NavHostController, so each route string used here must exist in
 * whichever graph is composed at the time. The saved flags keep dialog and paywall progress across
 * activity recreation.
 */
package uk.co.valroro.feature.account.ui.startup

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.util.Consumer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.molecule.MessageDialog
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.coloredWindowBars
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.ui.deleteaccount.StartupNavigationFunction
import uk.co.valroro.feature.configuration.domain.AuthFlow
import uk.co.valroro.feature.configuration.domain.EmailPassword
import uk.co.valroro.feature.configuration.domain.MagicLinkFlow
import uk.co.valroro.feature.configuration.domain.OpenIDFlow
import uk.co.valroro.feature.configuration.domain.SamlFlow
import uk.co.valroro.feature.paywall.ui.LaunchPaywall
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.resources.R as UiR

/**
 * The navigation default is built from the controller parameter, so the page builders and every
 * NavHost here act on the same back stack unless a caller passes a mismatched pair.
 */
@Composable
fun StartupScreen(
    model: StartupViewModel = hiltViewModel(),
    controller: NavHostController = rememberNavController(),
    navigation: PageNavigation = rememberPageNavigation(controller),
    onOpenHome: (String?) -> Unit,
    upgradeDialog: (UpgradeStrategy, onSkip: () -> Unit) -> ThemedDialog?,
) {
    // The wrapper is remembered, so the snackbar host keeps the same state object on every
    // recomposition.
    val snackbarController = remember { SnackbarHostStateWrapper() }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // recomposes on each new emission.
    val state by model.screenState.collectAsStateWithLifecycle()
    // The cast fails at composition if no activity is available or the activity is not a
    // ComponentActivity, because the new-intent listener API below needs one.
    val activity = LocalActivity.current as ComponentActivity

    // Deep links delivered to the running activity are forwarded to the navigation controller
    DisposableEffect(controller) {
        // The effect is keyed on controller, so a new controller removes the old listener and
        // registers a fresh one, and links never reach a stale back stack.
        val listener = Consumer<Intent> { intent ->
            navigateToDeepLink(controller, intent)
        }
        activity.addOnNewIntentListener(listener)

        // Without removal the activity would keep the listener, and through it the controller,
        // after this screen leaves composition.
        onDispose {
            activity.removeOnNewIntentListener(listener)
        }
    }

    AppTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowDrawable(UiR.drawable.startup_background)
        ) {
            // Any non-null error turns on the error dialog stage, but UpgradeStrategyContent shows
            // it at most once per saved state.
            UpgradeStrategyContent(
                strategy = state.upgradeType,
                showDialogs = state.error != null,
                onDismiss = { model.dismissStartupError() },
                upgradeDialog = upgradeDialog,
            ) {
                val screenState = state.user
                val isLoading = state.loading
                // Content needs both a user and no loading. For example, a user with loading true
                // still gets the overlay, so the previous nav host is removed from composition
                // while startup reruns.
                if (screenState != null && !isLoading) {
                    startupScreenContent(
                        state = screenState,
                        onBack = { model.retryStartup() },
                        onOpenHome = onOpenHome,
                        controller = controller,
                        navigation = navigation,
                    )
                } else {
                    // The overlay is centered in the Box and only shows the message when there is
                    // text to show.
                    showLoadingOverlay(
                        Modifier
                            .coloredWindowBars()
                            .align(Alignment.Center),
                        state.message
                    )
                }
            }

            // It is declared after the content, so the Box draws the snackbar above both the
            // overlay and the nav host.
            SnackbarHost(snackbarController, Modifier.align(Alignment.BottomCenter))
        }
    }
}

@Composable
private fun startupScreenContent(
    state: StartupScreenDisplayState,
    onBack: () -> Unit,
    onOpenHome: (String?) -> Unit,
    controller: NavHostController,
    navigation: PageNavigation,
) {
    // Each display state builds its own host on the shared controller. Only the anonymous branch
    // gets onBack, which asks the view model to retry startup.
    when (state) {
        is AuthenticatedUser -> showAuthenticatedContent(
            user = state,
            controller = controller,
            authenticated = navigation.authenticated,
            onOpenHome = onOpenHome
        )

        is AnonymousUser -> showAnonymousContent(
            user = state,
            controller = controller,
            anonymous = navigation.anonymous,
            onBack = onBack
        )
    }
}

@Composable
private fun showAnonymousContent(
    user: AnonymousUser,
    controller: NavHostController,
    anonymous: PageNavigation.Anonymous,
    onBack: () -> Unit
) {
    // Navigating by route throws IllegalArgumentException if the current graph has no
    // "privacy_policy" destination.
    val onPrivacyPolicy: () -> Unit = { navigateToPrivacyPolicy(controller) }

    // The signed-out host always opens on "welcome". The trailing lambda sends the user to
    // "login".
    @Suppress("UNCHECKED_CAST")
    authNavHost(
        controller,
        startDestination = "welcome",
        builder = StartupNavigationFunction(anonymous, onBack, onPrivacyPolicy, controller, user) { navigateToLogin(controller) } as NavGraphBuilder.() -> Unit
    )
}

/**
 * The signed-out pages on [builder]: [onAuthenticated] runs once a sign-in page has a session,
 * [onShowPolicy] opens the privacy policy and [onCommunitySelected] follows the community selector.
 */
fun anonymousNavGraph(
    page: PageNavigation.Anonymous,
    onAuthenticated: () -> Unit,
    onShowPolicy: () -> Unit,
    controller: NavHostController,
    user: AnonymousUser,
    onCommunitySelected: (page: PageNavigation.Anonymous?) -> Unit,
    builder: NavGraphBuilder,
): Any {
    // Every sign-in page below receives onAuthenticated under the name onBack, so finishing login,
    // register, SSO, magic link or reset password all run the same callback.
    val onBack = onAuthenticated
    val onPrivacyPolicy = onShowPolicy
    val anonymous = page
    // Welcome chooses its route from the configured auth flow through navigateByAuthFlow.
    val onSelectAuthFlow: (AuthFlow) -> Unit = { authFlow -> navigateByAuthFlow(controller, authFlow) }

    with(builder) {
        // The selector hands the same page navigation back to the caller rather than navigating by
        // itself.
        anonymous.communitySelector(this) { onCommunitySelected(anonymous) }
        // Companion apps pass through the community selector first. Other apps jump straight to
        // the route for their auth flow.
        anonymous.welcome(this) { handleAnonymousUser(user, controller, onSelectAuthFlow) }
        anonymous.login(
            this,
            { email -> navigateToForgotPassword(controller, email) },
            { navigateToRegister(controller) },
            onBack
        )
        anonymous.register(this, onBack, onPrivacyPolicy)
        anonymous.ssoOpenId(this, onBack)
        anonymous.ssoSaml(this, onBack)
        anonymous.magicLink(this, onBack, onPrivacyPolicy)
        anonymous.forgotPassword(this)
        anonymous.privacyPolicy(this)
        // The third action pops the reset page before opening "forgot_password", so back from
        // forgot-password does not return to the reset page.
        anonymous.resetPassword(
            this,
            onBack,
            { popBackStackAction(controller) },
            {
                controller.popBackStack()
                controller.navigate("forgot_password")
            }
        )
    }
    return Unit
}

@Composable
private fun showAuthenticatedContent(
    user: AuthenticatedUser,
    controller: NavHostController,
    authenticated: PageNavigation.Authenticated,
    onOpenHome: (String?) -> Unit,
) {
    // The paywall comes first only when the user state asks for it. The saved flag stops it from
    // opening again after rotation once it has been closed.
    if (user.showPaywall) {
        val presentPaywall = rememberSaveable { falseState() }
        if (presentPaywall.value) {
            showOnboarding(user, onOpenHome, controller, authenticated)
        } else {
            // Cancel and success both set the flag, so onboarding follows whatever the paywall
            // outcome is.
            LaunchPaywall(onCancel = { presentPaywall.value = true }, onSuccess = { presentPaywall.value = true })
        }

    } else {
        showOnboarding(user, onOpenHome, controller, authenticated)
    }
}

@Composable
private fun showOnboarding(
    user: AuthenticatedUser,
    onOpenHome: (String?) -> Unit,
    controller: NavHostController,
    authenticated: PageNavigation.Authenticated,
) {
    val onBoarding = user.onBoardingState
    // Four outcomes: home directly, walkthrough only, profile setup only, or profile setup
    // followed by walkthrough. Only the walkthrough passes an id to onOpenHome. The profile counts
    // as set up once the startup info says the member has logged in.
    if (onBoarding.isWalkthroughEnabled) {
        if (onBoarding.isLoggedIn) {
            if (onBoarding.isWalkThroughComplete) {
                // Keyed on user, onOpenHome runs once for each distinct user value rather than on
                // every recomposition.
                LaunchedEffect(user) {
                    onOpenHome(null)
                }
            } else {
                authNavHost(controller, startDestination = "walkthrough") {
                    authenticated.walkthrough(this) { id -> onOpenHome(id) }
                }
            }
        } else {
            if (onBoarding.isWalkThroughComplete) {
                authNavHost(controller, startDestination = "profile_setup") {
                    authenticated.profileSetup(this) { onOpenHome(null) }
                }
            } else {
                // Profile setup continues into the walkthrough before opening home
                authNavHost(controller, startDestination = "profile_setup") {
                    // The walkthrough is pushed on top of profile setup in the same host, so back
                    // from the walkthrough returns to "profile_setup".
                    authenticated.profileSetup(this) { navigateToWalkthrough(controller) }
                    authenticated.walkthrough(this) { id -> onOpenHome(id) }
                }
            }
        }
    } else {
        if (onBoarding.isLoggedIn) {
            // Without a walkthrough, a member whose profile is set up goes straight home; the
            // others set up their profile first.
            LaunchedEffect(user) {
                onOpenHome(null)
            }
        } else {
            authNavHost(controller, startDestination = "profile_setup") {
                authenticated.profileSetup(this) { onOpenHome(null) }
            }
        }
    }
}

@Composable
private fun UpgradeStrategyContent(
    strategy: UpgradeStrategy,
    showDialogs: Boolean,
    onDismiss: () -> Unit,
    upgradeDialog: (UpgradeStrategy, onSkip: () -> Unit) -> ThemedDialog?,
    content: @Composable () -> Unit
) {
    // didShow records that the error dialog was confirmed, and didDismiss records that the upgrade
    // dialog was passed. Both are saveable, so neither dialog comes back after recreation once it
    // is done.
    val didShow = rememberSaveable { falseStateB() }
    val didDismiss = rememberSaveable { falseStateD() }

    // Trace for Required with an error: at first only the upgrade dialog shows and there is no
    // content. After skip, the error dialog shows. After OK, didShow is true and the content shows
    // even if the error is still set. None skips the upgrade stage.
    when (strategy) {
        is UpgradeStrategy.Misconfigured -> if (didDismiss.value) {
            if (showDialogs && !didShow.value) {
                showErrorDialog(
                    onDismiss = {
                        didShow.value = true
                        onDismiss()
                    }
                )
            } else {
                content()
            }
        } else {
            // OK moves on to the error check and content.
            ForceUpgradeDialog(strategy, upgradeDialog) { didDismiss.value = true }
        }

        is UpgradeStrategy.Required -> if (didDismiss.value) {
            if (showDialogs && !didShow.value) {
                showErrorDialog(
                    onDismiss = {
                        didShow.value = true
                        onDismiss()
                    }
                )
            } else {
                content()
            }
        } else {
            // A skipped soft upgrade moves on to the error check and content.
            ForceUpgradeDialog(strategy, upgradeDialog) { didDismiss.value = true }
        }

        // With no upgrade, the error stage is checked immediately. It shares didShow with the
        // other branches, so a changing strategy does not replay a confirmed error.
        UpgradeStrategy.None -> if (showDialogs && !didShow.value) {
            showErrorDialog(
                onDismiss = {
                    didShow.value = true
                    onDismiss()
                }
            )
        } else {
            content()
        }
    }
}

@Composable
private fun showErrorDialog(onDismiss: () -> Unit) {
    // Back and outside taps are disabled, so the confirm button is the only way past the dialog
    // and into the content.
    MessageDialog(
        text = stringResource(UiR.string.error_dialog_message),
        title = stringResource(UiR.string.error_dialog_title),
        confirmText = stringResource(UiR.string.ok),
        onConfirm = DismissDialogAction(onDismiss, 1) as () -> Unit,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnClickOutside = false,
            dismissOnBackPress = false
        )
    )
}

/** Shows the activity's force-upgrade dialog of [strategy] while this is composed, again each time the launcher resumes. */
@Composable
private fun ForceUpgradeDialog(
    strategy: UpgradeStrategy,
    upgradeDialog: (UpgradeStrategy, onSkip: () -> Unit) -> ThemedDialog?,
    onSkip: () -> Unit,
) {
    // The block runs on each ON_RESUME, and onPauseOrDispose runs on pause or when the composable
    // leaves. The dialog is therefore taken down while the app is in the background, and a changed
    // strategy recreates it.
    LifecycleResumeEffect(strategy) {
        // A null from upgradeDialog means nothing is shown and nothing needs dismissing, and the
        // gate then stays closed until onSkip runs.
        val dialog = upgradeDialog(strategy, onSkip)?.show()
        onPauseOrDispose { dialog?.dismiss() }
    }
}

@Composable
private fun showLoadingOverlay(
    modifier: Modifier = Modifier,
    message: String? = null,
) {
    // A black backdrop at 50% alpha frames a 48dp white indicator, padded 16dp on every side.
    Column(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.5f), shape = RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProgressIndicator(Modifier.size(48.dp), Color.White)
        // A null, empty or whitespace-only message leaves just the indicator.
        if (!message.isNullOrBlank()) {
            Text(message, color = Color.White)
        }
    }
}

private fun navigateToDeepLink(controller: NavHostController, intent: Intent) {
    val deepLink = intent.data
    if (deepLink != null) {
        // NavController.navigate(Uri) throws IllegalArgumentException when no destination in the
        // current graph declares a matching deep link; such links are ignored, as are intents
        // without data.
        try {
            controller.navigate(deepLink)
        } catch (e: IllegalArgumentException) {
            // No destination in the current graph handles this link.
        }
    }
}

private fun navigateByAuthFlow(controller: NavHostController, authFlow: AuthFlow) {
    // The when is an expression with no else branch, so a new AuthFlow type will not compile until
    // it is given a route here.
    val route = when (authFlow) {
        EmailPassword -> "login"
        is SamlFlow -> "sso_saml"
        is OpenIDFlow -> "sso_openid"
        is MagicLinkFlow -> "magic_link"
    }

    // navigate throws IllegalArgumentException if the signed-out graph lacks the chosen route.
    controller.navigate(route)
}

private fun handleAnonymousUser(
    user: AnonymousUser,
    controller: NavHostController,
    onSelectAuthFlow: (AuthFlow) -> Unit
) {
    // Companion apps must pick a community before any auth flow is offered.
    if (user.isCompanionApp) {
        controller.navigate("community_selector")
    } else {
        onSelectAuthFlow(user.authFlow)
    }
}

private fun navigateToPrivacyPolicy(controller: NavHostController) {
    controller.navigate("privacy_policy")
}

private fun navigateToLogin(controller: NavHostController) {
    controller.navigate("login")
}

private fun navigateToRegister(controller: NavHostController) {
    controller.navigate("register")
}

private fun navigateToForgotPassword(controller: NavHostController, email: String?) {
    controller.navigate("forgot_password")
}

private fun navigateToWalkthrough(controller: NavHostController) {
    controller.navigate("walkthrough")
}

private fun popBackStackAction(controller: NavHostController) {
    // popBackStack returns false when there is nothing to pop. The result is not used, so popping
    // at the root does nothing here.
    controller.popBackStack()
}

@Composable
private fun authNavHost(
    controller: NavHostController,
    startDestination: String,
    builder: NavGraphBuilder.() -> Unit
) {
    // Only routes declared by builder can be reached while this host is composed, so each
    // onboarding branch lists every route it navigates to.
    NavHost(
        navController = controller,
        startDestination = startDestination,
        enterTransition = AvatarUploadTarget(25) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exitTransition = AvatarUploadTarget(26) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        builder = builder
    )
}

/**
 * The scope is ignored and the no-op transition is returned, so any page switch that uses this has
 * no enter animation.
 */
fun enterTransitionEntry(scope: AnimatedContentTransitionScope<*>): EnterTransition = EnterTransition.None

/**
 * Likewise, the no-op exit transition is returned whatever the scope is.
 */
fun exitTransitionEntry(scope: AnimatedContentTransitionScope<*>): ExitTransition = ExitTransition.None

// The initial values of the screen's saved flags (DefaultSupplier 1 to 3): each starts false.
fun falseState(): MutableState<Boolean> = mutableStateOf(false)

fun falseStateB(): MutableState<Boolean> = mutableStateOf(false)

fun falseStateD(): MutableState<Boolean> = mutableStateOf(false)

/** The error dialog's confirm button runs the screen's dismiss action. */
fun invokeEntry(onDismiss: () -> Unit) {
    onDismiss()
}
