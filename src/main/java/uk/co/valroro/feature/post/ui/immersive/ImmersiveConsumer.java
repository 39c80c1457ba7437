/*
 * A single Function1 class covers many unrelated one-argument callbacks. Each instance holds a
 * fixed integer set at construction. invoke casts its argument to the type that integer's target
 * expects and forwards it to a static method in the wall pager, scheduled feed, video player, wall
 * feed, widget, link preview or billing code, returning that method's result unchanged. The
 * argument's type is only checked at the cast, so each caller must pair the selector with an
 * argument of the matching type.
 */
package uk.co.valroro.feature.post.ui.immersive;

import android.app.Dialog;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment;
import uk.co.valroro.feature.post.ui.video.PlayerCombinedState;
import uk.co.valroro.feature.post.ui.video.PostExoPlayerFactory;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.OpenNewMembers;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM;
import uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock;
import uk.co.valroro.feature.video.domain.UrlVideo;
import uk.co.valroro.lib.pagination.domain.Page;

/* Dispatches to one of several single-argument lambdas, chosen by the selector. */
public final class ImmersiveConsumer implements Function1 {
    /**
     * Fixed for the life of the instance. Values 0 to 28 each pick a named case, and every other
     * value, including negatives, falls through to the default branch.
     */
    public final int selector;

    /**
     * The selector is not validated here, so an out-of-range value only shows up later, when
     * invoke takes the default branch.
     */
    public ImmersiveConsumer(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch casts obj without checking it first. A mismatched argument throws
        // ClassCastException before the target runs, while null passes any cast and reaches the
        // target as is. For example, new ImmersiveConsumer(7).invoke(player) casts player to
        // ExoPlayer and returns PostVideoPlayerFragment.releasePlayerStop(player).
        switch (this.selector) {
            // Selectors 0 to 2 serve WallPagerImmersiveVM: two failure handlers that take a
            // Throwable, and a readiness check on an EndlessList.
            case 0:
                return WallPagerImmersiveVM.onShouldRefreshError((Throwable) obj);
            case 1:
                return WallPagerImmersiveVM.isReadyList((EndlessList) obj);
            case 2:
                return WallPagerImmersiveVM.onPostUpdateFailure((Throwable) obj);
            case 3:
                return ScheduledFeedFragment.handleText((String) obj);
            case 4:
                return ScheduledFeedFragment.setUpWallWidget((WallWidget) obj);
            case 5:
                return PostExoPlayerFactory.configurePlayer((ExoPlayer) obj);
            case 6:
                return PostExoPlayerFactory.applyPlayerDefaults((ExoPlayer) obj);
            case 7:
                return PostVideoPlayerFragment.releasePlayerStop((ExoPlayer) obj);
            // Selectors 8 to 14 all take the same PlayerCombinedState and pair checks with
            // consumers for the error, ended and ready states, so related callbacks differ only by
            // selector.
            case 8:
                return PostVideoPlayerFragment.logPlayerState((PlayerCombinedState) obj);
            case 9:
                return PostVideoPlayerFragment.hasPlaybackErrorCheck((PlayerCombinedState) obj);
            case 10:
                return PostVideoPlayerFragment.logPlaybackExceptionConsumed((PlayerCombinedState) obj);
            case 11:
                return PostVideoPlayerFragment.isPlayerEnded((PlayerCombinedState) obj);
            case 12:
                return PostVideoPlayerFragment.consumeEndedState((PlayerCombinedState) obj);
            case 13:
                return PostVideoPlayerFragment.isReadyState((PlayerCombinedState) obj);
            case 14:
                return PostVideoPlayerFragment.consumeReadyState((PlayerCombinedState) obj);
            case 15:
                return PostVideoPlayerViewModel.mapUrlVideo((UrlVideo) obj);
            case 16:
                return PostVideoPlayerViewModel.onVideoFailure((Throwable) obj);
            // Selectors 16 to 24 are failure handlers that take a Throwable, for the video view
            // model, in-app events, new members, the wall feed and visibility tracking.
            case 17:
                return InAppEventViewModel.onEventFailure((Throwable) obj);
            case 18:
                return OpenNewMembers.onOpenFailure((Throwable) obj);
            case 19:
                return OpenNewMembers.onLoadFailure((Throwable) obj);
            case 20:
                return WallFeedPresenter.handleDialog((Dialog) obj);
            case 21:
                return WallFeedViewModel.onRefreshFailure((Throwable) obj);
            case 22:
                return WallFeedViewModel.onLoadFailure((Throwable) obj);
            case 23:
                return WallFeedViewModel.onUpdateFailure((Throwable) obj);
            case 24:
                return WallItemVisibilityTracker.onTrackingFailure((Throwable) obj);
            // Selectors 25 to 27 map paged or API data: a Page, a ScheduledPostsDto, and a raw
            // List whose element type the cast cannot check.
            case 25:
                return WallWidgetVM.mapPage((Page) obj);
            case 26:
                return HasScheduledPosts.mapScheduledPosts((HasScheduledPosts.Api.ScheduledPostsDto) obj);
            case 27:
                return HasScheduledPosts.mapPostList((List) obj);
            case 28:
                return LinkPreviewController.renderState((LinkPreviewController.PreviewViewModel.State) obj);
            // Reached by any selector other than 0 to 28, for example 29 or -1, so such an
            // instance always expects a CreatePaymentLock.State.
            default:
                return GoogleBillingPurchaseItem.logPaymentLockReceived((CreatePaymentLock.State) obj);
        }
    }
}
