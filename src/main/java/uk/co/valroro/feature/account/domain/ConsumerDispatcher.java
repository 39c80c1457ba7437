/*
 * Adapts Kotlin Function1 callbacks to RxJava's Consumer. Each instance holds one function and a
 * selector, and accept forwards the emitted item plus that function to a static helper on an
 * account, folder, member, music or post class. Unlike the Function1 dispatchers, the item is
 * passed as a plain Object with no cast here, so any type check happens inside the helper. Nothing
 * is returned because Consumer.accept is void.
 */
package uk.co.valroro.feature.account.domain;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.common.FieldObserver;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;

// Shared consumer wrapping a function; the selector picks which static body to run.
public final class ConsumerDispatcher implements Consumer {
    public final int selector;
    /**
     * The callback handed to every helper. It is stored as given, with no null check, and this
     * class never invokes it directly.
     */
    public final Function1 function;

    public ConsumerDispatcher(Function1 function1, int selector) {
        this.selector = selector;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        int selector = this.selector;
        Function1 function1 = this.function;
        // Every branch returns right after its call, so exactly one helper runs per accept. Each
        // helper receives the item first and the function second.
        switch (selector) {
            case 0:
                AccountRepository.consumeValue(obj, function1);
                return;
            case 1:
                ApiMediaLibrarySessionCallback.applyFunctionAction(obj, function1);
                return;
            case 2:
                ApiMediaLibrarySessionCallback.applyResultAction(obj, function1);
                return;
            case 3:
                FiltersDataSource.acceptFilters(obj, function1);
                return;
            case 4:
                FiltersDataSource.acceptFilterValues(obj, function1);
                return;
            case 5:
                FiltersDataSource.acceptFilterError(obj, function1);
                return;
            case 6:
                MusicAlbumsFragmentViewModel.acceptAlbums(obj, function1);
                return;
            case 7:
                AccountFeedViewModel.acceptFeedItem(obj, function1);
                return;
            case 8:
                // Cases 8 to 13 all call methods on the FieldObserver.Companion object rather than
                // static methods of FieldObserver itself.
                FieldObserver.Companion.acceptTextChange(obj, function1);
                return;
            case 9:
                FieldObserver.Companion.acceptFocusChange(obj, function1);
                return;
            case 10:
                FieldObserver.Companion.acceptClick(obj, function1);
                return;
            case 11:
                FieldObserver.Companion.acceptCheckedChange(obj, function1);
                return;
            case 12:
                FieldObserver.Companion.acceptSelection(obj, function1);
                return;
            case 13:
                FieldObserver.Companion.acceptValueChange(obj, function1);
                return;
            case 14:
                PostOnWallViewModel.acceptPostResult(obj, function1);
                return;
            case 15:
                PostVideoPlayerViewModel.acceptPlayerState(obj, function1);
                return;
            default:
                // Selector 16 and any value above 16 or below 0 reach acceptPlaybackError.
                PostVideoPlayerViewModel.acceptPlaybackError(obj, function1);
                return;
        }
    }
}
