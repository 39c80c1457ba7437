/*
 * Bundles many small callbacks into one class that implements an RxJava Function, Predicate and
 * ObservableOnSubscribe, a swipe-to-refresh listener and a player controller visibility listener.
 * Each instance holds one target object and an int kind. The interface method being called,
 * together with kind, decides which static helper receives the target, and the target is cast to
 * the type that helper needs. A kind only has meaning for the method that is invoked, so the same
 * number can be valid for apply and wrong for test. A target of the wrong type for the chosen path
 * fails with ClassCastException only when the call happens.
 */
package uk.co.valroro.feature.post.ui.details;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.data.ChildrenMapper;
import uk.co.valroro.feature.paywall.ui.PageFunction;
import uk.co.valroro.feature.post.ui.addpost.ValueLambda;
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.ViewModelCallbackDispatcher;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveConsumer;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallHandler;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM;
import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;

// One callback object for several interfaces; kind selects the target call.
public final class PredicateMapper implements Function, SwipeRefreshLayout.OnRefreshListener, Predicate, PlayerView.ControllerVisibilityListener, ObservableOnSubscribe {
    /**
     * Selector shared by every interface method. Values used here range from 0 to 28, but each
     * method checks only its own subset and sends every other value to its default.
     */
    public final int kind;
    /**
     * Receiver handed to the chosen helper, and its required type depends on kind. For example,
     * kind 4 in apply needs a ViewModelCallbackDispatcher, while kind 23 in subscribe needs a
     * PlayerView.
     */
    public final Object target;

    public PredicateMapper(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public void onVisibilityChanged(int n) {
        // Kind is not consulted here. Any instance registered as a visibility listener must hold
        // an ObservableEmitter, and each visibility value n is forwarded to it.
        PlayerViewRxKt.emitVisibility((ObservableEmitter)this.target, n);
    }

    @Override
    public Object apply(Object object) {
        // The cases are listed out of numeric order, but each one matches exactly. Kinds with no
        // case, such as 3 or 13, fall to the default and reach mapPostState, so a new mapper needs
        // its own case or it becomes a post-state mapper. Kind 28 and the default both take a
        // BoundLambda target but call different mappers.
        switch (this.kind) {
            default: {
                return PostVideoPlayerViewModel.mapPostState((BoundLambda)this.target, object);
            }
            case 17: {
                return RecentPostsPagingSource.mapResponse((LambdaDispatcher)this.target, object);
            }
            case 16: {
                return AccountGroupsPagingSource.mapResponse((ValueLambda)this.target, object);
            }
            case 28: {
                return PostVideoPlayerViewModel.mapPlayerState((BoundLambda)this.target, object);
            }
            case 21: {
                return WallPagerImmersiveVM.invokeVmMapper((ImmersiveWallHandler)this.target, object);
            }
            case 6: {
                return GroupFeedViewModel.mapGroupResult((ViewModelCallbackDispatcher)this.target, object);
            }
            case 12: {
                return GroupFeedViewModel.mapRefreshResult((ViewModelCallbackDispatcher)this.target, object);
            }
            case 15: {
                return HomeViewModel.mapHomeSections((ValueLambda)this.target, object);
            }
            case 8: {
                return GroupFeedViewModel.mapPostsResult((ViewModelCallbackDispatcher)this.target, object);
            }
            case 9: {
                return GroupFeedViewModel.mapPagingData((ValueLambda)this.target, object);
            }
            case 11: {
                return GroupFeedViewModel.mapPage((ValueLambda)this.target, object);
            }
            case 10: {
                return GroupFeedViewModel.mapSnapshot((ViewModelCallbackDispatcher)this.target, object);
            }
            case 5: {
                return GroupFeedViewModel.mapFeedItems((BoundLambda)this.target, object);
            }
            case 7: {
                return GroupFeedViewModel.mapFolderChildren((ChildrenMapper)this.target, object);
            }
            case 4: {
                return GroupFeedViewModel.mapFeed((ViewModelCallbackDispatcher)this.target, object);
            }
            case 1: {
                return PostDetailsViewModel.applyDispatcher((LambdaDispatcher)this.target, object);
            }
            case 18: {
                return UpcomingEventsPagingSource.mapResponse((ValueLambda)this.target, object);
            }
            case 14: {
                return HomeViewModel.mapHomeItems((ValueLambda)this.target, object);
            }
            case 2: {
                return PostDetailsViewModel.applyPageFunction((PageFunction)this.target, object);
            }
            case 0: {
                return PostDetailsViewModel.applyCallback((PostDetailsCallback)this.target, object);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Kind 3 refreshes the group feed. Kind 13 has an empty case that drops out of the switch
        // to the HomeFragment call below. Every other kind takes the default and runs the target
        // as a Function0.
        switch (this.kind) {
            default: {
                ImmersiveWallPagerAdapter.ViewHolder.invokeRefresh((Function0)this.target);
                return;
            }
            case 3: {
                GroupFeedFragment.refreshFeed((GroupFeedFragment)this.target);
                return;
            }
            case 13: 
        }
        // Only kind 13 reaches this line, because the default and case 3 both return before it.
        HomeFragment.onRefreshAllAdapters((HomeFragment)this.target);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        // Kind 23 leaves the switch and reaches the controller-visibility subscription below,
        // which needs a PlayerView target. All other kinds treat the target as an ExoPlayer and
        // subscribe to it with the same emitter.
        switch (this.kind) {
            default: {
                PlayerViewRxKt.subscribePlayer((ExoPlayer)this.target, observableEmitter);
                return;
            }
            case 23: 
        }
        // Only kind 23 gets here.
        PlayerViewRxKt.subscribeControllerVisibility((PlayerView)this.target, observableEmitter);
    }

    @Override
    public boolean test(Object object) {
        // All four paths need an ImmersiveConsumer target. Kind 20 falls through to the
        // immersive-wall UI-state test, kinds 25 and 26 choose the playback and visibility
        // filters, and any other kind filters player state. The returned boolean decides whether
        // the item passes downstream.
        switch (this.kind) {
            default: {
                return PostVideoPlayerFragment.filterPlayerState((ImmersiveConsumer)this.target, object);
            }
            case 26: {
                return PostVideoPlayerFragment.filterVisibilityState((ImmersiveConsumer)this.target, object);
            }
            case 25: {
                return PostVideoPlayerFragment.filterPlaybackState((ImmersiveConsumer)this.target, object);
            }
            case 20: 
        }
        // Only kind 20 reaches this test.
        return WallPagerImmersiveVM.testUiState((ImmersiveConsumer)this.target, object);
    }
}
