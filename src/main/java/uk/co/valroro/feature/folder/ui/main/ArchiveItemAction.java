/*
 * One-argument callback bound to an ArchiveViewModel that forwards its argument to one of six
 * static view model handlers chosen by the kind code.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.domain.Folder;

public final class ArchiveItemAction implements Function1 {

    public final int kind;

    public final ArchiveViewModel viewModel;

    public ArchiveItemAction(ArchiveViewModel archiveViewModel, int kind) {
        this.kind = kind;
        this.viewModel = archiveViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ArchiveViewModel archiveViewModel = this.viewModel;
        // Expected argument types by kind: 0 a Pair, 1 and 4 a Throwable, 2, 3 and default a
        // Folder; any other type throws ClassCastException, while a wrong kind with a fitting type
        // quietly runs another handler.
        switch (kind) {
            case 0:
                return ArchiveViewModel.applyConnection(archiveViewModel, (Pair) obj);
            case 1:
                return ArchiveViewModel.onFolderError(archiveViewModel, (Throwable) obj);
            case 2:
                return ArchiveViewModel.handleFolderLoaded(archiveViewModel, (Folder) obj);
            case 3:
                return ArchiveViewModel.trackFolder(archiveViewModel, (Folder) obj);
            case 4:
                return ArchiveViewModel.handlePdfError(archiveViewModel, (Throwable) obj);
            default:
                return ArchiveViewModel.pagingLiveDataFor(archiveViewModel, (Folder) obj);
        }
    }
}
