/*
 * Adapts one object to both the RxJava Function interface and the SwipeRefreshLayout refresh
 * callback. The constructor captures a target object and an integer kind. apply switches on kind,
 * casts target to the type that branch expects, and forwards target and the input value to a
 * static method on another class, returning that result unchanged. onRefresh ignores kind and
 * forwards target to the notification centre presenter. Both fields are final, so a given instance
 * always routes to the same method.
 */
package uk.co.valroro.feature.music.data;

import binding.StringDispatchFunction;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;

import lesson.LessonViewModel;

import uk.co.valroro.feature.lms.data.LessonRepository;
import uk.co.valroro.feature.lms.ui.courses.CoursesFunction;
import uk.co.valroro.feature.mention.ui.PostsViewModel;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.MulticastOperation;
import uk.co.valroro.feature.paywall.data.MulticastSource;
import uk.co.valroro.feature.paywall.data.PostsFunction;
import uk.co.valroro.feature.paywall.ui.PageFunction;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction;
import uk.co.valroro.feature.paywall.ui.PaywallStateHandler;
import uk.co.valroro.feature.paywall.ui.RestoreStepCallback;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.domain.PostsQuery;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.domain.RepositoryCallback;
import uk.co.valroro.feature.post.domain.BillingClientSubscriber;
import uk.co.valroro.feature.post.domain.PostConverterFunction;
import uk.co.valroro.feature.post.domain.ItemLambda;

// kind selects which static function receives the captured target and the input
public final class DelegatingFunction implements Function, SwipeRefreshLayout.OnRefreshListener {
   /**
    * Routing code fixed at construction. Values 0 and 2 through 28 each have their own branch;
    * every other value, including 1 and negatives, reaches the default branch.
    */
   public final int kind;
   /**
    * Receiver passed as the first argument to the selected static method. Its runtime type must
    * match the cast in the branch chosen by kind, or apply throws ClassCastException.
    */
   public final Object target;

   /**
    * The argument order is target then kind, which is the reverse of the field declaration order.
    */
   public DelegatingFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object apply(Object value) {
      int kind = this.kind;
      Object target = this.target;
      // Example: kind 16 with a PostsQuery target calls GetPosts.applyQuery(query, value). Kind 1
      // and kind 40 both fall through to PostsRepository.mapToShareLink, which then needs a
      // PostsFunction target.
      switch (kind) {
         case 0:
            return MusicRepository.applyMapping((MusicRepositoryMapping) target, value);
         case 2:
            return GetPaywallNetwork.applyLessonViewModel((LessonViewModel) target, value);
         case 3:
            return GetPaywallNetwork.applyPostsViewModel((PostsViewModel) target, value);
         case 4:
            return GetPaywallNetwork.applyLessonViewModelResult((LessonViewModel) target, value);
         case 5:
            return GetPaywallNetwork.applyLessonRepository((LessonRepository) target, value);
         case 6:
            return MulticastOperation.mapToKey((StringDispatchFunction) target, value);
         case 7:
            return MulticastOperation.mapToResult((PostsViewModel) target, value);
         case 8:
            return MulticastOperation.flatMapSingle((PostsViewModel) target, value);
         case 9:
            return MulticastOperation.flatMapSingleSource((MulticastSource) target, value);
         case 10:
            return MulticastOperation.flatMapObservable((MulticastSource) target, value);
         case 11:
            return MulticastOperation.mapToSingle((PostsFunction) target, value);
         case 12:
            return PaywallViewModel.applyStateHandler((PaywallStateHandler) target, value);
         case 13:
            return RestoreSubscriptionsAction.ViewModel.handleCompletable((RestoreStepCallback) target, value);
         case 14:
            return CreatePost.applyCoursesFunction((CoursesFunction) target, value);
         case 15:
            return CreatePost.applyPostsFunction((PostsFunction) target, value);
         case 16:
            return GetPosts.applyQuery((PostsQuery) target, value);
         case 17:
            return GetPosts.applyQueryResult((PostsQuery) target, value);
         case 18:
            return GetPosts.applyPageFunction((PageFunction) target, value);
         case 19:
            return PostsRepository.invokePostsResponseFunction((ItemLambda) target, value);
         case 20:
            return PostsRepository.invokeSingleSourceLessons((CoursesFunction) target, value);
         case 21:
            return PostsRepository.invokeSingleSourceFunctionAlt((RepositoryCallback) target, value);
         case 22:
            return PostsRepository.invokePageSingle((PageFunction) target, value);
         case 23:
            return PostsRepository.invokeRepositoryCallback((RepositoryCallback) target, value);
         case 24:
            return PostsRepository.invokePostFunction((PostsFunction) target, value);
         case 25:
            return PostsRepository.mapSingleSourceOfLikes((RepositoryCallback) target, value);
         case 26:
            return PostsRepository.mapToPostDto((BillingClientSubscriber) target, value);
         case 27:
            return PostsRepository.invokePostConverterSingle((PostConverterFunction) target, value);
         case 28:
            return PostsRepository.invokePostConverter((PostConverterFunction) target, value);
         // Catch-all branch for any kind without a case. It throws ClassCastException if target is
         // not a PostsFunction; otherwise the input is mapped as a share link.
         default:
            return PostsRepository.mapToShareLink((PostsFunction) target, value);
      }
   }

   /**
    * Does not consult kind; it always casts target to NotificationCentreFragment.Presenter. An
    * instance registered as a SwipeRefreshLayout listener must therefore be built with such a
    * presenter as its target.
    */
   @Override
   public void onRefresh() {
      NotificationCentreFragment.Presenter.onRefreshRequested((NotificationCentreFragment.Presenter) this.target);
   }
}
