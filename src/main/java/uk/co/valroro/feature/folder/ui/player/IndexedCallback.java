/*
 * Wraps one of two FolderPlaybackActivity callbacks as a Kotlin Function1, with the case chosen at
 * construction. invoke casts its argument to the type that case expects and returns whatever the
 * static activity handler returns.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function1 {
    /**
     * Only 0 is matched explicitly. Every other value, negatives included, takes the Pair path, so
     * an instance built with a non-zero index throws ClassCastException if it is handed a Player.
     */
    public final int caseIndex;
    public final FolderPlaybackActivity activity;

    public IndexedCallback(FolderPlaybackActivity folderPlaybackActivity, int i) {
        this.caseIndex = i;
        this.activity = folderPlaybackActivity;
    }

    // Case 0 receives a Player, every other case a Pair.
    @Override
    public final Object invoke(Object obj) {
        int index = this.caseIndex;
        FolderPlaybackActivity folderPlaybackActivity = this.activity;
        switch (index) {
            case 0:
                return FolderPlaybackActivity.onPlayerReady((Player) obj, folderPlaybackActivity);
            default:
                // A null argument passes this cast and reaches onPairEmitted as null.
                Pair pair = (Pair) obj;
                return FolderPlaybackActivity.onPairEmitted(folderPlaybackActivity, pair);
        }
    }
}
