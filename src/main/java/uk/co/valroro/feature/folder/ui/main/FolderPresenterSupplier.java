/*
 * Zero-argument callback bound to a FolderFeedPresenter: kind 0 forwards to onCleanupRequested,
 * every other kind to onRefreshRequested, returning the handler's result.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;

public final class FolderPresenterSupplier implements Function0 {

    public final int kind;

    public final FolderFeedPresenter presenter;

    /**
     * The kind is fixed at construction, so one instance always triggers the same handler; cleanup
     * and refresh each need their own instance.
     */
    public FolderPresenterSupplier(FolderFeedPresenter folderFeedPresenter, int kind) {
        this.kind = kind;
        this.presenter = folderFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        FolderFeedPresenter folderFeedPresenter = this.presenter;
        switch (kind) {
            case 0:
                return FolderFeedPresenter.onCleanupRequested(folderFeedPresenter);
            default:
                return FolderFeedPresenter.onRefreshRequested(folderFeedPresenter);
        }
    }
}
