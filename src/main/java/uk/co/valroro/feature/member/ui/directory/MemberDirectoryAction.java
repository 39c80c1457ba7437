/*
 * One Function0 class that stands in for many different deferred lookups. switching_field chooses
 * a static deferredValue-style method, and receiver is the object passed to it. The receiver is
 * only cast inside invoke, so a receiver of the wrong type fails when invoke runs, not when the
 * object is built. Every call runs the lookup again and returns its result; nothing is cached
 * here.
 */
package uk.co.valroro.feature.member.ui.directory;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.pubnub.internal.presence.eventengine.effect.WaitEffect;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.member.ui.list.MemberListHeaderViewHolder;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.message.ui.ConversationsFragment;
import uk.co.valroro.feature.music.ui.MusicTrackFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPagingDataAdapter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.immersive.VerticalPostContentAdapter;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;
import uk.co.valroro.feature.theme.ToolbarInterceptor;
import uk.co.valroro.feature.webview.AppWebView;
import uk.co.valroro.lib.design.member.MembersGroupView;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.network.OnDiskServerUrlStorage;

// Shared Function0 whose index selects which captured-receiver body runs.
public final class MemberDirectoryAction implements Function0 {
    /**
     * Valid targets are 0 to 23. Any other value, including a negative one, falls through to the
     * default branch.
     */
    public final int switching_field;
    /**
     * Typed as Object because each index casts it to a different class, such as a View, a
     * fragment, a view model or a worker.
     */
    public final Object receiver;

    /**
     * The index must match the receiver's type. For example, index 1 needs a
     * MembersDirectoryFragment and index 19 needs a MaterialToolbar.
     */
    public MemberDirectoryAction(Object receiver, int switching_field) {
        this.switching_field = switching_field;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switching_field;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                // Index 0 passes a plain View, not a view holder, to the directory header view
                // holder's static lookup.
                return MembersDirectoryAdapter.MemberDirectoryHeaderViewHolder.deferredValue((View) obj);
            case 1:
                return MembersDirectoryFragment.deferredValue((MembersDirectoryFragment) obj);
            case 2:
                return MemberListHeaderViewHolder.deferredValue((MemberListHeaderViewHolder) obj);
            case 3:
                return AtMentionWatcherImpl.deferredValue((AtMentionWatcherImpl) obj);
            case 4:
                return ConversationsFragment.deferredValue((ConversationsFragment) obj);
            case 5:
                return MusicTrackFragment.deferredValue((MusicTrackFragment) obj);
            case 6:
                return NotificationCentreFragment.deferredValue((NotificationCentreFragment) obj);
            case 7:
                // Both index 7 and index 8 call PaywallFragment. Index 7 expects the host
                // FragmentActivity, and index 8 expects the fragment itself.
                return PaywallFragment.deferredActivityValue((FragmentActivity) obj);
            case 8:
                return PaywallFragment.deferredValue((PaywallFragment) obj);
            case 9:
                return PaywallUIEntity.deferredValue((PaywallUIEntity) obj);
            case 10:
                return PaywallViewModel.deferredValue((PaywallViewModel) obj);
            case 11:
                return GroupFeedFragment.deferredValue((GroupFeedFragment) obj);
            case 12:
                // The receiver is a GroupFeedPagingDataAdapter, but the lookup lives on
                // GroupFeedPresenter.
                return GroupFeedPresenter.deferredValue((GroupFeedPagingDataAdapter) obj);
            case 13:
                return VerticalPostContentAdapter.deferredValue((VerticalPostContentAdapter) obj);
            case 14:
                return ScheduledFeedFragment.deferredValue((ScheduledFeedFragment) obj);
            case 15:
                return PostVideoPlayerFragment.deferredValue((PostVideoPlayerFragment) obj);
            case 16:
                return InAppEventViewModel.deferredValue((InAppEventViewModel) obj);
            case 17:
                return LinkPreviewController.PreviewViewModel.deferredValue((LinkPreviewController.PreviewViewModel) obj);
            case 18:
                return VerifyPurchaseRxWorker.deferredValue((VerifyPurchaseRxWorker) obj);
            case 19:
                // The receiver is the toolbar view itself, not the interceptor.
                return ToolbarInterceptor.deferredValue((MaterialToolbar) obj);
            case 20:
                return AppWebView.deferredValue((AppWebView) obj);
            case 21:
                return MembersGroupView.deferredValue((MembersGroupView) obj);
            case 22:
                return TextSwitchDialogFragment.deferredValue((TextSwitchDialogFragment) obj);
            case 23:
                return OnDiskServerUrlStorage.deferredValue((OnDiskServerUrlStorage) obj);
            default:
                // Catch-all: an index of 24 or more, or one below 0, is treated as a WaitEffect
                // receiver and calls WaitEffect.a.
                return WaitEffect.a((WaitEffect) obj);
        }
    }
}
