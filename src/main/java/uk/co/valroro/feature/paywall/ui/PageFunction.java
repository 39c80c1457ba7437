/*
 * Packs many unrelated callbacks into one Function1 type. The kind chosen at construction selects
 * a static handler, and the handler receives the two stored objects followed by the invocation
 * argument. The cases cover paywall purchases, mapping of posts responses, account and friend
 * feeds, post creation, post details and group feeds. The stored values are plain Object, so only
 * the casts in each case fix their types, and the caller must pair each kind with matching
 * objects. The handler's return value comes back from invoke unchanged.
 */
package uk.co.valroro.feature.paywall.ui;

import android.text.Spanned;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.Badge;
import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostsResponseDto;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.Report;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.BadgeDialogKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter;
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.details.PostDetailsViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPagingDataAdapter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM;
import uk.co.valroro.feature.purchase.domain.PurchasedItem;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;
import uk.co.valroro.lib.dialog.TextSwitchDialog;
import uk.co.valroro.lib.dialog.ThemedDialog;

public final class PageFunction implements Function1 {
    /**
     * Kinds 0 to 28 each have their own branch, and every other value, negatives included, takes
     * the default branch.
     */
    public final int kind;
    /**
     * Always passed as the handler's first argument, with a type that depends on kind: for example
     * a PaywallViewModel for 0, a PostsResponseDto for 2 and a SingleMap for 6.
     */
    public final Object first;
    /**
     * Always passed as the second argument: for example a WeakReference for kind 0, a Long for 5
     * and a List for 17.
     */
    public final Object second;

