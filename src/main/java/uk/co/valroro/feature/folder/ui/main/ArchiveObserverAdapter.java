/*
 * One-argument callback bound to an ArchiveFolderFragment; the kind code picks the fragment
 * handler that receives the argument: 0 a folder Result, 1 an ArchiveViewModel.OnRefreshPage, 2 a
 * BookmarkViewModel.OnBookmarked, anything else a BookmarkViewModel.OnBookmarkLoaded.
 */
package uk.co.valroro.feature.folder.ui.main;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel;

public final class ArchiveObserverAdapter implements Function1 {

    public final int kind;

    public final ArchiveFolderFragment fragment;

    public ArchiveObserverAdapter(ArchiveFolderFragment archiveFolderFragment, int kind) {
        this.kind = kind;
        this.fragment = archiveFolderFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ArchiveFolderFragment archiveFolderFragment = this.fragment;
        // The argument is cast without a check, so the value passed must match the kind or invoke
        // throws ClassCastException; the handler's return value is passed back unchanged.
        switch (kind) {
            case 0:
                return ArchiveFolderFragment.invokeFolderResult(archiveFolderFragment, (Result) obj);
            case 1:
                return ArchiveFolderFragment.invokeRefreshPage(archiveFolderFragment, (ArchiveViewModel.OnRefreshPage) obj);
            case 2:
                return ArchiveFolderFragment.invokeBookmarked(archiveFolderFragment, (BookmarkViewModel.OnBookmarked) obj);
            default:
                return ArchiveFolderFragment.invokeBookmarkLoaded(archiveFolderFragment, (BookmarkViewModel.OnBookmarkLoaded) obj);
        }
    }
}
