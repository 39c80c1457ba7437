package uk.co.valroro.feature.livestream.ui.compose

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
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
import uk.co.valroro.feature.livestream.domain.Participant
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
@Suppress("UNCHECKED_CAST")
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
    // The co-host whose demotion the host is asked to confirm.
    val demoting = remember { mutableStateOf<Participant?>(null) }
    val leave = {
        viewModel.stopStreaming()
        onClose()
    }
    val sideEffects = if (viewModel.isHostMode) {
        LivestreamScreenSideEffects(
            onClose = { closeDialog.value = true },
            onBackClick = { closeDialog.value = true },
            onSendMessage = LivestreamScreenHandler(viewModel, 2) as (String) -> Unit,
            onShowChat = LivestreamScreenHandler(viewModel, 0) as (Boolean) -> Unit,
            onShowMembers = LivestreamScreenHandler(viewModel, 1) as (Boolean) -> Unit,
            onMicrophone = LivestreamScreenHandler(viewModel, 3) as (Boolean) -> Unit,
            onCamera = LivestreamScreenHandler(viewModel, 4) as (Boolean) -> Unit,
            onChangeRole = viewModel::changeParticipantRole,
            onParticipantClick = { demoting.value = it },
        )
    } else {
        LivestreamScreenSideEffects(
            onClose = { closeDialog.value = true },
            onBackClick = { closeDialog.value = true },
            onSendMessage = LivestreamScreenHandler(viewModel, 2) as (String) -> Unit,
            onRaiseHand = LivestreamScreenHandler(viewModel, 5) as (Boolean) -> Unit,
            onShowChat = LivestreamScreenHandler(viewModel, 0) as (Boolean) -> Unit,
            onMicrophone = LivestreamScreenHandler(viewModel, 3) as (Boolean) -> Unit,
            onCamera = LivestreamScreenHandler(viewModel, 4) as (Boolean) -> Unit,
            onStreamSelected = LivestreamScreenHandler(viewModel, 6) as (Stream) -> Unit,
            onLaunchPaywall = { onLaunchPaywall(it as List<SubscriptionPlan>) },
        )
    }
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
    // The role the host gave this viewer.
    LaunchedEffect(viewModel) {
        viewModel.roleChannel.events.collect { role ->
            val message = if (role == Participant.Role.CoHost) AppR.string.livestream_made_co_host else AppR.string.livestream_made_audience
            snackbarHost.showSuccessSnackbar(context.getString(message), context)
        }
    }
    // The soft keyboard over the screen, as the window's insets show it.
    val keyboardVisible = remember { mutableStateOf(false) }
    val contentView = LocalView.current.parent as View
    DisposableEffect(contentView, PermissionStateEffect(contentView, PermissionResultCallback(1, viewModel, keyboardVisible), keyboardVisible, 0) as DisposableEffectScope.() -> DisposableEffectResult)

    val camera = if (viewModel.isHostMode) rememberPermissionState(Manifest.permission.CAMERA) else null
    val microphone = if (viewModel.isHostMode) rememberPermissionState(Manifest.permission.RECORD_AUDIO) else null
    val cameraPermission = camera?.toPermission()
    val microphonePermission = microphone?.toPermission()
    if (camera != null && microphone != null && cameraPermission != null && microphonePermission != null &&
        !(cameraPermission.granted && microphonePermission.granted)
    ) {
        PermissionsWall(
            modifier = Modifier.fillMaxSize().background(scheme.background),
            recordAudioPermission = microphonePermission,
            cameraPermission = cameraPermission,
            onClose = onClose,
            onAction = { openAppSettings(context) },
            onCameraResult = PermissionStateHandler(camera, 0) as (Boolean) -> Unit,
            onRecordAudioResult = PermissionStateHandler(microphone, 1) as (Boolean) -> Unit,
        )
        return
    }
    val role = (state.displayState as? LivestreamDisplayState.Loaded)?.role
    if (role is AudienceState.BehindPaywall) role.requiredSubscriptions.firstOrNull()?.let { plan ->
        PaywallDialog(
            subscriptionPlan = plan,
            onConfirm = { sideEffects.onLaunchPaywall(role.requiredSubscriptions) },
            onDismiss = leave,
        )
    }
    demoting.value?.let { participant ->
        val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        demoteParticipantSheet(
            participant = participant,
            onDismiss = { demoting.value = null },
            onDemote = ParticipantAction(sideEffects, participant, if (landscape) 0 else 1) as () -> Unit,
        )
    }
    LivestreamScreenDialogs(
        state = state.copy(groupKey = viewModel.groupKey),
        onConfirm = if (viewModel.isHostMode) onStreamFinished else LivestreamScreenPairHandler(0) as (Long, String) -> Unit,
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
 * this user's role. In landscape the chat or the members take the right third beside the streams.
 */
@Composable
fun LivestreamScreen(
    modifier: Modifier,
    state: LivestreamScreenState,
    effects: LivestreamScreenSideEffects,
    snackbarHost: SnackbarHostStateWrapper,
) {
    val role = (state.displayState as? LivestreamDisplayState.Loaded)?.role
    val focusManager = LocalFocusManager.current
    val indicator = when (role) {
        is HostState.StandBy -> LivestreamIndicator.STANDBY
        is HostState.Live -> LivestreamIndicator.LIVE
        is AudienceState -> role.indicator
        else -> null
    }
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // A viewer picks a stream through its overlay; the host's streams show their names.
    val audienceOverlay = remember(state.streams, state, effects) { AudienceStreamOverlay(state.streams, state, effects) }
    val streamContent: @Composable BoxScope.(Stream) -> Unit = when {
        role is AudienceState -> { stream -> audienceOverlay(this, stream) }
        !landscape -> if (state.streams.hasMultipleHosts()) streamsLayoutItemSlot else portraitScaffoldContent
        state.streams.hasMultipleHosts() -> landscapeScaffoldOverlay
        else -> landscapeScaffoldContent
    }
    if (landscape) {
        val membersOpen = state.components[Component.Type.MEMBERS].let { it.isVisible && it.isSelected }
        SnackbarLivestreamScaffold(
            modifier = modifier,
            snackbarHostState = snackbarHost,
            wideStreams = state.components.showChat || membersOpen,
            chatState = state.chat,
            chatComponent = state.components,
            participantList = state.hostParticipantList,
            participantsOpen = membersOpen,
            livestreamIndicator = indicator,
            livestreamState = state.toolbar,
            livestreamSideEffects = effects,
            streams = state.streams,
            streamContent = streamContent,
        ) {
            LivestreamFooter(state, role, effects)
        }
    } else {
        ScaffoldLivestreamPortrait(
            modifier = modifier,
            snackbarHostState = snackbarHost,
            screenState = state,
            indicator = indicator,
            sideEffects = effects,
            keyboardVisible = state.keyboardVisible,
            onDismissKeyboard = { focusManager.clearFocus() },
            videoPlayer = streamContent,
        ) {
            LivestreamFooter(state, role, effects)
        }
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

/** The host's participants: a button opening the sheet where their roles change; the host's own controls. */
@Composable
private fun HostParticipants(state: LivestreamScreenState, effects: LivestreamScreenSideEffects) {
    val scheme = LocalLivestreamColorScheme.current
    var sheetOpen by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedButton(
            onClick = { sheetOpen = true },
            modifier = Modifier.padding(16.dp),
            content = participantsButtonLabel,
        )
        CaptureControls(state, effects)
    }
    if (sheetOpen) {
        modalBottomSheetWithColor(scheme.background, onDismissRequest = { sheetOpen = false }) {
            participantsSection(
                participantList = state.hostParticipantList,
                showEditor = true,
                color = scheme.text,
                secondaryColor = scheme.background,
                tertiaryColor = scheme.border,
                onChangeRole = effects.onChangeRole,
            )
        }
    }
}

/** The chat, members, microphone and camera controls of whoever is on air, those of the role shown. */
@Composable
private fun CaptureControls(state: LivestreamScreenState, effects: LivestreamScreenSideEffects) {
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(
            Triple(Component.Type.CHAT, AppR.string.livestream_chat_toggle, effects.onShowChat),
            Triple(Component.Type.MEMBERS, AppR.string.livestream_members_toggle, effects.onShowMembers),
            Triple(Component.Type.AUDIO_CAPTURE, AppR.string.livestream_microphone_toggle, effects.onMicrophone),
            Triple(Component.Type.VIDEO_CAPTURE, AppR.string.livestream_camera_toggle, effects.onCamera),
        ).forEach { (type, label, onClick) ->
            val component = state.components[type]
            // The members list shows beside the streams, so only the landscape screen has its control.
            if (component.isVisible && (type != Component.Type.MEMBERS || landscape)) {
                tickButton(component = component, text = stringResource(label), onClick = onClick)
            }
        }
    }
}

/** A viewer's comment field and raise-hand button under the chat; on air as co-host, the capture controls. */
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
        val raiseHand = state.components[Component.Type.RAISE_HAND]
        if (raiseHand.isVisible) {
            tickButton(
                component = raiseHand,
                text = stringResource(AppR.string.livestream_raise_hand),
                onClick = effects.onRaiseHand,
            )
        }
    }
    CaptureControls(state, effects)
}

