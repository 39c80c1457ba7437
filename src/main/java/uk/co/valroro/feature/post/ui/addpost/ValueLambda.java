/*
 * Routes one value to one of thirty static handlers across post creation, post details, the group
 * feed, the home screen, paging and the immersive viewer, so a single class stands in for many
 * small functions. It holds no target: everything a handler needs arrives as the one argument.
 * invoke casts that argument to the type the chosen route expects and returns the handler's result
 * unchanged, so the result type depends on the route.
 */
package uk.co.valroro.feature.post.ui.addpost;

import android.app.Dialog;
import android.view.View;

import androidx.media3.ui.PlayerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent;
import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.group.domain.GroupMembershipRequestsResponse;
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter;
import uk.co.valroro.feature.post.ui.common.KeyboardInfo;
import uk.co.valroro.feature.post.ui.common.KeyboardOpenCloseDetector;
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.create.ProcessingPosts;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedHeaderAdapter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.home.HomeViewModel;
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.immersive.VerticalPostContentAdapter;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

// Shared one-argument function; the index selects which static handler receives the argument.
public final class ValueLambda implements Function1 {
   /**
    * Meaningful values are 0 to 28; every other value, including negatives, reaches the default
    * branch.
    */
   public final int index;

   public ValueLambda(int index) {
      this.index = index;
   }

   /**
    * Function1 is used raw, so no argument type is checked until the cast in a branch. A value of
    * the wrong type for the index fails there with ClassCastException.
    */
   @Override
   public final Object invoke(Object value) {
      // Example: new ValueLambda(9).invoke("text") returns whatever
      // PostDetailsFragment.consumeString returns for that string. The same string with index 4
      // throws on the Throwable cast.
      switch(index) {
         case 0:
            return PostOnWallFragment.handleDialog((Dialog)value);
         case 1:
            return PostOnWallFragment.configureDivider((DividerSpecs)value);
         case 2:
            return PostCommandPresenter.mapText((String)value);
         case 3:
            return KeyboardOpenCloseDetector.onKeyboardInfo((KeyboardInfo)value);
         case 4:
            // Routes 4, 5, 6, 8, 18, 23 and the default all take a Throwable, so these instances
            // fit as error callbacks. They differ only in which handler receives the failure.
            return PostOnWallViewModel.onSubmitFailed((Throwable)value);
         case 5:
            return PostOnWallViewModel.onUploadFailed((Throwable)value);
         case 6:
            return PostOnWallViewModel.onProcessingFailed((Throwable)value);
         case 7:
            return PostOnWallViewModel.onUploadBatch((UploadFileStatus.Batch)value);
         case 8:
            return ProcessingPosts.onProcessingError((Throwable)value);
         case 9:
            return PostDetailsFragment.consumeString((String)value);
         case 10:
            return PostDetailsFragment.onCommentIgnored((Comment)value);
         case 11:
            return PostDetailsFragment.onDiscardSnapshot((CommentInputSnapshot)value);
         case 12:
            return PostDetailsFragment.onSnapshotChanged((CommentInputSnapshot)value);
         case 13:
            return GroupFeedHeaderAdapter.onHeaderHolder((GroupFeedHeaderAdapter.ViewHolder)value);
         case 14:
            return GroupFeedHeaderAdapter.ViewHolder.bindView((View)value);
         case 15:
            // Routes 15, 16 and 17 send the same header data type to three different handlers, so
            // the index, not the argument type, decides the route.
            return GroupFeedPresenter.clearHeaderFlagB((GroupFeedHeaderAdapter.Data)value);
         case 16:
            return GroupFeedPresenter.clearHeaderFlagC((GroupFeedHeaderAdapter.Data)value);
         case 17:
            return GroupFeedPresenter.clearHeaderFlagD((GroupFeedHeaderAdapter.Data)value);
         case 18:
            return GroupFeedViewModel.onLoadError((Throwable)value);
         case 19:
            return GroupFeedViewModel.mapHomeScreen((Configuration.HomeScreen)value);
         case 20:
            return GroupFeedViewModel.onMembershipRequests((GroupMembershipRequestsResponse)value);
         case 21:
            return HomeViewModel.mapGroup((Group)value);
         case 22:
            return HomeViewModel.onInAppEvent((InAppEvent)value);
         case 23:
            return HomeViewModel.onLoadError((Throwable)value);
         case 24:
            return HomeViewModel.mapFolder((Folder)value);
         case 25:
            return CarouselAdapter.configureDivider((DividerSpecs)value);
         case 26:
            return AccountGroupsPagingSource.mapPage((Page)value);
         case 27:
            // The list is cast raw; its element types are not checked here.
            return UpcomingEventsPagingSource.mapEvents((List)value);
         case 28:
            return VerticalPostContentAdapter.configurePlayerView((PlayerView)value);
         default:
            // Any index outside 0 to 28 lands here, so an out-of-range index with a non-Throwable
            // value throws ClassCastException instead of being ignored.
            return WallPagerImmersiveVM.onPostUpdateError((Throwable)value);
      }
   }
}
