/*
 * Kotlin Function1 that binds a Player and a FolderPlaybackActivity for one of two activity
 * handlers. Which constructor overload is used decides the case. invoke then passes the bound
 * player, the activity and the cast argument to the matching static handler.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function1;

public final class PlayerObserver implements Function1 {
    public final int caseIndex;
    public final Player player;
    public final FolderPlaybackActivity activity;

    /**
     * Passing the player first selects case 0, the Boolean handler; the reversed argument order in
     * the next constructor selects case 1.
     */
    public PlayerObserver(Player player, FolderPlaybackActivity folderPlaybackActivity) {
        this.caseIndex = 0;
        this.player = player;
        this.activity = folderPlaybackActivity;
    }

    public PlayerObserver(FolderPlaybackActivity folderPlaybackActivity, Player player) {
        this.caseIndex = 1;
        this.activity = folderPlaybackActivity;
        this.player = player;
    }

    // Case 0 receives a Boolean, every other case a PlayerViewState.
    @Override
    public final Object invoke(Object obj) {
        // Only the two constructors set caseIndex, to 0 or 1, so the default branch always means
        // case 1.
        switch (this.caseIndex) {
            case 0:
                // A non-Boolean argument throws ClassCastException here; null passes the cast.
                return FolderPlaybackActivity.onPlayerBooleanChanged(this.player, this.activity, (Boolean) obj);
            default:
                return FolderPlaybackActivity.onViewStateChanged(this.activity, this.player, (PlayerViewState) obj);
        }
    }
}
