/*
 * Routes a View click to one of twenty-two handlers spread across feeds, home screen adapters, the
 * immersive viewer, account widgets and input widgets, so one listener class serves many screens.
 * The target and index fixed at construction decide the route. onClick only switches on the index,
 * casts the target to the type that route expects and forwards the target with the clicked view.
 * Nothing is shared between instances.
 */
package uk.co.valroro.feature.post.ui.adapter;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import uk.co.valroro.feature.post.databinding.WidgetWallBinding;
import uk.co.valroro.feature.post.ui.common.MessagePipeHandlerObserver;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.post.ui.home.adapter.HomeEventAdapter;
import uk.co.valroro.feature.post.ui.home.adapter.HomeGroupAdapter;
import uk.co.valroro.feature.post.ui.home.adapter.HomePostAdapter;
import uk.co.valroro.feature.post.ui.immersive.ImageViewHolder;
import uk.co.valroro.feature.post.ui.immersive.PostElementHeaderHolder;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.PostMediaAdapter;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment;
import uk.co.valroro.lib.design.input.MessageInputWidget;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.dialog.TextItemAdapter;

// Shared click listener; the index selects which handler receives the target and the clicked view.
public final class ViewClickListener implements View.OnClickListener {
   /**
    * Valid routes are 0 to 21; any other value, negative or larger, falls to the default branch.
    */
   public final int index;
   /**
    * Held as Object, so its type is checked only when a click arrives. A target that does not
    * match the index fails with ClassCastException inside onClick, not at construction.
    */
   public final Object target;

   /**
    * Argument order is target first, then index, the reverse of the field declarations.
    */
   public ViewClickListener(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Example: new ViewClickListener(homeFragment, 3) sends every click to
      // HomeFragment.handleFabClick(homeFragment, view). Changing only the index changes which
      // handler and cast apply.
      switch(index) {
         case 0:
            SchedulePostsButtonAdapter.onButtonClick((SchedulePostsButtonAdapter)target, view);
            break;
         case 1:
            // Here the target is a Snackbar rather than a screen object, so the handler receives
            // the snackbar itself.
            MessagePipeHandlerObserver.onSnackbarClick((Snackbar)this.target, view);
            break;
         case 2:
            GroupFeedFragment.onViewClick((GroupFeedFragment)target, view);
            break;
         case 3:
            HomeFragment.handleFabClick((HomeFragment)target, view);
            break;
         case 4:
            HomeEventAdapter.ViewHolder.onItemClick((HomeEventAdapter.ViewHolder)target, view);
            break;
         case 5:
            HomeGroupAdapter.ViewHolder.onItemClick((HomeGroupAdapter.ViewHolder)target, view);
            break;
         case 6:
            HomePostAdapter.ViewHolder.onItemClick((HomePostAdapter.ViewHolder)target, view);
            break;
         case 7:
            ImageViewHolder.onImageClick((ImageViewHolder)target, view);
            break;
         case 8:
            PostElementHeaderHolder.onHeaderClick((PostElementHeaderHolder)target, view);
            break;
         case 9:
            WallPagerImmersiveFragment.onViewClick((WallPagerImmersiveFragment)target, view);
            break;
         case 10:
            WallFeedFragment.onViewClick((WallFeedFragment)target, view);
            break;
         case 11:
            BadgesSectionWidget.onViewClick((BadgesSectionWidget)target, view);
            break;
         case 12:
            BadgesSectionWidget.BadgeAdapter.ViewHolder.onBadgeClick((BadgesSectionWidget.BadgeAdapter.ViewHolder)target, view);
            break;
         case 13:
            CustomFieldsWidget.CustomFieldsAdapter.ViewHolder.onFieldClick((CustomFieldsWidget.CustomFieldsAdapter.ViewHolder)target, view);
            break;
         case 14:
            CustomFieldsWidget.SocialIconsAdapter.ViewHolder.onIconClick((CustomFieldsWidget.SocialIconsAdapter.ViewHolder)target, view);
            break;
         case 15:
            MediaWidget.onMediaClick((MediaWidget)target, view);
            break;
         case 16:
            PostMediaAdapter.ViewHolder.onMediaClick((PostMediaAdapter.ViewHolder)target, view);
            break;
         case 17:
            // This route expects the wall's view binding, not a WallWidget, as its target.
            WallWidget.onViewClick((WidgetWallBinding)target, view);
            break;
         case 18:
            LinkPreviewCard.onCardClick((LinkPreviewCard)target, view);
            break;
         case 19:
            ((ChangeNameDialogFragment)target).dismiss();
            break;
         case 20:
            MessageInputWidget.onViewClick((MessageInputWidget)target, view);
            break;
         case 21:
            MembersGroupView.onViewClick((MembersGroupView)target, view);
            break;
         default:
            // Catch-all: any index outside 0 to 21 ends here. An unexpected index paired with a
            // target that is not a TextItemAdapter.ViewHolder therefore throws ClassCastException
            // rather than being ignored.
            TextItemAdapter.ViewHolder.onClick((TextItemAdapter.ViewHolder)target, view);
      }

   }
}
