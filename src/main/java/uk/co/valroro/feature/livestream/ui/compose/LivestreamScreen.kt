package uk.co.valroro.feature.livestream.ui.compose

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.modalBottomSheetWithColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.merge
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldColorsDefaults
import uk.co.valroro.lib.resources.R

/**
 * The live stream screen of [viewModel]'s role. The host is asked for camera and microphone first,
 * then notifies the members (stand-by), goes live and stops; a viewer waits in stand-by, watches
 * and leaves. A viewer without the plan the stream needs is offered the paywall.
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
    val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val sideEffects = LivestreamScreenSideEffects(
        onClose = onClose,
        onEndStream = { livestream ->
            viewModel.stopStreaming()
            onStreamFinished(livestream.id, viewModel.groupKey.orEmpty())
            onClose()
        },
        onLeave = {
            viewModel.stopStreaming()
            onClose()
        },
        onSendMessage = viewModel::sendMessage,
        onRaiseHand = viewModel::raiseHand,
    )
    Box(modifier = Modifier.fillMaxSize().background(scheme.background)) {
        StreamsLayout(Modifier.fillMaxSize(), state.streams, isRemoteIdle = false, streamsLayoutStreamSlot = streamsLayoutItemSlot)
        val role = (state.displayState as? LivestreamDisplayState.Loaded)?.role
        val camera = if (viewModel.isHostMode) rememberPermissionState(Manifest.permission.CAMERA) else null
        val microphone = if (viewModel.isHostMode) rememberPermissionState(Manifest.permission.RECORD_AUDIO) else null
        val cameraPermission = camera?.toPermission()
        val microphonePermission = microphone?.toPermission()
        if (camera != null && microphone != null && cameraPermission != null && microphonePermission != null &&
            !(cameraPermission.isGranted && microphonePermission.isGranted)
        ) {
            PermissionsWall(
                modifier = Modifier.fillMaxSize(),
                recordAudioPermission = microphonePermission,
                cameraPermission = cameraPermission,
                onClose = onClose,
                onCameraResult = PermissionStateHandler(camera, 0) as (Boolean) -> Unit,
                onRecordAudioResult = PermissionStateHandler(microphone, 1) as (Boolean) -> Unit,
            )
        } else when (role) {
            null -> Unit
            is HostState -> if (landscape) {
                HostLandscapeScreen(Modifier.fillMaxSize(), state, role, sideEffects)
            } else {
                HostPortraitScreen(Modifier.fillMaxSize(), state, role, sideEffects)
            }
            is AudienceState.StandBy -> state.streamInfo?.let { info ->
                AudienceLivestreamBanner(
                    modifier = Modifier.padding(16.dp).align(Alignment.Center),
                    streamInfo = info,
                    audienceState = role,
                )
            }
            is AudienceState.BehindPaywall -> role.requiredSubscriptions.firstOrNull()?.let { plan ->
                PaywallDialog(
                    subscriptionPlan = plan,
                    onConfirm = { onLaunchPaywall(role.requiredSubscriptions) },
                    onDismiss = sideEffects.onLeave,
                )
            }
            is AudienceState -> {
                StreamStatus(
                    modifier = Modifier.align(Alignment.TopCenter),
                    state = state,
                    indicator = role.indicator,
                    onClose = sideEffects.onLeave,
                )
                if (role is AudienceState.Live) AudienceControls(Modifier.align(Alignment.BottomCenter), state, sideEffects)
            }
        }
        if (role is HostState.StandBy || role is HostState.Live) HostParticipants(state, viewModel)
        ScreenErrors(state, viewModel)
    }
}

/** The failures the view model reports (a step of the stream, a chat message not sent) and a chat that could not open. */
@Composable
private fun BoxScope.ScreenErrors(state: LivestreamScreenState, viewModel: LivestreamViewModel) {
    val snackbarHost = remember { SnackbarHostStateWrapper() }
    LaunchedEffect(viewModel) { merge(viewModel.messageChannel.events, viewModel.errorEvents.events).collect { snackbarHost.showErrorSnackbar(it) } }
    val chatSession = state.chatState.sessionState
    if (chatSession is ChatSessionState.CreationError) LaunchedEffect(chatSession) { snackbarHost.showErrorSnackbar(chatSession.reason) }
    SnackbarHost(snackbarHost, Modifier.align(Alignment.Center))
}

