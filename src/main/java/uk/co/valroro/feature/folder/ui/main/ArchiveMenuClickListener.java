package uk.co.valroro.feature.folder.ui.main;

import android.view.MenuItem;

import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator;
import uk.co.valroro.feature.message.ui.ConversationCreateFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.post.ui.home.HomeFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;

/**
 * Menu click listener shared by several screens: it stores one target object and a kind code, and
 * onMenuItemClick casts the target to the type that kind implies and forwards the clicked item to
 * that type's static handler, returning its boolean result.
 */
public final class ArchiveMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final int kind;

    public final Object target;

    /**
     * The target must match the kind: 0 an ArchiveFolderFragment, 1 a NavigationHandler, 2 a
     * ConversationCreateFragment, 3 a NotificationCentreFragment.Presenter, 4 a HomeFragment,
     * otherwise a WallFeedFragment; a mismatch throws ClassCastException only when a click
     * arrives.
     */
    public ArchiveMenuClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                return ArchiveFolderFragment.invokeMenuItemClick((ArchiveFolderFragment) obj, menuItem);
            case 1:
                return FolderPlayerMenuItemInflator.onMenuItemClicked((NavigationHandler) obj, menuItem);
            case 2:
                return ConversationCreateFragment.onMenuItemClicked((ConversationCreateFragment) obj, menuItem);
            case 3:
                return NotificationCentreFragment.Presenter.onMenuItemClicked((NotificationCentreFragment.Presenter) obj, menuItem);
            case 4:
                return HomeFragment.onMenuItemClicked((HomeFragment) obj, menuItem);
            // Every kind outside 0 to 4, negative values included, lands here.
            default:
                return WallFeedFragment.onMenuItemClicked((WallFeedFragment) obj, menuItem);
        }
    }
}
