/*
 * Kotlin Function1 of the player state stream: given a (player, events) pair it restarts the
 * state reads for that player, with the stream and its seek step stored at construction.
 */
package uk.co.valroro.feature.folder.ui.player;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PlayerEventSource implements Function1 {
    public final PlayerViewStateStream stream;

    public final long rewindFastForwardMs;

    public PlayerEventSource(PlayerViewStateStream stream, long rewindFastForwardMs) {
        this.stream = stream;
        this.rewindFastForwardMs = rewindFastForwardMs;
    }

    @Override
    public final Object invoke(Object obj) {
        return PlayerViewStateStream.onPlayerEvent(stream, rewindFastForwardMs, (Pair) obj);
    }
}