/** The host's participants: a sheet to change their roles, and a snackbar for each raised hand. */
@Composable
private fun BoxScope.HostParticipants(state: LivestreamScreenState, viewModel: LivestreamViewModel) {
    val context = LocalContext.current
    val scheme = LocalLivestreamColorScheme.current
    val snackbarHost = remember { SnackbarHostStateWrapper() }
    var sheetOpen by remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) {
        viewModel.handRaises.events.collect { participant ->
            val message = context.getString(AppR.string.livestream_hand_raised, participant.name.orEmpty())
            snackbarHost.showBoldActionSnackbar(message, context, viewModel, participant)
        }
    }
    OutlinedButton(
        onClick = { sheetOpen = true },
        modifier = Modifier.align(Alignment.TopStart).padding(16.dp),
        content = participantsButtonLabel,
    )
    SnackbarHost(snackbarHost, Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp))
    if (sheetOpen) {
        modalBottomSheetWithColor(scheme.background, onDismissRequest = { sheetOpen = false }) {
            participantsSection(
                participantList = state.participantList,
                showEditor = true,
                color = scheme.text,
                secondaryColor = scheme.background,
                tertiaryColor = scheme.border,
                onChangeRole = viewModel::changeParticipantRole,
            )
        }
    }
}

/** A viewer's chat, comment field and raise-hand button over the stream. */
@Composable
private fun AudienceControls(modifier: Modifier, state: LivestreamScreenState, sideEffects: LivestreamScreenSideEffects) {
    val scheme = LocalLivestreamColorScheme.current
    Column(modifier = modifier.fillMaxWidth().fillMaxHeight(0.6f)) {
        Chat(Modifier.weight(1f).fillMaxWidth(), state.chatState)
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AddCommentTextField(
                modifier = Modifier.weight(1f),
                enabled = state.chatState.sessionState == ChatSessionState.Active,
                messageSubmitState = state.chatState.messageSubmitState,
                textFieldColors = LivestreamTextFieldColorsDefaults.colors(scheme.text, scheme.surface),
                onFocus = sideEffects.onSendMessage,
            )
            tickButton(
                component = state.components[Component.Type.RAISE_HAND],
                text = stringResource(AppR.string.livestream_raise_hand),
                onClick = sideEffects.onRaiseHand,
            )
        }
    }
}

@Composable
internal fun StreamStatus(
    modifier: Modifier,
    state: LivestreamScreenState,
    indicator: LivestreamIndicator?,
    onClose: () -> Unit,
) {
    val scheme = LocalLivestreamColorScheme.current
    Box(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (indicator) {
                LivestreamIndicator.LIVE -> Text(text = stringResource(R.string.W4), color = scheme.text, fontSize = TypeScaleTokens.titleFontSize)
                LivestreamIndicator.STANDBY -> Text(text = stringResource(R.string.Bb), color = scheme.text, fontSize = TypeScaleTokens.titleFontSize)
                LivestreamIndicator.ENDED, null -> Unit
            }
            state.streamInfo?.let { info ->
                Text(
                    text = when (info) {
                        is StreamInfo.Event -> info.name
                        is StreamInfo.Group -> info.name
                    },
                    color = scheme.text,
                    fontSize = TypeScaleTokens.bodyFontSize,
                )
            }
            Text(
                text = stringResource(R.string.go_live_banner_count, state.totalAudience),
                color = scheme.text,
                fontSize = TypeScaleTokens.bodyMediumSize,
            )
        }
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
            Image(
                painter = painterResource(R.drawable.q),
                contentDescription = stringResource(R.string.close_content_description),
                colorFilter = ColorFilter.tint(scheme.text),
            )
        }
    }
}

/** The camera's answer to the permission request. */
fun invokeApplyPermissionResult(permissionState: PermissionState, granted: Boolean): Any = permissionState.update(granted)

/** The microphone's answer to the permission request. */
fun invokeApplyPermissionResultAlt(permissionState: PermissionState, granted: Boolean): Any = permissionState.update(granted)
