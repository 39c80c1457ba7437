package uk.co.valroro.feature.livestream.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState

@HiltViewModel
class LivestreamDebugViewModel @Inject constructor() : ViewModel() {

    /**
     * Logs and ends only the failing job. viewModelScope is supervised, so the other collectors
     * keep running, but the failed one no longer pushes its toggle to the engine.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, e -> Timber.e(e, "Error in LivestreamDebugViewModel") }

    private val lockedState = MutableStateFlow(false)

    /**
     * Whether the orientation lock debug toggle is enabled.
     */
    val lockedFlow = lockedState.asStateFlow()

    private val followHostState = MutableStateFlow(false)

    /**
     * Whether the encoder orientation should follow the host's broadcast orientation.
     */
    val followHostFlow = followHostState.asStateFlow()

    private val orientationModeState = MutableStateFlow(OrientationMode.ADAPTIVE)

    /**
     * Active capture orientation mode.
     */
    val orientationModeFlow = orientationModeState.asStateFlow()

    /**
     * Sets the capture orientation source (adaptive / portrait / landscape fixed).
     */
    fun setOrientationMode(mode: OrientationMode) {
        // StateFlow skips equal values, so setting the current mode again does not reapply it to
        // the engine.
        orientationModeState.value = mode
    }

    /**
     * Sets the locked-orientation debug toggle.
     */
    fun setLocked(enabled: Boolean) {
        lockedState.value = enabled
    }

    /**
     * Sets the follow-host debug toggle.
     */
    fun setFollowHost(enabled: Boolean) {
        followHostState.value = enabled
    }

    /**
     * Launches the orientation jobs for [rtcEngineSession] within [viewModelScope].
     */
    fun start(rtcEngineSession: RtcEngineSession, state: StateFlow<LivestreamScreenState>) {
        // All three jobs write orientation to the same session, so whichever runs last wins. Each
        // StateFlow collector applies its current value as soon as it starts.
        launchLockOrientation(rtcEngineSession)
        launchOrientationMode(rtcEngineSession)
        launchFollowHostOrientation(rtcEngineSession, state)
    }

    /**
     * Keep the camera capture in sync with the requested fixed/adaptive orientation mode.
     */
    private fun launchOrientationMode(rtcEngineSession: RtcEngineSession) {
        viewModelScope.launch(exceptionHandler) {
            orientationModeFlow.collectLatest { mode ->
                rtcEngineSession.setOrientationMode(mode.toAgoraType())
                rtcEngineSession.reapplyEncoderConfig()
            }
        }
    }

    /**
     * Keep the Lock toggle in sync with the engine.
     */
    private fun launchLockOrientation(rtcEngineSession: RtcEngineSession) {
        viewModelScope.launch(exceptionHandler) {
            lockedFlow.collectLatest { enabled ->
                rtcEngineSession.setAutoOrientation(enabled)
                // Only the engine is reset here. orientationModeState keeps its value, so
                // orientationModeFlow may not match the engine.
                if (!enabled) {
                    // Unlocking resets capture to the adaptive orientation.
                    rtcEngineSession.setOrientationMode(OrientationMode.ADAPTIVE.toAgoraType())
                }
                rtcEngineSession.reapplyEncoderConfig()
            }
        }
    }

    /**
     * Applies the host's broadcast orientation to the engine whenever the screen state or either
     * debug toggle changes.
     */
    private fun launchFollowHostOrientation(
        rtcEngineSession: RtcEngineSession,
        state: StateFlow<LivestreamScreenState>,
    ) {
        viewModelScope.launch(exceptionHandler) {
            // All three inputs are StateFlows, so combine emits as soon as it starts and again on
            // any change.
            combine(state, followHostFlow, lockedFlow) { screen, follow, locked ->
                Triple(screen, follow, locked)
            }.collectLatest { (screen, follow, locked) ->
                when (val display = screen.displayState) {
                    // While loading, the engine keeps whatever the other jobs last set.
                    LivestreamDisplayState.Loading -> return@collectLatest
                    is LivestreamDisplayState.Loaded -> {
                        val role = display.role

                        // Only a live audience role is affected
                        if (role is AudienceState.Live) {
                            applyOrientation(locked, rtcEngineSession, follow, role)
                        }
                    }
                }
            }
        }
    }

    private fun applyOrientation(locked: Boolean, session: RtcEngineSession, follow: Boolean, role: AudienceState.Live) {
        // When locked, the engine orients itself and both follow and the host's broadcast
        // orientation are ignored.
        if (locked) {
            session.setAutoOrientation(true)
        } else {
            session.setAutoOrientation(false)
            session.setOrientationMode(
                if (follow) {
                    val isPortrait = role.broadcast.isPortrait

                    // A portrait broadcast gives PORTRAIT and anything else gives LANDSCAPE.
                    when (isPortrait) {
                        true -> OrientationMode.PORTRAIT
                        false -> OrientationMode.LANDSCAPE
                    }
                } else {
                    // Without follow-host, this overrides any fixed mode chosen through
                    // setOrientationMode.
                    OrientationMode.ADAPTIVE
                }.toAgoraType()
            )
        }

        // Reapply the encoder configuration for the current orientation
        session.reapplyEncoderConfig()
    }
}
