/*
 * A single Function0 class covers several callbacks that each take two captured objects. A
 * selector and both objects are fixed at construction, and invoke casts the objects and forwards
 * them to a static method in the scheduled feed, video player, wall feed, widgets, link preview,
 * dialog or permission code. The casts happen only at invoke time, so the caller must build each
 * instance with objects whose types and order match the chosen case.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.ShareType;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.permission.PermissionRequestHandler;

/* Dispatches to one of several two-capture lambdas, chosen by the selector. */
public final class ScheduledFeedShareAction implements Function0 {
    /**
     * Values 0 to 6 pick a named case, and any other value runs the permission request in the
     * default branch.
     */
    public final int selector;
    public final Object first;
    public final Object second;

    public ScheduledFeedShareAction(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, new ScheduledFeedShareAction(1, fragment, shareType).invoke() returns
        // PostVideoPlayerFragment.onShare(fragment, shareType). A wrongly typed capture throws
        // ClassCastException here.
        switch (this.selector) {
            case 0:
                return ScheduledFeedViewModel.fillLiveData((ScheduledFeedViewModel) this.first, (MutableLiveData) this.second);
            case 1:
                return PostVideoPlayerFragment.onShare((PostVideoPlayerFragment) this.first, (ShareType) this.second);
            case 2:
                return WallFeedViewModel.fillLiveData((WallFeedViewModel) this.first, (MutableLiveData) this.second);
            case 3:
                return BadgesSectionWidget.buildBadges((Context) this.first, (BadgesSectionWidget) this.second);
            case 4:
                return WallWidget.attachAdapter((WallWidget) this.first, (RecyclerView.Adapter) this.second);
            case 5:
                // Here first is the callback and second is the preview view model it runs against.
                return LinkPreviewController.PreviewViewModel.runCallback((Function0) this.first, (LinkPreviewController.PreviewViewModel) this.second);
            case 6:
                return TextSwitchDialogFragment.resolveViewModel((TextSwitchDialogFragment) this.first, (ViewModelLazy) this.second);
            default:
                // Unlike the other cases, the arguments are passed in reverse: second is cast to
                // Activity and first to PermissionRequestHandler. Callers must therefore put the
                // handler first and the activity second.
                return PermissionRequestHandler.requestPermissions((Activity) this.second, (PermissionRequestHandler) this.first);
        }
    }
}
