package uk.co.valroro.feature.livestream.ui.compose

import android.Manifest
import android.content.res.Configuration
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.merge
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.modalBottomSheetWithColor
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldColorsDefaults
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * The live stream screen of [viewModel]'s role. The host is asked for camera and microphone first,
 * then notifies the members (stand-by), goes live and stops; a viewer waits in stand-by, watches
 * and leaves. A viewer without the plan the stream needs is offered the paywall. The screen itself
 * is the committed design: close dialog and layout ([LivestreamScreenDialogs]), drawn by
 * [LivestreamScreen].
 */
@Composable
fun LivestreamScreenWithViewModel(
    viewModel: LivestreamViewModel,
    onStreamFinished: (Long, String) -> Unit,
    onClose: () -> Unit,
    onLaunchPaywall: (List<SubscriptionPlan>) -> Unit,
) {
    val state by viewModel.screenStateFlow.collectAsStateWithLifecycle()
    val scheme = LocalLivestreamColorScheme.current
    val context = LocalContext.current
    val snackbarHost = remember { SnackbarHostStateWrapper() }
    val closeDialog = remember { mutableStateOf(false) }
    val leave = {
        viewModel.stopStreaming()
        onClose()
    }
    val sideEffects = LivestreamScreenSideEffects(
        onClose = { closeDialog.value = true },
        onSendMessage = viewModel::sendMessage,
        onRaiseHand = viewModel::raiseHand,
        onChangeRole = viewModel::changeParticipantRole,
    )
    // The failures the view model reports (a step of the stream, a chat message not sent), a chat
    // that could not open, and the host's raised hands.
    LaunchedEffect(viewModel) { merge(viewModel.messageChannel.events, viewModel.errorEvents.events).collect { snackbarHost.showErrorSnackbar(it) } }
    val chatSession = state.chat.sessionState
    if (chatSession is ChatSessionState.CreationError) LaunchedEffect(chatSession) { snackbarHost.showErrorSnackbar(chatSession.reason) }
    LaunchedEffect(viewModel) {
        viewModel.handRaises.events.collect { participant ->
            val message = context.getString(AppR.string.livestream_hand_raised, participant.name.orEmpty())
            snackbarHost.showBoldActionSnackbar(message, context, viewModel, participant)
        }
    }

    val camera = if (viewModel.isHostMode) rememberPermissionState(Manifest.permission.CAMERA) else null
    val microphone = if (viewModel.isHostMode) rememberPermissionState(Manifest.permission.RECORD_AUDIO) else null
    val cameraPermission = camera?.toPermission()
    val microphonePermission = microphone?.toPermission()
    if (camera != null && microphone != null && cameraPermission != null && microphonePermission != null &&
        !(cameraPermission.isGranted && microphonePermission.isGranted)
    ) {
        PermissionsWall(
            modifier = Modifier.fillMaxSize().background(scheme.background),
            recordAudioPermission = microphonePermission,
            cameraPermission = cameraPermission,
            onClose = onClose,
            onCameraResult = PermissionStateHandler(camera, 0) as (Boolean) -> Unit,
            onRecordAudioResult = PermissionStateHandler(microphone, 1) as (Boolean) -> Unit,
        )
        return
    }
    val role = (state.displayState as? LivestreamDisplayState.Loaded)?.role
    if (role is AudienceState.BehindPaywall) role.requiredSubscriptions.firstOrNull()?.let { plan ->
        PaywallDialog(
            subscriptionPlan = plan,
            onConfirm = { onLaunchPaywall(role.requiredSubscriptions) },
            onDismiss = leave,
        )
    }
    LivestreamScreenDialogs(
        state = state.copy(groupKey = viewModel.groupKey),
        onConfirm = onStreamFinished,
        onCloseAction = leave,
        dialogVisible = closeDialog,
        dismissFlag = closeDialog,
        modifier = Modifier.background(scheme.background),
        effects = sideEffects,
        snackbarHost = snackbarHost,
    )()
}

