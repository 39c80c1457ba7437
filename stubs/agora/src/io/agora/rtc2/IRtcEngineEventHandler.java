// Stand-in for Agora's io.agora.rtc2.IRtcEngineEventHandler (Agora RTC SDK 4.x, native): the callbacks the
// stand-in RtcEngine reports (joins, leaves, role changes, video states, errors), with the SDK's signatures.
// Every callback does nothing unless overridden.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
    }

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int reason) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onError(int err) {
    }

    /** Call statistics; the stand-in fills the duration and the user count. */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class ClientRoleOptions {
        public int audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY;
    }
}
