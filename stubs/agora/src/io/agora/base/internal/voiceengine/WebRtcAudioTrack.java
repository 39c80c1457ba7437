// Stand-in for Agora's io.agora.base.internal.voiceengine.WebRtcAudioTrack (Agora RTC SDK 4.x, native): the
// SDK-wide playback route callback the app clears on close. The stand-in plays no audio, so it only holds it.
package io.agora.base.internal.voiceengine;

public class WebRtcAudioTrack {

    public interface TrackRouteCallback {
        void onTrackRouteChanged(int route);
    }

    private static volatile TrackRouteCallback trackRouteCallback;

    public static void setTrackRouteCallback(TrackRouteCallback callback) {
        trackRouteCallback = callback;
    }
}