/** The host's "show chat": the chat beside or under the streams comes and goes. */
fun invokeApplyModelFlagK1(viewModel: LivestreamViewModel, show: Boolean): Any = viewModel.setShowChat(show)

/** The host's "show members": the landscape members list comes and goes. */
fun invokeApplyModelFlagJ1(viewModel: LivestreamViewModel, show: Boolean): Any = viewModel.setShowMembers(show)

/** A chat message to send. */
fun invokeSetModelText(viewModel: LivestreamViewModel, text: String): Any = viewModel.sendMessage(text)

/** The microphone of whoever is on air. */
fun invokeApplyModelFlagN1(viewModel: LivestreamViewModel, enabled: Boolean): Any = viewModel.setMicrophoneEnabled(enabled)

/** The camera of whoever is on air. */
fun invokeApplyModelFlagI1(viewModel: LivestreamViewModel, enabled: Boolean): Any = viewModel.setCameraEnabled(enabled)

/** A viewer's hand, raised or lowered. */
fun invokeApplyModelFlagL1(viewModel: LivestreamViewModel, raised: Boolean): Any = viewModel.raiseHand(raised)

/** The stream a viewer picks. */
fun invokeSelectStream(viewModel: LivestreamViewModel, stream: Stream): Any = viewModel.selectStream(stream)

/** A viewer's close confirms no stream of theirs: nothing to report. */
fun invokeConsumeUnusedEvent(streamId: Long, groupKey: String): Any = Unit

/** An argument-free action that does nothing (ActionCallback 5). */
@JvmName("h")
fun actOnScreenWall(): Any = Unit

/** The wall's action: this app's page in the system settings, where the host grants what was denied. */
fun openAppSettings(context: Context): Any =
    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))

/** The keyboard over the screen opened or closed. */
fun s(viewModel: LivestreamViewModel, keyboardVisible: MutableState<Boolean>, visible: Boolean): Any {
    keyboardVisible.value = visible
    viewModel.setKeyboardVisible(visible)
    return Unit
}

/** The camera's answer to the permission request. */
fun invokeApplyPermissionResult(permissionState: PermissionState, granted: Boolean): Any = permissionState.update(granted).also { permissionState.answered.value = true }

/** The microphone's answer to the permission request. */
fun invokeApplyPermissionResultAlt(permissionState: PermissionState, granted: Boolean): Any = permissionState.update(granted).also { permissionState.answered.value = true }
