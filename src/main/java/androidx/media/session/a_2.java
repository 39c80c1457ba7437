/*
 * Collects thin static wrappers over platform classes from newer Android releases: the media
 * metrics builders for playback, playback state and track change events, and the exception raised
 * when a foreground service may not start. Callers create a builder with i or l and fill it
 * through the setter helpers. For playback metrics they tag it with a fixed player name and
 * version through j and x. The exception helpers let a caller test an IllegalStateException with
 * v, cast it with b and read its message with m.
 */
package androidx.media.session;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class /* synthetic */ a_2 {
    /**
     * Each TrackChangeEvent setter helper (A, B, C, D, p, q, r, y, z) works on the builder passed
     * in and returns nothing, so the caller keeps its own reference to that builder.
     */
    public static /* synthetic */ void A(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static /* synthetic */ void B(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static /* synthetic */ void C(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    public static /* synthetic */ void D(TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }

    /**
     * Throws ClassCastException unless v returns true for the same exception, so call v first.
     */
    public static /* synthetic */ ForegroundServiceStartNotAllowedException b(IllegalStateException illegalStateException) {
        return (ForegroundServiceStartNotAllowedException) illegalStateException;
    }

    public static /* synthetic */ PlaybackMetrics.Builder i() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * Returns the builder so the call can be chained straight into x.
     */
    public static /* synthetic */ PlaybackMetrics.Builder j(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static /* synthetic */ PlaybackStateEvent.Builder l() {
        return new PlaybackStateEvent.Builder();
    }

    public static /* synthetic */ String m(ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
        return foregroundServiceStartNotAllowedException.getMessage();
    }

    public static /* synthetic */ void n(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }

    /**
     * Unlike the other setters it takes no value from the caller; the track state is fixed.
     */
    public static /* synthetic */ void p(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static /* synthetic */ void q(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static /* synthetic */ void r(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static /* synthetic */ boolean v(IllegalStateException illegalStateException) {
        return illegalStateException instanceof ForegroundServiceStartNotAllowedException;
    }

    public static /* synthetic */ PlaybackMetrics.Builder x(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.5.1");
    }

    public static /* synthetic */ void y(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static /* synthetic */ void z(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }
}
