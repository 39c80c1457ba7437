/*
 * Shows a terms or privacy policy page in a WebView with a back-capable app bar, a loading spinner
 * and error snackbars. All data comes from TermsPolicyViewModel: loadPolicyState is started once,
 * screenStateFlow decides what is drawn, and errorMessages feeds the snackbar host. Acceptance
 * takes two routes. Anonymous users get onTosAccepted called straight from the button.
 * Authenticated users go through viewModel.reportAcceptedPolicies, and onTosAccepted runs only
 * when the getAcceptPolicy action later reports accepted == true with an agreement.
 */
package uk.co.valroro.feature.account.ui.policy

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.compose.AppSurface
import uk.co.valroro.compose.molecule.AppBar
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.coloredWindowBars
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.observeAsEvents
import uk.co.valroro.compose.semantics.resourceTestTag
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.theme.ColorFamily

/**
 * Full-width button centred in its box. The test tag "getstarted" lets UI tests find it.
 */
@Composable
private fun getStartedButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        Button(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center).resourceTestTag("getstarted"),
            onClick = onClick,
        ) {
            Text(text)
        }
    }
}

/**
 * The WebView is built once in factory. The url is loaded in update, so a changed url loads into
 * the same view instead of building a new one.
 */
@Composable
private fun termsWebView(modifier: Modifier = Modifier, url: String) {
    val activity = LocalActivity.current as? FragmentActivity
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                id = R.id.registration_fragment_webview
                // MyClient is attached only when the current activity is a FragmentActivity.
                // Otherwise the WebView keeps its default client.
                activity?.let {
                    webViewClient = MyClient(activity)
                }
                with(settings) {
                    // Stops the WebView from loading http resources inside an https page.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
        },
        modifier = modifier,
        update = { view ->
            view.loadUrl(url)
        },
    )
}

/** Until a caller sets its own, an accepted agreement needs no further step. */
fun noOpAgreementCallbackEntry(agreement: AcceptedAgreement): Any = Unit

/**
 * Callers pass fromOnboarding = false to hide every Get Started button and show the page
 * read-only.
 */
