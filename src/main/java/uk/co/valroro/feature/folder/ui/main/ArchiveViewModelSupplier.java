/*
 * Zero-argument callback bound to an ArchiveViewModel: kind 0 calls handlePdfDismissed, any other
 * kind calls onPdfConsumed, and the handler's result is returned as is.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.jvm.functions.Function0;

public final class ArchiveViewModelSupplier implements Function0 {

    public final int kind;

    public final ArchiveViewModel viewModel;

    /**
     * Takes the view model first and the kind second; both are final, so an instance always runs
     * the same handler.
     */
    public ArchiveViewModelSupplier(ArchiveViewModel archiveViewModel, int kind) {
        this.kind = kind;
        this.viewModel = archiveViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ArchiveViewModel archiveViewModel = this.viewModel;
        switch (kind) {
            case 0:
                return ArchiveViewModel.handlePdfDismissed(archiveViewModel);
            default:
                return ArchiveViewModel.onPdfConsumed(archiveViewModel);
        }
    }
}
