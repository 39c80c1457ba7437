// Stand-in for Agora's io.agora.base.internal.voiceengine.WebRtcAudioRecord (Agora RTC SDK 4.x, native):
// the SDK-wide recording callbacks the app clears on close. The stand-in records no audio, so it only holds
// them.
package io.agora.base.internal.voiceengine;

public class WebRtcAudioRecord {

    public interface RecordRouteCallback {
        void onRecordRouteChanged(int route);
    }

    public interface WebRtcAudioRecordErrorCallback {
        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface WebRtcAudioRecordSamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(byte[] samples);
    }

    private static volatile RecordRouteCallback recordRouteCallback;
    private static volatile WebRtcAudioRecordErrorCallback errorCallback;
    private static volatile WebRtcAudioRecordSamplesReadyCallback samplesReadyCallback;

    public static void setRecordRouteCallback(RecordRouteCallback callback) {
        recordRouteCallback = callback;
    }

    public static void setErrorCallback(WebRtcAudioRecordErrorCallback callback) {
        errorCallback = callback;
    }

    public static void setOnAudioSamplesReady(WebRtcAudioRecordSamplesReadyCallback callback) {
        samplesReadyCallback = callback;
    }
}
