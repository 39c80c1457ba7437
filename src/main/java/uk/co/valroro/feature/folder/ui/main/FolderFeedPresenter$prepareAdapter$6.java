/*
 * The body of the no-op that FolderFeedPresenter's view-lifecycle observer sets as the unlock
 * refresh when the view is destroyed, so an unlock finishing later refreshes nothing.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Unit;

public final class FolderFeedPresenter$prepareAdapter$6 {

    private FolderFeedPresenter$prepareAdapter$6() {
    }

    public static Unit noOp() {
        return Unit.INSTANCE;
    }
}
