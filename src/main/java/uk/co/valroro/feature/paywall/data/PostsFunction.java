/*
 * Routes one Kotlin one-argument call to one of thirty static targets spread across paywall, post
 * data and feed screen classes. The index fixed at construction is the only state, and invoke
 * casts its argument to the type the chosen target expects. For example, new
 * PostsFunction(10).invoke(linkDto) casts to PostShareLinkResponseDto and returns
 * PostsRepository.toShareLink(linkDto).
 */
package uk.co.valroro.feature.paywall.data;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.NotificationBlockResponseDto;
import uk.co.valroro.feature.post.data.PostDto;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostResponseDtoInternal;
import uk.co.valroro.feature.post.data.PostShareLinkResponseDto;
import uk.co.valroro.feature.post.data.ReportResponseDto;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.domain.PostUploadedRepository;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.WallPostsSetMetadata;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;

public final class PostsFunction implements Function1 {
    /**
     * The index and the argument type must agree. An index pointing at a Throwable handler but
     * given a String throws ClassCastException inside invoke.
     */
    public final int index;

    public PostsFunction(int i8) {
        this.index = i8;
    }

    @Override
    public final Object invoke(Object obj) {
        // Dispatches to the lambda body selected by index
        switch (this.index) {
            // Cases 0 through 4 call MulticastOperation's static handlers with only the argument,
            // unlike MulticastOperationFunction, which also passes an operation.
            case 0:
                return MulticastOperation.handleError((Throwable) obj);
            case 1:
                return MulticastOperation.handleString((String) obj);
            case 2:
                return MulticastOperation.handleFailure((Throwable) obj);
            case 3:
                return MulticastOperation.handleResult((Result) obj);
            case 4:
                return MulticastOperation.handleThrowable((Throwable) obj);
            case 5:
                // Cases 5 and 6 send Throwables to two separate PaywallViewModel handlers, so a
                // load failure and an action failure must use different indexes.
                return PaywallViewModel.handleLoadError((Throwable) obj);
            case 6:
                return PaywallViewModel.handleActionError((Throwable) obj);
            case 7:
                // Cases 7 through 16 belong to the post data layer. Case 8 is an error handler,
                // and the others convert a response DTO or Post into another value.
                return CreatePost.mapResponse((PostResponseDtoInternal) obj);
            case 8:
                return PostUploadedRepository.onUploadError((Throwable) obj);
            case 9:
                return PostsRepository.getPostId((Post) obj);
            case 10:
                return PostsRepository.toShareLink((PostShareLinkResponseDto) obj);
            case 11:
                return PostsRepository.relockPost((Post) obj);
            case 12:
                return PostsRepository.unlockPost((PostDto) obj);
            case 13:
                return PostsRepositoryV2Impl.mapNotificationBlock((NotificationBlockResponseDto) obj);
            case 14:
                return PostsRepositoryV2Impl.mapShareLink((PostShareLinkResponseDto) obj);
            case 15:
                return PostsRepositoryV2Impl.mapReport((ReportResponseDto) obj);
            case 16:
                return PostsRepositoryV2Impl.mapPostResponse((PostResponseDto) obj);
            case 17:
                // Case 17 is the only WallPostsSetMetadata target and expects a Throwable.
                return WallPostsSetMetadata.onMetadataError((Throwable) obj);
            case 18:
                // The account feed fragment uses cases 18 to 20 in the order message, error,
                // widget. The friend feed fragment uses 23 to 25 in the order error, message,
                // widget. Offsets between the two blocks are therefore not interchangeable.
                return AccountFeedFragment.onMessage((String) obj);
            case 19:
                return AccountFeedFragment.onError((Throwable) obj);
            case 20:
                return AccountFeedFragment.onWallWidget((WallWidget) obj);
            case 21:
                // Cases 21 and 22 split account feed load and refresh failures. Cases 26 to 29 do
                // the same for the friend feed and add block and report failures.
                return AccountFeedViewModel.onLoadError((Throwable) obj);
            case 22:
                return AccountFeedViewModel.onRefreshError((Throwable) obj);
            case 23:
                return FriendFeedFragment.onError((Throwable) obj);
            case 24:
                return FriendFeedFragment.onMessage((String) obj);
            case 25:
                return FriendFeedFragment.onWallWidget((WallWidget) obj);
            case 26:
                return FriendFeedViewModel.onLoadError((Throwable) obj);
            case 27:
                return FriendFeedViewModel.onRefreshError((Throwable) obj);
            case 28:
                return FriendFeedViewModel.onBlockError((Throwable) obj);
            // Case 29 and every index outside 0 to 28 end here. An out-of-range index therefore
            // casts its argument to Throwable and reaches onReportError, and a non-Throwable
            // argument throws ClassCastException.
            default:
                return FriendFeedViewModel.onReportError((Throwable) obj);
        }
    }
}