@Composable
fun TermsPolicyScreen(
    modifier: Modifier = Modifier,
    color: ColorFamily = ColorFamilyDefaults.postColorFamily(),
    viewModel: TermsPolicyViewModel = hiltViewModel(),
    fromOnboarding: Boolean = true,
    @Suppress("UNCHECKED_CAST")
    onTosAccepted: (AcceptedAgreement) -> Unit = AvatarUploadTarget(21) as (AcceptedAgreement) -> Unit,
) {
    // Remembered so the same host state survives recomposition. Errors and the no-legal-info
    // message share it.
    val snackbarHostState = remember { SnackbarHostStateWrapper() }

    // Dismisses whatever snackbar is showing before showing a new error.
    viewModel.errorMessages.observeAsEvents { data ->
        snackbarHostState.dismissCurrentSnackbar()
        snackbarHostState.showSnackbar(ErrorSnackbar(data))
    }

    // A null value means no action has been posted yet, and the effect below then does nothing.
    val action by viewModel.getAcceptPolicy().observeAsState()

    // Keyed on Unit, so loading starts once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadPolicyState()
    }

    // Reruns each time a new action object arrives. For example, accepted = false still reaches
    // onConsume but skips the callback. accepted = true with a null acceptedAgreement does the
    // same.
    LaunchedEffect(action) {
        action?.let { policyAction ->
            if (policyAction.accepted == true) {
                policyAction.acceptedAgreement?.let { onTosAccepted(it) }
            }
            // Called whether or not the policy was accepted, so every delivered action is
            // consumed.
            policyAction.onConsume?.invoke()
        }
    }
    // Null when the activity is not a FragmentActivity. In that case the navigation button does
    // nothing.
    val backDispatcher = (LocalActivity.current as? FragmentActivity)?.onBackPressedDispatcher
    val screenState by viewModel.screenStateFlow.collectAsStateWithLifecycle()
    val policyState = screenState.termsPolicyState
    // The spinner also shows when the flow reports isLoading = false but has no termsPolicyState
    // yet.
    val screenIsLoading = screenState.isLoading || (policyState == null)

    AppSurface { innerPadding ->
        Column(
            modifier = modifier.coloredWindowBars(color).padding(innerPadding).consumeWindowInsets(innerPadding),
        ) {
            AppBar(
                title = {
                    val titleRes = when (viewModel.legalType) {
                        // Only TERMS_CONDITIONS gets the terms title. Every other legal type falls
                        // back to the policy title.
                        LegalType.TERMS_CONDITIONS -> uk.co.valroro.lib.resources.R.string.terms_conditions_title
                        else -> uk.co.valroro.lib.resources.R.string.policy_title
                    }
                    Text(stringResource(titleRes))
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            backDispatcher?.onBackPressed()
                        },
                    ) {
                    }
                },
                colors = TopAppBarDefaults.colors(itemColorFamily = color),
            )

            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                when {
                    screenIsLoading -> ProgressIndicator(
                        modifier = Modifier.size(48.dp).align(Alignment.Center),
                    )

                    else -> {
                        // policyState is non-null here because a null value was already counted as
                        // loading.
                        when (policyState) {
                            is TermsPolicyState.AnonymousUser -> {
                                Column {
                                    // The weight lets the page take all height left over after the
                                    // snackbar host and the button.
                                    termsWebView(
                                        modifier = Modifier.weight(1f, fill = true),
                                        url = policyState.url,
                                    )
                                    SnackbarHost(snackbarHostState)
                                    // The agreement comes straight from the state, and nothing is
                                    // reported to the view model on this path.
                                    if (fromOnboarding) {
                                        getStartedButton(
                                            modifier = Modifier.padding(16.dp),
                                            text = stringResource(uk.co.valroro.lib.resources.R.string.get_started),
                                            onClick = { onTosAccepted(policyState.agreement) },
                                        )
                                    }
                                }
                            }

                            is TermsPolicyState.AuthenticatedUser -> {
                                Column {
                                    termsWebView(
                                        modifier = Modifier.weight(1f, fill = true),
                                        url = policyState.url,
                                    )
                                    SnackbarHost(snackbarHostState)
                                    // The button appears only when both canAccept and
                                    // fromOnboarding are true. Otherwise the page is read-only.
                                    if (policyState.canAccept) {
                                        if (fromOnboarding) {
                                            // The click only reports to the view model. The
                                            // caller's onTosAccepted runs later, from the action
                                            // effect, once the report comes back accepted.
                                            getStartedButton(
                                                modifier = Modifier.padding(16.dp),
                                                text = stringResource(uk.co.valroro.lib.resources.R.string.get_started),
                                                onClick = {
                                                    viewModel.reportAcceptedPolicies()
                                                },
                                            )
                                        }
                                    }
                                }
                            }

                            is TermsPolicyState.NoLegalInfo -> {
                                // The scope belongs to this branch, so leaving the NoLegalInfo
                                // state cancels a snackbar that is still pending.
                                val scope = rememberCoroutineScope()
                                val snackbar = ErrorSnackbar(
                                    stringResource(uk.co.valroro.lib.resources.R.string.legal_info_unavailable),
                                )
                                // Keyed on the state object, so the unavailable message appears
                                // once per NoLegalInfo value, not on each recomposition.
                                LaunchedEffect(policyState) {
                                    scope.launch {
                                        snackbarHostState.showSnackbar(snackbar)
                                    }
                                }
                                // No WebView is drawn in this state, so the host sits alone at the
                                // bottom of the box.
                                SnackbarHost(
                                    snackbarHostState,
                                    modifier = Modifier.align(Alignment.BottomCenter),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
