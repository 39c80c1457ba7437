/*
 * RxJava Cancellable that undoes one of six subscriptions. The constructor stores a case number
 * and two untyped objects. cancel casts them to the pair the chosen teardown needs: a Player with
 * its listener for the player event streams, an ExoPlayer with its listener for the playback-state
 * stream, or a Publish with its PubNub client.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.pubnub.api.PubNub;
import com.pubnub.api.endpoints.pubsub.Publish;

import io.reactivex.functions.Cancellable;

import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;
import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt$onPlaybackStateChanged$1$listener$1;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;

public final class PlayerDisposable implements Cancellable {
    /**
     * Values 0 to 4 select a specific teardown; any other value runs cancelPublish.
     */
    public final int caseIndex;

    /**
     * The source object: a Player for cases 0 to 3, an ExoPlayer for case 4, and a Publish
     * otherwise.
     */
    public final Object first;

    /**
     * The companion object: the matching listener for cases 0 to 4, or the PubNub client for the
     * default case.
     */
    public final Object second;

    public PlayerDisposable(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    // Releases the subscription resources selected by caseIndex.
    @Override
    public final void cancel() {
        int index = this.caseIndex;
        Object secondValue = this.second;
        Object firstValue = this.first;
        // Both objects are cast only here, so storing types that do not match the index fails with
        // ClassCastException when cancel runs, not at construction.
        switch (index) {
            case 0:
                PlayerRxKt.cancelOnError((Player) firstValue, (PlayerRxKt$onError$1$playerListener$1) secondValue);
                return;
            case 1:
                PlayerRxKt.cancelOnIsPlayingChanged((Player) firstValue, (PlayerRxKt$onIsPlayingChanged$1$playerListener$1) secondValue);
                return;
            case 2:
                PlayerRxKt.cancelOnMediaMetadataChanged((Player) firstValue, (PlayerRxKt$onMediaMetadataChanged$1$playerListener$1) secondValue);
                return;
            case 3:
                PlayerRxKt.cancelOnEvents((Player) firstValue, (PlayerRxKt$onEvents$1$playerListener$1) secondValue);
                return;
            case 4:
                PlayerViewRxKt.cancelOnPlaybackStateChanged((ExoPlayer) firstValue, (PlayerViewRxKt$onPlaybackStateChanged$1$listener$1) secondValue);
                return;
            default:
                PubNubClientImpl.cancelPublish((Publish) firstValue, (PubNub) secondValue);
                return;
        }
    }
}
