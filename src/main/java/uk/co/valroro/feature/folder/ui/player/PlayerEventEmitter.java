/*
 * RxJava ObservableOnSubscribe that starts one of four Player-backed observables. It stores a
 * player and a case number. Each subscription passes the player and that subscriber's new emitter
 * to the matching static subscribe routine, so subscribers get separate emitters but share the
 * same player.
 */
package uk.co.valroro.feature.folder.ui.player;

import androidx.media3.common.Player;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PlayerEventEmitter implements ObservableOnSubscribe {
    /**
     * Values 0 to 2 pick subscribeCase0 to subscribeCase2; any other value uses subscribeCase3.
     */
    public final int caseIndex;
    public final Player player;

    public PlayerEventEmitter(Player player, int i) {
        this.caseIndex = i;
        this.player = player;
    }

    // Starts the player subscription selected by caseIndex.
    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        int index = this.caseIndex;
        // The same player instance is used for every subscription made through this object.
        Player currentPlayer = this.player;
        switch (index) {
            case 0:
                PlayerRxKt.subscribeCase0(currentPlayer, observableEmitter);
                return;
            case 1:
                PlayerRxKt.subscribeCase1(currentPlayer, observableEmitter);
                return;
            case 2:
                PlayerRxKt.subscribeCase2(currentPlayer, observableEmitter);
                return;
            default:
                PlayerRxKt.subscribeCase3(currentPlayer, observableEmitter);
                return;
        }
    }
}
