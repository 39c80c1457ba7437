// Stand-in for Agora's io.agora.rtc2.RtcEngine (Agora RTC SDK 4.x: a native engine that cannot run on the
// JVM). It carries no audio or video. It keeps the channel membership of every engine created in this
// process and reports it to the registered IRtcEngineEventHandlers as the SDK would, on one event thread:
// onJoinChannelSuccess after joinChannel, onUserJoined/onUserOffline for broadcasters of the same app id and
// channel (audience members are not announced, as in live broadcasting), onClientRoleChanged after
// setClientRole while in a channel, onLeaveChannel after leaveChannel, onLocalVideoStateChanged when the
// camera preview starts or stops, and onRemoteVideoStateChanged when a broadcaster's video starts or stops.
// Video setup calls (setupLocalVideo, encoder and camera settings) are accepted and kept, and draw nothing.
package io.agora.rtc2;

import io.agora.base.internal.ContextUtils;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;

public class RtcEngine {

    private static final Object LOCK = new Object();
    /** app id + "/" + channel name -> uid -> the engine joined with that uid. Guarded by LOCK. */
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new HashMap<>();
    /** Engines created and not yet destroyed. Guarded by LOCK. */
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "agora-stub-events");
        t.setDaemon(true);
        return t;
    });

    private final String appId;
    private final CopyOnWriteArrayList<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();

    // Guarded by LOCK.
    private String channelKey;
    private int uid;
    private long joinedAtMillis;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean previewing;
    private boolean localAudioMuted;
    private VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration();
    private CameraCapturerConfiguration cameraConfiguration =
            new CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final java.util.Set<Integer> mutedRemoteAudio = new java.util.HashSet<>();
    private int audioProfile;
    private boolean ainsEnabled;
    private boolean destroyed;

    private RtcEngine(RtcEngineConfig config) {
        this.appId = config.mAppId;
        if (config.mEventHandler != null) {
            handlers.add(config.mEventHandler);
        }
    }

    /** Fails, as the SDK does, without a context or an app id. */
    public static RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context");
        }
        if (config.mAppId == null || config.mAppId.isEmpty()) {
            throw new Exception("Failed to initialize RtcEngine: invalid app id");
        }
        RtcEngine engine = new RtcEngine(config);
        synchronized (LOCK) {
            ENGINES.add(engine);
        }
        ContextUtils.initialize(config.mContext);
        return engine;
    }

    /**
     * The SDK keeps one engine per process and this destroys it: here every engine created in this process
     * leaves its channel (without callbacks, as after destroy none are delivered) and stops working.
     */
    public static void destroy() {
        synchronized (LOCK) {
            for (RtcEngine engine : ENGINES) {
                engine.leaveLocked(false);
                engine.destroyed = true;
                engine.handlers.clear();
            }
            ENGINES.clear();
        }
    }

    public boolean addHandler(IRtcEngineEventHandler handler) {
        return handler != null && handlers.addIfAbsent(handler);
    }

    public boolean removeHandler(IRtcEngineEventHandler handler) {
        return handlers.remove(handler);
    }

    /**
     * The token argument is never read here, so a missing or wrong token never fails a join in
     * this stub, unlike the SDK, which checks the token when the project requires one.
     */
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        synchronized (LOCK) {
            if (destroyed) {
                return Constants.ERR_NOT_INITIALIZED;
            }
            if (channelId == null || channelId.isEmpty()) {
                return Constants.ERR_INVALID_ARGUMENT;
            }
            if (channelKey != null) {
                return Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            if (options != null) {
                if (options.channelProfile != null) {
                    channelProfile = options.channelProfile;
                }
                if (options.clientRoleType != null) {
                    role = options.clientRoleType;
                }
            }
            String key = appId + "/" + channelId;
            Map<Integer, RtcEngine> members = CHANNELS.computeIfAbsent(key, k -> new LinkedHashMap<>());
            int assigned = uid;
            // uid 0 asks the SDK to choose a free one.
            while (assigned == 0 || members.containsKey(assigned)) {
                if (uid != 0) {
                    return Constants.ERR_JOIN_CHANNEL_REJECTED;
                }
                assigned = ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
            }
            this.channelKey = key;
            this.uid = assigned;
            this.joinedAtMillis = System.currentTimeMillis();
            final int me = assigned;
            // This stub reports elapsed as 0 here and in the onUserJoined calls below. The SDK
            // instead reports the milliseconds since joinChannel was called.
            post(h -> h.onJoinChannelSuccess(channelId, me, 0));
            for (RtcEngine other : members.values()) {
                if (other.announced()) {
                    final int otherUid = other.uid;
                    post(h -> h.onUserJoined(otherUid, 0));
                    if (other.sendsVideo()) {
                        post(h -> h.onRemoteVideoStateChanged(otherUid, Constants.REMOTE_VIDEO_STATE_DECODING,
                                Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, 0));
                    }
                }
            }
            members.put(assigned, this);
            if (announced()) {
                announceJoined();
            }
            return Constants.ERR_OK;
        }
    }

    public int leaveChannel() {
        synchronized (LOCK) {
            if (destroyed) {
                return Constants.ERR_NOT_INITIALIZED;
            }
            leaveLocked(true);
            return Constants.ERR_OK;
        }
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            if (destroyed) {
                return Constants.ERR_NOT_INITIALIZED;
            }
            int oldRole = this.role;
            if (oldRole == role) {
                return Constants.ERR_OK;
            }
            boolean wasAnnounced = channelKey != null && announced();
            this.role = role;
            if (channelKey != null) {
                post(h -> h.onClientRoleChanged(oldRole, role, new IRtcEngineEventHandler.ClientRoleOptions()));
                if (!wasAnnounced && announced()) {
                    announceJoined();
                } else if (wasAnnounced && !announced()) {
                    final int me = uid;
                    forOthers(other -> other.post(h -> h.onUserOffline(me, Constants.USER_OFFLINE_BECOME_AUDIENCE)));
                }
            }
            return Constants.ERR_OK;
        }
    }

    public int enableVideo() {
        return setVideo(() -> videoEnabled = true);
    }

    public int enableLocalVideo(boolean enabled) {
        return setVideo(() -> localVideoEnabled = enabled);
    }

    public int startPreview() {
        return setVideo(() -> previewing = true);
    }

    public int stopPreview() {
        return setVideo(() -> previewing = false);
    }

    public int switchCamera() {
        synchronized (LOCK) {
            CameraCapturerConfiguration.CAMERA_DIRECTION now = cameraConfiguration.cameraDirection;
            cameraConfiguration = new CameraCapturerConfiguration(
                    now == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                            ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
                            : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT);
            return Constants.ERR_OK;
        }
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        if (config == null) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            cameraConfiguration = config;
            return Constants.ERR_OK;
        }
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            encoderConfiguration = config;
            return Constants.ERR_OK;
        }
    }

    public int setupLocalVideo(VideoCanvas local) {
        synchronized (LOCK) {
            localCanvas = local;
            return Constants.ERR_OK;
        }
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (LOCK) {
            remoteCanvases.put(remote.uid, remote);
            return Constants.ERR_OK;
        }
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (LOCK) {
            localAudioMuted = muted;
            return Constants.ERR_OK;
        }
    }

    /** This engine stops (or resumes) playing broadcaster [uid]'s sound; nothing is played here. */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        synchronized (LOCK) {
            if (muted) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid);
            return Constants.ERR_OK;
        }
    }

    public int setAudioProfile(int profile) {
        synchronized (LOCK) {
            audioProfile = profile;
            return Constants.ERR_OK;
        }
    }

    /**
     * The mode argument is ignored and only the on/off flag is kept, unlike the SDK, which uses
     * mode to choose how noise suppression is applied.
     */
    public int setAINSMode(boolean enabled, int mode) {
        synchronized (LOCK) {
            ainsEnabled = enabled;
            return Constants.ERR_OK;
        }
    }

    // region internals (callers hold LOCK unless said otherwise)

    /** Broadcasters, and everybody in a communication channel, are seen by the other members. */
    private boolean announced() {
        return role == Constants.CLIENT_ROLE_BROADCASTER || channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION;
    }

    private boolean sendsVideo() {
        return announced() && videoEnabled && localVideoEnabled && previewing;
    }

    private void announceJoined() {
        final int me = uid;
        final boolean video = sendsVideo();
        forOthers(other -> {
            other.post(h -> h.onUserJoined(me, other.elapsed()));
            if (video) {
                other.post(h -> h.onRemoteVideoStateChanged(me, Constants.REMOTE_VIDEO_STATE_DECODING,
                        Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, other.elapsed()));
            }
        });
    }

    /** Runs a video setting change and reports what it changed to this engine and to the others. */
    private int setVideo(Runnable change) {
        synchronized (LOCK) {
            if (destroyed) {
                return Constants.ERR_NOT_INITIALIZED;
            }
            boolean capturedBefore = videoEnabled && localVideoEnabled && previewing;
            boolean sentBefore = channelKey != null && sendsVideo();
            change.run();
            boolean capturedNow = videoEnabled && localVideoEnabled && previewing;
            boolean sentNow = channelKey != null && sendsVideo();
            if (capturedBefore != capturedNow) {
                int state = capturedNow
                        ? Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING
                        : Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED;
                post(h -> h.onLocalVideoStateChanged(Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY, state,
                        Constants.LOCAL_VIDEO_STREAM_REASON_OK));
            }
            if (sentBefore != sentNow) {
                final int me = uid;
                int state = sentNow ? Constants.REMOTE_VIDEO_STATE_DECODING : Constants.REMOTE_VIDEO_STATE_STOPPED;
                int reason = sentNow
                        ? Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED
                        : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED;
                forOthers(other -> other.post(h -> h.onRemoteVideoStateChanged(me, state, reason, other.elapsed())));
            }
            return Constants.ERR_OK;
        }
    }

    private void leaveLocked(boolean report) {
        if (channelKey == null) {
            return;
        }
        final int me = uid;
        if (announced()) {
            final boolean video = sendsVideo();
            forOthers(other -> {
                if (video) {
                    other.post(h -> h.onRemoteVideoStateChanged(me, Constants.REMOTE_VIDEO_STATE_STOPPED,
                            Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_OFFLINE, other.elapsed()));
                }
                other.post(h -> h.onUserOffline(me, Constants.USER_OFFLINE_QUIT));
            });
        }
        Map<Integer, RtcEngine> members = CHANNELS.get(channelKey);
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        stats.users = members == null ? 1 : members.size();
        if (members != null) {
            members.remove(me);
            if (members.isEmpty()) {
                CHANNELS.remove(channelKey);
            }
        }
        channelKey = null;
        uid = 0;
        remoteCanvases.clear();
        if (report) {
            post(h -> h.onLeaveChannel(stats));
        }
    }

    private void forOthers(Consumer<RtcEngine> action) {
        Map<Integer, RtcEngine> members = CHANNELS.get(channelKey);
        if (members == null) {
            return;
        }
        for (RtcEngine other : new ArrayList<>(members.values())) {
            if (other != this) {
                action.accept(other);
            }
        }
    }

    private int elapsed() {
        return channelKey == null ? 0 : (int) (System.currentTimeMillis() - joinedAtMillis);
    }

    /** Delivers a callback to this engine's handlers on the event thread, in the order posted. */
    private void post(Consumer<IRtcEngineEventHandler> callback) {
        EVENTS.execute(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                callback.accept(handler);
            }
        });
    }

    // endregion
}