/**
 * The screen in its scaffold: streams, chat, the toolbar with the stream's state and the footer of
 * this user's role. The landscape scaffold of the design stays out of the build (see README), so
 * both orientations use the portrait one.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LivestreamScreen(
    modifier: Modifier,
    state: LivestreamScreenState,
    effects: LivestreamScreenSideEffects,
    snackbarHost: SnackbarHostStateWrapper,
) {
    val role = (state.displayState as? LivestreamDisplayState.Loaded)?.role
    val focusManager = LocalFocusManager.current
    ScaffoldLivestreamPortrait(
        modifier = modifier,
        snackbarHostState = snackbarHost,
        screenState = state,
        indicator = when (role) {
            is HostState.StandBy -> LivestreamIndicator.STANDBY
            is HostState.Live -> LivestreamIndicator.LIVE
            is AudienceState -> role.indicator
            else -> null
        },
        sideEffects = effects,
        keyboardVisible = WindowInsets.isImeVisible,
        onDismissKeyboard = { focusManager.clearFocus() },
        videoPlayer = streamsLayoutItemSlot,
    ) {
        LivestreamFooter(state, role, effects)
    }
}

/** The controls at the bottom of the screen: the host's next step and participants, a viewer's comment field and raised hand. */
@Composable
@Suppress("UNCHECKED_CAST")
private fun LivestreamFooter(state: LivestreamScreenState, role: LivestreamRole?, effects: LivestreamScreenSideEffects) {
    val context = LocalContext.current
    // The landscape and portrait steps of HostStateContextAction run the same bodies.
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    when (role) {
        is HostState.Idle -> NotifyMembersBanner(
            modifier = Modifier.padding(16.dp),
            onClick = HostStateContextAction(role, context, if (landscape) 0 else 2) as () -> Unit,
        )
        is HostState.StandBy -> Column {
            HostParticipants(state, effects)
            GoLiveBanner(
                modifier = Modifier.padding(16.dp),
                count = state.totalAudience,
                onToggle = HostStateContextAction(role, context, if (landscape) 1 else 3) as () -> Unit,
            )
        }
        is HostState.Live -> HostParticipants(state, effects)
        is AudienceState.StandBy -> state.streamInfo?.let { info ->
            AudienceLivestreamBanner(modifier = Modifier.padding(16.dp), streamInfo = info, audienceState = role)
        }
        is AudienceState.Live -> AudienceControls(state, effects)
        else -> Unit
    }
}

/** The host's participants: a button opening the sheet where their roles change. */
@Composable
private fun HostParticipants(state: LivestreamScreenState, effects: LivestreamScreenSideEffects) {
    val scheme = LocalLivestreamColorScheme.current
    var sheetOpen by remember { mutableStateOf(false) }
    OutlinedButton(
        onClick = { sheetOpen = true },
        modifier = Modifier.padding(16.dp),
        content = participantsButtonLabel,
    )
    if (sheetOpen) {
        modalBottomSheetWithColor(scheme.background, onDismissRequest = { sheetOpen = false }) {
            participantsSection(
                participantList = state.participantList,
                showEditor = true,
                color = scheme.text,
                secondaryColor = scheme.background,
                tertiaryColor = scheme.border,
                onChangeRole = effects.onChangeRole,
            )
        }
    }
}

/** A viewer's comment field and raise-hand button under the chat. */
@Composable
private fun AudienceControls(state: LivestreamScreenState, effects: LivestreamScreenSideEffects) {
    val scheme = LocalLivestreamColorScheme.current
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AddCommentTextField(
            modifier = Modifier.weight(1f),
            enabled = state.chat.sessionState == ChatSessionState.Active,
            messageSubmitState = state.chat.messageSubmitState,
            textFieldColors = LivestreamTextFieldColorsDefaults.colors(scheme.text, scheme.surface),
            onFocus = effects.onSendMessage,
        )
        tickButton(
            component = state.components[Component.Type.RAISE_HAND],
            text = stringResource(AppR.string.livestream_raise_hand),
            onClick = effects.onRaiseHand,
        )
    }
}

/** The camera's answer to the permission request. */
fun invokeApplyPermissionResult(permissionState: PermissionState, granted: Boolean): Any = permissionState.update(granted)

/** The microphone's answer to the permission request. */
fun invokeApplyPermissionResultAlt(permissionState: PermissionState, granted: Boolean): Any = permissionState.update(granted)
