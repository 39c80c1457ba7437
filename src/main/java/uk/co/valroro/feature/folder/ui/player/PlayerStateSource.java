/*
 * Kotlin Function1 that serves three handlers with one class. Besides a case number it stores two
 * untyped objects and a long. The three-argument constructor always sets case 2, while the
 * four-argument one takes the case from the caller. invoke casts the stored objects and its
 * argument to what the chosen static handler needs.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;

public final class PlayerStateSource implements Function1 {
    public final int caseIndex;

    public final Object first;

    public final Object second;

    /**
     * Passed unchanged as the long argument of whichever handler runs.
     */
    public final long longValue;

    public PlayerStateSource(FetchLiveStreamUrl fetchLiveStreamUrl, long value, Single single) {
        this.caseIndex = 2;
        this.first = fetchLiveStreamUrl;
        this.longValue = value;
        this.second = single;
    }

    /**
     * Only 0 or 1 give matching types here; any other value routes to the default branch, and the
     * PlayerViewStateStream then fails the FetchLiveStreamUrl cast with ClassCastException.
     */
    public PlayerStateSource(PlayerViewStateStream playerViewStateStream, Player player, long value, int i) {
        this.caseIndex = i;
        this.first = playerViewStateStream;
        this.second = player;
        this.longValue = value;
    }

    // Cases 0 and 1 hold a stream and a player, case 2 a FetchLiveStreamUrl and a Single.
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The argument must be a Long in this case; a PlayerViewState belongs to case 1.
                return PlayerViewStateStream.onTick((PlayerViewStateStream) this.first, (Player) this.second, this.longValue, (Long) obj);
            case 1:
                return PlayerViewStateStream.onViewState((PlayerViewStateStream) this.first, (Player) this.second, this.longValue, (PlayerViewState) obj);
            default:
                return FetchLiveStreamUrl.onConfiguration((FetchLiveStreamUrl) this.first, this.longValue, (Single) this.second, (Configuration) obj);
        }
    }
}
