/*
 * Packs one of thirty deferred calls into a single Function0: the constructor records a key and
 * two untyped arguments, and invoke casts the arguments to the types that the key's target expects
 * and returns whatever that static method returns. The targets span wall widgets, account screens,
 * bookmarks, comments, events, GIFs, livestreams, courses, media capture, members, messaging,
 * paywalls and feeds. Nothing ties the key to the arguments at construction, so the caller must
 * pair them; a mismatch surfaces only when invoke runs, as a ClassCastException from a cast.
 */
package app.wall.callbacks;

import android.content.Context;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import me.relex.circleindicator.CircleIndicator3;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.SendRequestError;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel;
import uk.co.valroro.feature.account.ui.common.EmailFormState;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;
import uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory;
import uk.co.valroro.feature.comment.ui.CommentsViewModel;
import uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamChatSession;
import uk.co.valroro.feature.lms.domain.CourseType;
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.lms.ui.members.MembersListViewModel;
import uk.co.valroro.feature.mediapicker.CaptureMedia;
import uk.co.valroro.feature.member.ui.follower.FriendsListFragment;
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;
import uk.co.valroro.feature.member.ui.list.MemberListEntry;
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM;
import uk.co.valroro.feature.message.ui.CircularReveal;
import uk.co.valroro.feature.message.ui.CircularReveal$onBackPressedCallback$1;
import uk.co.valroro.feature.message.ui.CircularReveal$onViewCreated$1;
import uk.co.valroro.feature.paywall.ui.CircleIndicator3ExtKt;
import uk.co.valroro.feature.paywall.ui.MultiTierPaywallContainer;
import uk.co.valroro.feature.paywall.ui.PlanCardAdapter;
import uk.co.valroro.feature.paywall.ui.PlanListItemAdapter;
import uk.co.valroro.feature.paywall.ui.SingleTierPaywallContainer;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;

public final class WallActionDispatcher implements Function0 {
   // selects which captured action invoke runs
   public final int key;
   /**
    * Passed as the first argument of every target; its expected type depends on the key, e.g.
    * Context for keys 0, 1 and 7.
    */
   public final Object firstArg;
   /**
    * Always passed second; it must be a String for keys 3, 6, 9, 10, 24 and 26 and a PagingConfig
    * for keys 11 and 14.
    */
   public final Object secondArg;

