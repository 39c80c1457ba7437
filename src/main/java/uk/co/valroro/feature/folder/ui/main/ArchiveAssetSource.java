/*
 * One-argument callback that keeps a target, a stored argument and a kind code, and on invoke
 * calls one of five static handlers with those two values plus the call's own argument, each cast
 * to the types that kind needs. The handlers belong to ArchiveViewModel, FolderFeedPresenter and
 * UiAssetsSource.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.domain.Asset;
import uk.co.valroro.lib.pagination.LayoutFactories;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;
import uk.co.valroro.lib.pagination.domain.Page;

public final class ArchiveAssetSource implements Function1 {

    public final int kind;

    public final Object target;

    public final Object argument;

    public ArchiveAssetSource(int kind, Object obj, Object argument) {
        this.kind = kind;
        this.target = obj;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ArchiveViewModel.applyResolve((ArchiveViewModel) this.target, (String) this.argument, (Configuration.Navigation) obj);
            case 1:
                // Here the stored argument is passed first and the target second, the reverse of
                // the other cases.
                return ArchiveViewModel.handleRedirect((Asset.Document) this.argument, (ArchiveViewModel) this.target, (String) obj);
            case 2:
                return FolderFeedPresenter.decorateOnTop((FolderFeedPresenter) this.target, (LayoutFactories) this.argument, (LoadStateAdapterFactory) obj);
            case 3:
                return FolderFeedPresenter.onFolderResult((FolderHeaderAdapter) this.target, (FolderContentAdapter) this.argument, (Result) obj);
            default:
                return UiAssetsSource.handlePage((UiAssetsSource) this.target, (String) this.argument, (Page) obj);
        }
    }

    /**
     * Shortcut for kind 1 that stores the document as the argument and the view model as the
     * target, matching what the handleRedirect case casts them to.
     */
    public ArchiveAssetSource(Asset.Document document, ArchiveViewModel archiveViewModel) {
        this.kind = 1;
        this.argument = document;
        this.target = archiveViewModel;
    }
}
