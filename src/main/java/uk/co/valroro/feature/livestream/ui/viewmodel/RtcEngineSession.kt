/*
 * Wraps one RTC engine for a livestream screen. initialize fetches the app id from configuration,
 * builds and sets up the engine, and registers the shared event relay so that collectors of events
 * receive engine callbacks. Later calls such as join, mute, camera and encoder changes go through
 * the stored engine and do nothing while it is null, which is before initialize or after close.
 * Orientation is kept as local state and reaches the encoder only when reapplyEncoderConfig or
 * setStreamCount builds a new configuration, which encoderConfig then publishes.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.content.Context
import android.content.res.Configuration
import io.agora.base.internal.ContextUtils
import io.agora.base.internal.voiceengine.WebRtcAudioRecord
import io.agora.base.internal.voiceengine.WebRtcAudioTrack
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.VideoEncoderConfiguration.FRAME_RATE
import java.io.Closeable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.ui.agora.RtcEvent
import uk.co.valroro.feature.livestream.ui.agora.RtcEvents
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.feature.livestream.ui.streamer.AudioModeExt

class RtcEngineSession @Inject constructor(
    private val audioModeProvider: AudioMode.Provider,
    private val getConfiguration: GetConfiguration
) : Closeable {

    // region Private state

    private var engine: RtcEngine? = null
    /**
     * Set only by the private handler added in createEngine, true after a join succeeds and false
     * after a leave; leaveChannel relies on it.
     */
    private var joined = false
    /**
     * Held weakly so the session does not keep the context alive; close clears it.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Added to the engine as a handler in registerHandler and removed in close; it also keeps the
     * engine reference used for that removal.
     */
    private val rtcEvents = RtcEvents()
    /**
     * Starts as fixed portrait; updateOrientation or setOrientationMode change it, and it is read
     * only when a new encoder configuration is built.
     */
    private var orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    private var autoOrientation = true
    /**
     * Holds the last configuration passed to applyEncoderConfig; it starts as a default
     * configuration, not the 1280x720 one that createEngine sets on the engine.
     */
    private val mutableEncoderConfig = MutableStateFlow(VideoEncoderConfiguration())

    // endregion

    // region Public API

    val encoderConfig: StateFlow<VideoEncoderConfiguration> = mutableEncoderConfig.asStateFlow()
    val events: SharedFlow<RtcEvent> = rtcEvents.events
    val eventSubscriptions: StateFlow<Int> = rtcEvents.subscriptionCount

    /** The sound of broadcaster [uid] on this device. */
    fun muteRemoteAudio(uid: Int, muted: Boolean) {
        // Does nothing before initialize, because engine is still null.
        engine?.muteRemoteAudioStream(uid, muted)
    }

    fun setMicrophoneEnabled(enabled: Boolean) {
        Timber.d("Toggling microphone: $enabled")
        // The engine call takes a muted flag, so enabled is negated.
        engine?.muteLocalAudioStream(!enabled)
    }

    /**
     * Suspends until configuration gives its first value; if it completes empty, singleOrError
     * fails and the await throws, and no engine is created.
     */
    suspend fun initialize(context: Context): RtcEngine {
        val appId = getAppId()
        contextRef = WeakReference(context)
        // The engine is stored before registerHandler runs, and both happen before the caller can
        // join.
        return createEngine(context, appId)
            .also { engine = it }
            .also(::registerHandler)
    }

    /**
     * The role name is used only in the log line; any role value still goes to the engine
     * unchanged.
     */
    fun joinChannel(token: String, channelName: String, uid: Int, channelRole: Int) {
        val roleName = when (channelRole) {
            Constants.CLIENT_ROLE_BROADCASTER -> "CLIENT_ROLE_BROADCASTER"
            Constants.CLIENT_ROLE_AUDIENCE -> "CLIENT_ROLE_AUDIENCE"
            else -> "UNKNOWN"
        }
        Timber.d("Joining channel as '$roleName' with channelName: $channelName, uid: $uid")
        // Options are built for each join, always in live broadcasting profile with low audience
        // latency.
        engine?.joinChannel(token, channelName, uid, buildChannelOptions(channelRole))
    }

    fun leaveChannel() {
        // Skipping the call when no join has succeeded lets close call this safely at any time.
        if (joined) {
            engine?.leaveChannel()
        }
    }

    fun setAutoOrientation(enabled: Boolean) {
        autoOrientation = enabled
    }

    /**
     * Only records the mode; nothing reaches the encoder until reapplyEncoderConfig or
     * setStreamCount runs.
     */
    fun updateOrientation(context: Context) {
        // With auto orientation off, the mode set through setOrientationMode is kept.
        if (!autoOrientation) return

        // Any value other than portrait, including landscape and undefined, gives fixed landscape.
        orientationMode = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            else -> VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
        }
    }

    fun reapplyEncoderConfig() {
        // Only the dimensions carry over; frame rate is reset to 30 and orientation taken from the
        // session, so after setStreamCount(2) this gives 640x480 with the current mode.
        val previousConfig = mutableEncoderConfig.value
        val config = VideoEncoderConfiguration().apply {
            dimensions = previousConfig.dimensions
            this.orientationMode = this@RtcEngineSession.orientationMode
            frameRate = FRAME_RATE.FRAME_RATE_FPS_30.value
        }
        applyEncoderConfig(config)
    }

    fun setStreamCount(streamCount: Int) {
        // Counts 0 and 1 give 1280x720, 2 and 3 give 640x480, and any other value, negative
        // included, gives 480x360.
        val videoDimensions = when (streamCount) {
            0,
            1 -> VideoEncoderConfiguration.VideoDimensions(1280, 720)
            2,
            3 -> VideoEncoderConfiguration.VideoDimensions(640, 480)
            else -> VideoEncoderConfiguration.VideoDimensions(480, 360)
        }
        // A fresh configuration, so any other fields set earlier go back to their defaults.
        val config = VideoEncoderConfiguration().apply {
            dimensions = videoDimensions
            this.orientationMode = this@RtcEngineSession.orientationMode
            frameRate = FRAME_RATE.FRAME_RATE_FPS_30.value
        }
        applyEncoderConfig(config)
    }

    fun restartPreview() {
        // The whole sequence is skipped when there is no engine.
        engine?.apply {
            stopPreview()
            enableLocalVideo(false)
            // Switch away and back again so the same camera is reopened
            switchCamera()
            switchCamera()
            startPreview()
            enableLocalVideo(true)
        }
    }

    /**
     * updateOrientation may overwrite this value later while auto orientation is on.
     */
    fun setOrientationMode(orientationMode: VideoEncoderConfiguration.ORIENTATION_MODE) {
        this.orientationMode = orientationMode
    }

    fun setCameraEnabled(enabled: Boolean) {
        engine?.run {
            // Video is enabled before the preview starts and disabled before it stops.
            enableLocalVideo(enabled)
            if (enabled) {
                startPreview()
            } else {
                stopPreview()
            }
            val status = if (enabled) "enabled" else "disabled"
            Timber.d("Camera is $status")
        }
    }

    fun setCameraDirection(frontCamera: Boolean) {
        engine?.run {
            val direction = if (frontCamera) {
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            } else {
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
            }
            Timber.d("Changed camera direction: $direction")
            // Passes a configuration that sets only the direction.
            setCameraCapturerConfiguration(CameraCapturerConfiguration(direction))
        }
    }

    override fun close() {
        // Leaves first, while the engine still exists, and only if a join succeeded.
        leaveChannel()

        // rtcEvents.engine is null if initialize never ran, so removal is then skipped.
        rtcEvents.engine?.removeHandler(rtcEvents)

        // Clear the static audio callbacks held by the SDK
        WebRtcAudioTrack.setTrackRouteCallback(null)
        WebRtcAudioRecord.setRecordRouteCallback(null)
        WebRtcAudioRecord.setErrorCallback(null)
        WebRtcAudioRecord.setOnAudioSamplesReady(null)

        ContextUtils.uninitialize()
        // Static destroy, so any engine created through RtcEngine.create is released, not only
        // this instance.
        RtcEngine.destroy()
        contextRef?.clear()
        engine = null
    }

    // endregion

    private fun registerHandler(engine: RtcEngine) {
        rtcEvents.engine = engine
        engine.addHandler(rtcEvents)
    }

    /**
     * A null app id becomes an empty string, which is still passed to engine creation.
     */
    private suspend fun getAppId() = getConfiguration()
        .take(1)
        .singleOrError()
        .await()
        .livestream
        .agoraAppId ?: ""

    private fun buildChannelOptions(channelRole: Int) = ChannelMediaOptions().apply {
        channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        clientRoleType = channelRole
        audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
    }

    private fun applyEncoderConfig(configuration: VideoEncoderConfiguration) {
        with(configuration) {
            // Logs the session orientation; it matches the configuration's because both builders
            // copy it in.
            Timber.d("Updating encoder configuration. Dimension ${dimensions.width}x${dimensions.height} with orientation mode ${this@RtcEngineSession.orientationMode}")
        }
        // Published even when there is no engine yet, so encoderConfig shows the requested
        // configuration.
        mutableEncoderConfig.value = configuration
        engine?.setVideoEncoderConfiguration(configuration)
    }

    private fun createEngine(context: Context, appId: String): RtcEngine {
        // Read once here; later changes to the audio mode do not reach an existing engine.
        val audioMode = audioModeProvider.getMode()

        val logConfig = RtcEngineConfig.LogConfig().apply {
            level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO)
            // The file name carries the current date in yyyyMMdd form, so all engines created on
            // one day use the same path, capped at 2048 KB.
            filePath = context.cacheDir.toString() + "/agora-${SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())}.log"
            fileSizeInKB = 2048
        }
        return RtcEngineConfig().apply {
            mContext = context
            mAppId = appId
            this.mLogConfig = logConfig
            mAudioScenario = Constants.AudioScenario.getValue(with(AudioModeExt) { audioMode.toAudioScenario() })
        }
            .let(RtcEngine::create)
            .apply {
                setAINSMode(false, 0)
                setVideoEncoderConfiguration(
                    VideoEncoderConfiguration().apply {
                        dimensions = VideoEncoderConfiguration.VD_1280x720
                        frameRate = FRAME_RATE.FRAME_RATE_FPS_30.value
                    }
                )
                setAudioProfile(with(AudioModeExt) { audioMode.toAudioProfileIndex() })
                // A separate handler from rtcEvents; it only keeps joined up to date.
                addHandler(object : IRtcEngineEventHandler() {
                    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                        super.onJoinChannelSuccess(channel, uid, elapsed)
                        joined = true
                    }

                    override fun onLeaveChannel(stats: RtcStats) {
                        super.onLeaveChannel(stats)
                        joined = false
                    }
                })
                enableVideo()
            }
    }
}
