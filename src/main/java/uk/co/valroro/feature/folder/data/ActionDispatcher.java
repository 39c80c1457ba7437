/*
 * Turns one stored callback object into an RxJava Function or Predicate. It switches on an integer
 * kind and forwards to a static helper on the repository, use-case, view-model or player classes.
 * The constructor stores the object without a type, so the kind given with it must match the cast
 * that its case performs. A mismatch surfaces only when apply or test runs, as a
 * ClassCastException. apply and test read the same kind field. A kind meant for filtering
 * therefore falls into apply's default branch if apply is called, and the reverse holds too.
 */
package uk.co.valroro.feature.folder.data;

import binding.StringDispatchFunction;

import androidx.media3.common.MediaItem;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel;
import uk.co.valroro.feature.folder.ui.main.UiAssetsSource;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerConnection;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream;

public final class ActionDispatcher implements Function, Predicate {
    // Selects the target of apply or test; the captured object's type depends on it.
    public final int kind;
    /**
     * The object stored at construction is passed to the chosen helper as its first argument. Case
     * 16 casts it to a MediaItem rather than to a function type.
     */
    public final Object function;

    /**
     * Arguments come in the order (object, kind), and nothing here checks that the two belong
     * together.
     */
    public ActionDispatcher(Object function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Each case casts the stored object to the type its helper expects and passes the incoming
     * stream value through unchanged. Any kind without its own case, including 27 and negative
     * numbers, falls into the default branch. For example, kind 9 casts to StringDispatchFunction
     * and returns GetAlbumMediaItems.applyStringDispatch(function, obj).
     */
    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        Object function = this.function;
        switch (kind) {
            case 0:
                return ArchiveRepository.applyValueCallback((callbacks.ValueCallback) function, obj);
            case 1:
                return ArchiveRepository.applyFolderAction((FolderActionFunction) function, obj);
            case 2:
                return ArchiveRepository.applyOwnedProducts((OwnedProductsFunction) function, obj);
            case 3:
                return ArchiveRepository.applyLandingFolderAction((FolderActionFunction) function, obj);
            case 4:
                return ArchiveRepository.applyResultCallback((callbacks.ResultCallback) function, obj);
            case 5:
                return ArchiveRepository.applyLandingOwnedProducts((OwnedProductsFunction) function, obj);
            case 6:
                return ArchiveRepository.applyLandingResultCallback((callbacks.ResultCallback) function, obj);
            case 7:
                return ArchiveRepository.applyPaywallFunction((PaywallSingleFunction) function, obj);
            case 8:
                return ArchiveRepository.applyBookmarkCallback((uk.co.valroro.feature.bookmark.ui.BookmarkCallback) function, obj);
            case 9:
                return GetAlbumMediaItems.applyStringDispatch((StringDispatchFunction) function, obj);
            case 10:
                return GetFolderMediaItems.applyValueCallback((callbacks.ValueCallback) function, obj);
            case 11:
                return GetFolderMediaItems.applyBookmarkCallback((uk.co.valroro.feature.bookmark.ui.BookmarkCallback) function, obj);
            case 12:
                return GetFolderMediaItems.applyItemCallback((callbacks.ItemCallback) function, obj);
            case 13:
                return GetFolderMediaItems.applyFolderItemsCallback((FolderItemsCallback) function, obj);
            case 14:
                return GetFolderMediaItems.applyResultCallback((callbacks.ResultCallback) function, obj);
            case 15:
                return PrepareMediaItems.applyMediaItemPrepare((MediaItemPrepareFunction) function, obj);
            case 16:
                // Here the incoming value is cast to Throwable, so this kind works only where the
                // value passed in is a Throwable; anything else throws ClassCastException.
                return PrepareMediaItems.fallbackOnError((MediaItem) function, (Throwable) obj);
            case 17:
                return PrepareMediaItems.applyDeeplinkCallback((uk.co.valroro.feature.deeplink.DeeplinkCallback) function, obj);
            case 18:
                return ArchiveViewModel.applyArchiveCallback((uk.co.valroro.feature.folder.ui.main.ArchiveCallback) function, obj);
            case 19:
                return ArchiveViewModel.applyAssetsCallback((uk.co.valroro.feature.folder.ui.main.AssetsCallback) function, obj);
            case 20:
                return ArchiveViewModel.applyPlayerStateCallback((PlayerStateCallback) function, obj);
            case 21:
                return UiAssetsSource.applyAssetsCallback((uk.co.valroro.feature.folder.ui.main.AssetsCallback) function, obj);
            case 22:
                return FolderPlayerConnection.applyPlayerCallback((uk.co.valroro.feature.folder.ui.player.PlayerCallback) function, obj);
            case 23:
                return FolderPlayerConnection.applyDeleteAccountCallback((uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountCallback) function, obj);
            case 24:
                return FolderPlayerConnection.applyPlayerStateCallback((PlayerStateCallback) function, obj);
            case 25:
                return FolderPlayerConnection.applyPlayerStateUpdate((PlayerStateCallback) function, obj);
            case 26:
                return MediaBrowserController.applyResultCallback((callbacks.ResultCallback) function, obj);
            default:
                return MediaBrowserController.applyFolderItemsCallback((FolderItemsCallback) function, obj);
        }
    }

    /**
     * Only kind 28 selects filterPlayerState. Every other kind goes to
     * filterDeleteAccountCallback, including the kinds that apply uses.
     */
    @Override
    public boolean test(Object obj) {
        int kind = this.kind;
        Object function = this.function;
        switch (kind) {
            case 28:
                return PlayerViewStateStream.filterPlayerState((PlayerStateCallback) function, obj);
            default:
                return PlayerViewStateStream.filterDeleteAccountCallback((uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountCallback) function, obj);
        }
    }
}
