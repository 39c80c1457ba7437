/*
 * Menu item listener shared by three screens, picked by classId. Id 0 runs the event view's user
 * menu handler, 1 the group feed's more-action handler, and any other id the web view callback.
 * The handler's boolean result becomes the click result.
 */
package uk.co.valroro.feature.event.ui;

import android.view.MenuItem;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.webview.WebViewFragment;

public final class EventMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final int classId;

    public final Object first;

    public final Object second;

    public EventMenuItemClickListener(int i, Object first, Object second) {
        this.classId = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.classId;
        Object first = this.first;
        Object second = this.second;
        switch (i) {
            case 0:
                return EventViewFragment.buildViewUserMenu$lambda$44((EventViewFragment) first, (Event) second, menuItem);
            case 1:
                return GroupFeedFragment.bindMoreActionView$lambda$27$lambda$26$lambda$24((GroupFeedFragment) first, (Group) second, menuItem);
            default:
                // Here the order flips: first must be the String and second the WebViewFragment.
                // The casts fail if the stored objects are swapped.
                return WebViewFragment.callback$lambda$1((String) first, (WebViewFragment) second, menuItem);
        }
    }
}
