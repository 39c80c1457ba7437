/*
 * Packs many unrelated one-argument callbacks into one Function1 class. Each instance keeps a case
 * number and one captured value, and invoke passes that value plus its own argument to the static
 * method chosen by the case. The targets span course lists, lessons, members, mentions, messages,
 * music, notifications, paywall and posts. Each instance is fixed at construction and has no other
 * state, and whatever the chosen method returns is returned unchanged. The caller must pair each
 * case number with a captured value and an argument of the types that case casts to.
 */
package uk.co.valroro.feature.lms.ui.courses;

import android.graphics.Picture;
import android.view.ViewGroup;

import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.zalvalin.autocomplete.tokenizer.PrefixTokenizer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.account.data.SearchFiltersDto;
import uk.co.valroro.feature.account.domain.Badge;
import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.lms.domain.CourseType;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.ui.list.MembersFragment;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.message.data.Conversation;
import uk.co.valroro.feature.message.ui.CircularReveal;
import uk.co.valroro.feature.message.ui.ConversationMembersFragment;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragment;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.paywall.ui.PaywallActivity;
import uk.co.valroro.feature.paywall.ui.PaywallContainer;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.feature.paywall.ui.PaywallNavigationImpl;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction;
import uk.co.valroro.feature.paywall.ui.StatePaywallContainer;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.ModifyPostBody;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostsResponseDto;
import uk.co.valroro.feature.post.domain.PostUploadedRepository;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.ui.accountfeed.BadgeDialogKt;
import uk.co.valroro.feature.post.ui.create.OnPostCreate;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.permission.PermissionRequest;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final /* synthetic */ class DividerColorBinder implements Function1 {
    /**
     * Selects the target in invoke. Values 0 to 28 each have their own case; any other value,
     * including a negative one, falls to the default branch.
     */
    public final /* synthetic */ int swipe;
    /**
     * Captured first argument for the target. It is not always the owner of the method: in some
     * cases it is a plain value, such as a Boolean, a char array, a Snackbar or a LiveData.
     */
    public final /* synthetic */ Object wire;

    /**
     * Nothing is checked here; a mismatched object fails only when invoke casts it.
     */
    public /* synthetic */ DividerColorBinder(Object obj, int value) {
        this.swipe = value;
        this.wire = obj;
    }

    /**
     * Both wire and obj are cast before the call, so a wrong type throws ClassCastException at
     * invoke time, while a null passes the casts and reaches the target. For example, new
     * DividerColorBinder(viewModel, 1).invoke(pair) becomes
     * CourseListViewModel.handleCoursesResult(viewModel, pair).
     */
    public final Object invoke(Object obj) {
        switch (this.swipe) {
            case 0:
                return CourseListFragment.presentCourseType((CourseListFragment.Presenter) this.wire, (CourseType) obj);
            case 1:
                // The wire must be the CourseListViewModel and the argument a kotlin Pair; the
                // method's return value becomes invoke's result.
                return CourseListViewModel.handleCoursesResult((CourseListViewModel) this.wire, (Pair) obj);
            case 2:
                // The argument is typed Unit, so this case acts as a signal that carries no data
                // beyond the captured adapter.
                return CourseTabListAdapter.ViewHolder.refreshAdapter((CourseListAdapter) this.wire, (Unit) obj);
            case 3:
                return LessonDetailsViewModel.mapLesson((Lesson) this.wire, (Lesson) obj);
            case 4:
                return LessonDetailsViewModel.updateStateWithCourse((LessonDetailsViewModel.State) this.wire, (Course) obj);
            case 5:
                return MembersListFragment.onSearchQuery((MembersListFragment) this.wire, (String) obj);
            case 6:
                return FiltersDataSource.onSearchFilters((FiltersDataSource) this.wire, (SearchFiltersDto) obj);
            case 7:
                return MembersFragment.onMembersList((MembersFragment) this.wire, (ArrayList) obj);
            case 8:
                // The captured value is the RecyclerView itself, not the watcher, so the divider
                // specs given to invoke are passed alongside that view.
                return AtMentionWatcherImpl.configureDividerColorAgain((RecyclerView) this.wire, (DividerSpecs) obj);
            case 9:
                // Cases 9 and 10 both take a CharSequence and differ only in what is captured: a
                // PrefixTokenizer here, a char array in case 10.
                return MultiAutoCompleteTextViewExtKt.extractToken((PrefixTokenizer) this.wire, (CharSequence) obj);
            case 10:
                return MultiAutoCompleteTextViewExtKt.toTokenMaybe((char[]) this.wire, (CharSequence) obj);
            case 11:
                return CircularReveal.RevealViewModel.onRevealValue((CircularReveal.RevealViewModel) this.wire, (Integer) obj);
            case 12:
                return ConversationMembersFragment.onConversation((ConversationMembersFragment) this.wire, (Conversation) obj);
            case 13:
                return MusicAlbumsFragment.onAlbumsList((MusicAlbumsFragment) this.wire, (EndlessList) obj);
            case 14:
                return MusicAlbumsFragmentViewModel.onAlbumsList((MusicAlbumsFragmentViewModel) this.wire, (EndlessList) obj);
            case 15:
                return NotificationCentreFragment.onPermissionResult((NotificationCentreFragment) this.wire, (PermissionRequest.Result) obj);
            case 16:
                // This case captures the Snackbar rather than the fragment, so the static method
                // receives the snackbar and the Long supplied by the caller.
                return NotificationCentreFragment.onSnackbarTimer((Snackbar) this.wire, (Long) obj);
            case 17:
                return PaywallActivity.onPaywallEvent((PaywallActivity) this.wire, (Unit) obj);
            case 18:
                return PaywallNavigationImpl.onNavigationResult((PaywallNavigationImpl) this.wire, (PaywallNavigation.Result) obj);
            case 19:
                // The captured Boolean is fixed at construction, so every purchase result seen by
                // this instance is paired with the same flag.
                return PaywallViewModel.onPurchaseResult((Boolean) this.wire, (Result) obj);
            case 20:
                return RestoreSubscriptionsAction.onRestore((RestoreSubscriptionsAction) this.wire, (RestoreSubscriptionsAction.ViewModel.OnRestore) obj);
            case 21:
                return StatePaywallContainer.onContainerEvent((MediatorLiveData) this.wire, (PaywallContainer.Event) obj);
            case 22:
                return CreatePost.onModifyPostBody((CreatePost) this.wire, (ModifyPostBody) obj);
            case 23:
                return PostUploadedRepository.onPubNubMessage((PostUploadedRepository) this.wire, (PubNubClient.Event.Message) obj);
            case 24:
                return PostsRepository.onPostsResponse((Single) this.wire, (PostsResponseDto) obj);
            case 25:
                return BadgeDialogKt.onBadgePicture((MaterialButton) this.wire, (Picture) obj);
            case 26:
                return BadgeDialogKt.bindBadge((Badge) this.wire, (ViewGroup) obj);
            case 27:
                return OnPostCreate.onPostResponse((Paywall) this.wire, (PostResponseDto) obj);
            case 28:
                return OnPostCreate.onPostPair((OnPostCreate) this.wire, (Pair) obj);
            // Case 29 and every unlisted value land here, so an out-of-range case number does not
            // fail by itself. It is caught only if the casts to LinkedHashMap and
            // UploadFileStatus.Batch fail.
            default:
                return PostOnWallViewModel.onUploadBatch((LinkedHashMap) this.wire, (UploadFileStatus.Batch) obj);
        }
    }
}