   /**
    * Arguments may be null; a null passes every cast in invoke and reaches the target method as
    * null.
    */
   public WallActionDispatcher(int key, Object firstArg, Object secondArg) {
      this.key = key;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke() {
      // Each case casts firstArg before secondArg, following argument order, so when both types
      // are wrong the exception comes from the firstArg cast.
      switch (this.key) {
      case 0:
         return EmailDigestWallWidget.e((Context) firstArg, (EmailDigestWallWidget) this.secondArg);
      case 1:
         return InviteWallWidget.b((Context) firstArg, (InviteWallWidget) this.secondArg);
      case 2:
         return MembersCardWidget.b((MembersCardWidget) firstArg, (MemberGroup) this.secondArg);
      case 3:
         // Example: key 3 with a ChangePasswordViewModel and a String calls
         // ChangePasswordScreenKt.c(viewModel, string) and returns its result.
         return ChangePasswordScreenKt.c((ChangePasswordViewModel) firstArg, (String) this.secondArg);
      case 4:
         return ForgotPasswordScreenKt.e((EmailFormState) firstArg, (Function1) this.secondArg);
      case 5:
         // Needs the Indexed variant of BookmarkGetParams; any other variant fails the cast.
         return BookmarksSourceFactory.b((BookmarksSourceFactory) firstArg, (BookmarkGetParams.Indexed) this.secondArg);
      case 6:
         return CommentsViewModel.B((CommentsViewModel) firstArg, (String) this.secondArg);
      case 7:
         return StickerPageWidget.a((Context) firstArg, (StickerPageWidget) this.secondArg);
      case 8:
         return EventViewFragment.u((EventViewFragment) firstArg, (Event) this.secondArg);
      case 9:
         return GiphyViewModel.q((GiphyViewModel) firstArg, (String) this.secondArg);
      case 10:
         return LivestreamChatSession.J((LivestreamChatSession) firstArg, (String) this.secondArg);
      case 11:
         return CourseDetailsViewModel.u((CourseDetailsViewModel) firstArg, (PagingConfig) this.secondArg);
      case 12:
         return CourseListViewModel.s((CourseListViewModel) firstArg, (CourseType) this.secondArg);
      case 13:
         // Here the plugin comes first and the fragment second, although the method belongs to
         // LessonDetailsFragment.
         return LessonDetailsFragment.y((MediaSessionPlugin) firstArg, (LessonDetailsFragment) this.secondArg);
      case 14:
         return MembersListViewModel.q((MembersListViewModel) firstArg, (PagingConfig) this.secondArg);
      case 15:
         return CaptureMedia.b((CaptureMedia) firstArg, (Function1) this.secondArg);
      case 16: {
         // secondArg is cast before firstArg in this case, so a wrong fragment type fails before
         // the error-code cast is tried.
         FriendsListFragment fragment = (FriendsListFragment) this.secondArg;
         return FriendsListFragment.y((SendRequestError.Code) firstArg, fragment);
      }
      case 17:
         return MembersFragmentVM.z((MemberListEntry) firstArg, (MembersFragmentVM) this.secondArg);
      case 18:
         // Keys 18 and 19 both take a View as secondArg, but they reach two different
         // CircularReveal callback classes whose first arguments differ in type.
         return CircularReveal$onBackPressedCallback$1.o((CircularReveal) firstArg, (View) this.secondArg);
      case 19:
         return CircularReveal$onViewCreated$1.a((CircularReveal.RevealViewModel.Coordinates) firstArg, (View) this.secondArg);
      case 20:
         // firstArg is the indicator, and secondArg may be any RecyclerView.Adapter subclass.
         return CircleIndicator3ExtKt.a((CircleIndicator3) firstArg, (RecyclerView.Adapter) this.secondArg);
      case 21:
         return MultiTierPaywallContainer.f((MultiTierPaywallContainer) firstArg, (PlanCardAdapter) this.secondArg);
      case 22:
         return SingleTierPaywallContainer.f((PlanListItemAdapter) firstArg, (SingleTierPaywallContainer) this.secondArg);
      case 23:
         return AccountFeedViewModel.D((AccountFeedViewModel) firstArg, (Account) this.secondArg);
      case 24:
         // Keys 24 and 25 both reach FriendFeedViewModel: 24 takes the view model first with a
         // String, while 25 takes a NotificationManagerCompat first and the view model second.
         return FriendFeedViewModel.P((FriendFeedViewModel) firstArg, (String) this.secondArg);
      case 25:
         return FriendFeedViewModel.O((NotificationManagerCompat) firstArg, (FriendFeedViewModel) this.secondArg);
      case 26:
         return PostCommandViewModel.q((PostCommandViewModel) firstArg, (String) this.secondArg);
      case 27:
         // The raw MutableLiveData cast checks no element type, so any MutableLiveData passes.
         return HashtagFeedViewModel.u((HashtagFeedViewModel) firstArg, (MutableLiveData) this.secondArg);
      case 28:
         return ImmersiveWallPagerAdapter.c((ImmersiveWallPagerAdapter) firstArg, (LinearLayoutManager) this.secondArg);
      // Reached by key 29 and by every unlisted value, negatives included, so an out-of-range key
      // still calls ImmersiveWallPagerAdapter.d; it fails only if a non-null argument is not a
      // SwipeRefreshLayout or ImmersiveWallPagerAdapter respectively.
      default:
         return ImmersiveWallPagerAdapter.d((SwipeRefreshLayout) firstArg, (ImmersiveWallPagerAdapter) this.secondArg);
      }
   }
}
