/*
 * One Function0 class that serves thirty different suppliers, chosen by the kind given at
 * construction. invoke dispatches on kind to a static method and returns its result. The targets
 * lie in the startup, welcome, comment, folder, gif, lesson, member filter, notification, paywall,
 * feed and group header code. The class keeps no other state, so a given instance always returns
 * from the same branch.
 */
package uk.co.valroro.feature.account.ui.startup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

import uk.co.valroro.feature.account.ui.welcome.SideEffects;
import uk.co.valroro.feature.comment.ui.CommentInputPresenter;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter$prepareAdapter$6;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.member.ui.filter.ViewDropdownFilter;
import uk.co.valroro.feature.member.ui.filter.ViewFilter;
import uk.co.valroro.feature.member.ui.filter.ViewRangeFilter;
import uk.co.valroro.feature.member.ui.filter.ViewStringFilter;
import uk.co.valroro.feature.member.ui.filter.ViewSwitchFilter;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment;
import uk.co.valroro.feature.notification.ui.NotificationCentreViewModel;
import uk.co.valroro.feature.paywall.domain.GetPaywallKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedHeaderAdapter;

public final class DefaultSupplier implements Function0 {
    /**
     * Kinds 0 to 28 select specific branches. Every other value, including 29, negatives and
     * anything larger, falls to the default branch and returns
     * GroupFeedHeaderAdapter.ViewHolder.noOpSecondary().
     */
    public final int kind;

    public DefaultSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A new supplier needs its own case before default. Reusing the default slot would change
        // what every out-of-range kind returns.
        switch (kind) {
            case 0:
                return PageNavigationImpl.initialValue();
            case 1:
                return StartupScreenKt.falseState();
            case 2:
                return StartupScreenKt.falseStateB();
            case 3:
                return StartupScreenKt.falseStateD();
            case 4:
                // Kind 4 is the only branch that reaches StartupViewModel; its result is returned
                // as a plain Object, like every other branch.
                return StartupViewModel.readSdkVersion();
            case 5:
                SideEffects.empty();
                return Unit.INSTANCE;
            case 6:
                SideEffects.emptyRelease();
                return Unit.INSTANCE;
            case 7:
                return CommentInputPresenter.noOpAction();
            case 8:
                return FolderFeedPresenter.noOpUnit();
            case 9:
                return FolderFeedPresenter$prepareAdapter$6.noOp();
            case 10:
                // GiphyViewModel's one supplier body is retryAction's no-op default.
                GiphyViewModel.noOp();
                return Unit.INSTANCE;
            case 11:
                // The only branch that does work inline instead of delegating: it passes a fixed
                // message to Timber.Forest.d and then returns Unit.INSTANCE, so the caller always
                // gets Unit.
                Timber.Forest.d("Finished rescheduling event alarms");
                return Unit.INSTANCE;
            case 12:
                LessonDetailsFragment.Presenter.noOp();
                return Unit.INSTANCE;
            case 13:
                return LessonDetailsViewModel.PresetCheckbox();
            case 14:
                // Kinds 14 to 18 each return the datasource of one member filter view type, in the
                // order dropdown, generic, range, string and switch.
                return ViewDropdownFilter.datasource();
            case 15:
                return ViewFilter.datasource();
            case 16:
                return ViewRangeFilter.datasource();
            case 17:
                return ViewStringFilter.datasource();
            case 18:
                return ViewSwitchFilter.datasource();
            case 19:
                // Kinds 19 to 22 all call NotificationCentreFragment.Presenter, and 23 and 24 call
                // the notification view model, so the notification suppliers occupy the contiguous
                // range 19 to 24.
                return NotificationCentreFragment.Presenter.topBar();
            case 20:
                return NotificationCentreFragment.Presenter.emptyText();
            case 21:
                return NotificationCentreFragment.Presenter.empty();
            case 22:
                return NotificationCentreFragment.Presenter.noOp();
            case 23:
                return NotificationCentreViewModel.zeroUnreadCount();
            case 24:
                return NotificationCentreViewModel.MarkAllSeen.defaultValue();
            case 25:
                return GetPaywallKt.alwaysFalse();
            case 26:
                return AccountFeedViewModel.OnShowBadge.defaultValue();
            case 27:
                return FriendFeedViewModel.OnShowBadge.defaultValue();
            case 28:
                return GroupFeedHeaderAdapter.ViewHolder.noOpPrimary();
            default:
                return GroupFeedHeaderAdapter.ViewHolder.noOpSecondary();
        }
    }
}