    /**
     * Nothing checks that the objects match the kind, so a mismatch only shows up as
     * ClassCastException once invoke runs.
     */
    public PageFunction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Each branch casts the stored values and the argument, then calls handler(first, second,
     * argument). For example, new PageFunction(5, repo, 42L) invoked with a Report calls
     * onPostReported(repo, 42L, report).
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            // Kind 0 reports a purchased item to the PaywallViewModel, and holds its second value
            // only through a WeakReference, which by itself does not keep the referent alive.
            case 0:
                WeakReference weakReference = (WeakReference) this.second;
                PurchasedItem item = (PurchasedItem) obj;
                return PaywallViewModel.onItemPurchased((PaywallViewModel) this.first, weakReference, item);
            // Kinds 1 to 4 each take the Paywall argument and combine it with a stored posts
            // response, repository or single-post response.
            case 1:
                PostsResponseDto postsResponseDto = (PostsResponseDto) this.second;
                Paywall paywall = (Paywall) obj;
                return GetPosts.mapResponse((GetPosts) this.first, postsResponseDto, paywall);
            case 2:
                PostsRepository postsRepository = (PostsRepository) this.second;
                Paywall paywall2 = (Paywall) obj;
                return PostsRepository.buildPageFromResponse((PostsResponseDto) this.first, postsRepository, paywall2);
            case 3:
                PostsRepository postsRepository2 = (PostsRepository) this.second;
                Paywall paywall3 = (Paywall) obj;
                return PostsRepository.loadSinglePost((PostResponseDto) this.first, postsRepository2, paywall3);
            case 4:
                PostsResponseDto postsResponseDto2 = (PostsResponseDto) this.second;
                Paywall paywall4 = (Paywall) obj;
                return PostsRepositoryV2Impl.mapPostsResponse((PostsRepositoryV2Impl) this.first, postsResponseDto2, paywall4);
            // Kind 5 stores a Long and receives the Report.
            case 5:
                Long l = (Long) this.second;
                Report report = (Report) obj;
                return PostsRepositoryV2Impl.onPostReported((PostsRepositoryV2Impl) this.first, l, report);
            // Kind 6 receives the Long and pairs it with a stored SingleMap and
            // PostsRepositoryV2Impl.
            case 6:
                PostsRepositoryV2Impl postsRepositoryV2Impl = (PostsRepositoryV2Impl) this.second;
                Long l2 = (Long) obj;
                return PostsRepositoryV2Impl.resolvePost((SingleMap) this.first, postsRepositoryV2Impl, l2);
            // Kinds 7 to 9 serve AccountFeedFragment: a link string clicked for an account, a
            // PagingData page submitted through a PostPagingDataAdapter, or a link checked against
            // a stored string.
            case 7:
                AccountFeedFragment accountFeedFragment = (AccountFeedFragment) this.second;
                String str = (String) obj;
                return AccountFeedFragment.onAccountLinkClicked((Account) this.first, accountFeedFragment, str);
            case 8:
                AccountFeedFragment accountFeedFragment2 = (AccountFeedFragment) this.second;
                PagingData pagingData = (PagingData) obj;
                return AccountFeedFragment.submitPosts((PostPagingDataAdapter) this.first, accountFeedFragment2, pagingData);
            case 9:
                String str2 = (String) obj;
                return AccountFeedFragment.onLinkClicked((AccountFeedFragment) this.first, (String) this.second, str2);
            // Kinds 10 and 11 feed AccountFeedViewModel with an upload status or a list, and kind
            // 11 keeps the source Observable as its first value.
            case 10:
                Account account = (Account) this.second;
                UploadFileStatus uploadFileStatus = (UploadFileStatus) obj;
                return AccountFeedViewModel.onUploadStatusChanged((AccountFeedViewModel) this.first, account, uploadFileStatus);
            case 11:
                AccountFeedViewModel accountFeedViewModel = (AccountFeedViewModel) this.second;
                List list = (List) obj;
                return AccountFeedViewModel.onListLoaded((Observable) this.first, accountFeedViewModel, list);
            // Kinds 12 to 14 fill a builder passed in at invocation: a ThemedDialog.Builder for a
            // badge, or a MessageDialogBuilder for a friend or a Spanned message.
            case 12:
                Badge badge = (Badge) this.second;
                ThemedDialog.Builder builder = (ThemedDialog.Builder) obj;
                return BadgeDialogKt.buildBadgeDialog((Fragment) this.first, badge, builder);
            case 13:
                Friend friend = (Friend) this.second;
                MessageDialogBuilder builder2 = (MessageDialogBuilder) obj;
                return FriendFeedFragment.buildFriendDialog((FriendFeedFragment) this.first, friend, builder2);
            case 14:
                Spanned spanned = (Spanned) this.second;
                MessageDialogBuilder builder3 = (MessageDialogBuilder) obj;
                return FriendFeedFragment.buildMessageDialog((FriendFeedFragment) this.first, spanned, builder3);
            // Kind 15 submits PagingData through a PostPagingDataAdapter for FriendFeedFragment,
            // with the same argument shape as kind 8.
            case 15:
                FriendFeedFragment friendFeedFragment = (FriendFeedFragment) this.second;
                PagingData pagingData2 = (PagingData) obj;
                return FriendFeedFragment.submitPosts((PostPagingDataAdapter) this.first, friendFeedFragment, pagingData2);
            // Kind 16 combines the stored Friend with the Configuration argument.
            case 16:
                Friend friend2 = (Friend) this.second;
                Configuration configuration = (Configuration) obj;
                return FriendFeedViewModel.onConfigurationLoaded((FriendFeedViewModel) this.first, friend2, configuration);
            // Kinds 17 to 23 cover post creation: builders for PostOnWallFragment dialogs, a
            // Boolean command result with a String, and PostOnWallViewModel steps for a Post, a
            // Pair, a state change and an upload batch.
            case 17:
                TextSwitchDialog.Builder builder4 = (TextSwitchDialog.Builder) obj;
                return PostOnWallFragment.buildSwitchDialog((PostOnWallFragment) this.first, (List) this.second, builder4);
            case 18:
                PostOnWallViewModel.State state = (PostOnWallViewModel.State) this.second;
                MessageDialogBuilder builder5 = (MessageDialogBuilder) obj;
                return PostOnWallFragment.buildStateDialog((PostOnWallFragment) this.first, state, builder5);
            case 19:
                String str3 = (String) this.second;
                Boolean it = (Boolean) obj;
                return PostCommandViewModel.onCommandResult((PostCommandViewModel) this.first, str3, it);
            case 20:
                PostOnWallViewModel.State state2 = (PostOnWallViewModel.State) this.second;
                Post post = (Post) obj;
                return PostOnWallViewModel.onPostCreated((PostOnWallViewModel) this.first, state2, post);
            // Kinds 21 and 22 keep the upstream Single or Maybe as the first value and the view
            // model as the second.
            case 21:
                PostOnWallViewModel postOnWallViewModel = (PostOnWallViewModel) this.second;
                Pair pair = (Pair) obj;
                return PostOnWallViewModel.mapPair((Single) this.first, postOnWallViewModel, pair);
            case 22:
                PostOnWallViewModel postOnWallViewModel2 = (PostOnWallViewModel) this.second;
                PostOnWallViewModel.State state3 = (PostOnWallViewModel.State) obj;
                return PostOnWallViewModel.onStateChanged((Maybe) this.first, postOnWallViewModel2, state3);
            // Kind 23 receives the finished UploadFileStatus.Batch and keeps the CreatePostOptions
            // as its second value.
            case 23:
                UploadFileStatus.Batch batch = (UploadFileStatus.Batch) obj;
                return PostOnWallViewModel.onBatchUploaded((PostOnWallViewModel) this.first, (CreatePostOptions) this.second, batch);
            // Kinds 24 to 26 serve post details. Kind 25 stores the comments response and receives
            // a Configuration, while kind 26 receives the comments response as its argument.
            case 24:
                WallWidgetVM wallWidgetVM = (WallWidgetVM) this.second;
                Result result = (Result) obj;
                return PostDetailsFragment.handleWallResult((PostDetailsFragment) this.first, wallWidgetVM, result);
            case 25:
                CommentsElementsResponse commentsElementsResponse = (CommentsElementsResponse) this.second;
                Configuration configuration2 = (Configuration) obj;
                return PostDetailsViewModel.onConfigurationLoaded((PostDetailsViewModel) this.first, commentsElementsResponse, configuration2);
            case 26:
                CommentsElementsResponse commentsElementsResponse2 = (CommentsElementsResponse) obj;
                return PostDetailsViewModel.onCommentsLoaded((PostDetailsViewModel) this.first, (String) this.second, commentsElementsResponse2);
            // Kind 27 passes an OnRefresh event, together with a RecyclerView and a
            // GroupFeedPagingDataAdapter, to a static GroupFeedPresenter handler.
            case 27:
                GroupFeedPagingDataAdapter groupFeedPagingDataAdapter = (GroupFeedPagingDataAdapter) this.second;
                InAppEventViewModel.OnRefresh onRefresh = (InAppEventViewModel.OnRefresh) obj;
                return GroupFeedPresenter.onRefreshStatic((RecyclerView) this.first, groupFeedPagingDataAdapter, onRefresh);
            // Kind 28 passes a Result together with a HottestLatestButtonAdapter and the
            // presenter.
            case 28:
                GroupFeedPresenter groupFeedPresenter = (GroupFeedPresenter) this.second;
                Result result2 = (Result) obj;
                return GroupFeedPresenter.onHottestResult((HottestLatestButtonAdapter) this.first, groupFeedPresenter, result2);
            // Every unlisted kind ends here, so the casts below decide whether an out-of-range
            // kind fails.
            default:
                PagingData pagingData3 = (PagingData) obj;
                return GroupFeedPresenter.onWallPostsSubmitted((GroupFeedPresenter) this.first, (GroupFeedPagingDataAdapter) this.second, pagingData3);
        }
    }
}
