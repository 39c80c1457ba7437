/*
 * Lets one Consumer class drive thirty static handlers across group info, mention, music, paywall
 * and account feed code. Each instance holds a Function1 and an index. accept picks the handler by
 * the index, casts the stored function to the type that handler expects, and passes it along with
 * the emitted value. Handler results are dropped, since accept returns nothing.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import binding.StringDispatchFunction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.lms.data.SwitchFunction;
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder;
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction;
import uk.co.valroro.feature.member.data.FriendsState;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.DispatchFunction;
import uk.co.valroro.feature.mention.ui.MentionCallbackAdapter;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel;
import uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel;
import uk.co.valroro.feature.music.ui.MusicTrackCallback;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.MulticastOperation;
import uk.co.valroro.feature.paywall.data.MulticastOperationFunction;
import uk.co.valroro.feature.paywall.data.PostsFunction;
import uk.co.valroro.feature.paywall.ui.PaywallActionHandler;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedCallback;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;

// Adapts a Function1 to an Rx Consumer, forwarding to the handler selected by caseIndex.
public final class ConsumerAdapter implements Consumer {
    /**
     * Values 0 to 28 each name one handler, and every other value, negatives included, reaches
     * onFeedError. The index must match the runtime type of function, or the cast in accept fails.
     */
    public final int caseIndex;
    /**
     * Not checked at construction. A type mismatch only shows up on the first emission, when
     * accept casts it.
     */
    public final Function1 function;

    public ConsumerAdapter(Function1 function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Example: new ConsumerAdapter(fn, 18) sends every emission to
        // MulticastOperation.handleResult with fn cast to MulticastOperationFunction. If fn is a
        // PostsFunction instead, accept throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                // Index 0 is the only branch that takes a GroupInfoCallback.
                GroupInfoViewModel.onGroupEvent((GroupInfoCallback) this.function, obj);
                return;
            case 1:
                // Indices 1 to 9 all go to AtMentionWatcherImpl, but with three function types:
                // IntBoundFunction, MentionCallbackAdapter and, for index 9, DispatchFunction.
                AtMentionWatcherImpl.handleTextChange((IntBoundFunction) this.function, obj);
                return;
            case 2:
                AtMentionWatcherImpl.handleSelectionChange((IntBoundFunction) this.function, obj);
                return;
            case 3:
                AtMentionWatcherImpl.handleMentionSearch((MentionCallbackAdapter) this.function, obj);
                return;
            case 4:
                AtMentionWatcherImpl.handleCursorChange((IntBoundFunction) this.function, obj);
                return;
            case 5:
                AtMentionWatcherImpl.handleMentionResult((MentionCallbackAdapter) this.function, obj);
                return;
            case 6:
                AtMentionWatcherImpl.handleQueryChange((IntBoundFunction) this.function, obj);
                return;
            case 7:
                AtMentionWatcherImpl.handleQueryClear((IntBoundFunction) this.function, obj);
                return;
            case 8:
                AtMentionWatcherImpl.handleMentionError((MentionCallbackAdapter) this.function, obj);
                return;
            case 9:
                AtMentionWatcherImpl.handleSearchError((DispatchFunction) this.function, obj);
                return;
            case 10:
                // The function paired with index 10 must be a FriendsState.
                MusicRepository.onCachedResult((FriendsState) this.function, obj);
                return;
            case 11:
                MusicAlbumsFragmentViewModel.onAlbumsLoaded((DividerColorBinder) this.function, obj);
                return;
            case 12:
                MusicTrackActivityViewModel.onTrackLoaded((MusicTrackCallback) this.function, obj);
                return;
            case 13:
                MusicTrackActivityViewModel.onTrackError((DispatchFunction) this.function, obj);
                return;
            case 14:
                // Indices 9, 13, 14 and 19 all take a DispatchFunction, so the same function
                // object can pass the cast at any of them while reaching a different handler.
                GetPaywallNetwork.onPaywallError((DispatchFunction) this.function, obj);
                return;
            case 15:
                // Indices 15 to 23 all go to MulticastOperation. Indices 15 to 17 need a
                // StringDispatchFunction, 18 and 23 a MulticastOperationFunction, 19 a
                // DispatchFunction, and 20 to 22 a PostsFunction.
                MulticastOperation.handleStarted((StringDispatchFunction) this.function, obj);
                return;
            case 16:
                MulticastOperation.handleSucceeded((StringDispatchFunction) this.function, obj);
                return;
            case 17:
                MulticastOperation.handleFinished((StringDispatchFunction) this.function, obj);
                return;
            case 18:
                MulticastOperation.handleResult((MulticastOperationFunction) this.function, obj);
                return;
            case 19:
                MulticastOperation.handleFailure((DispatchFunction) this.function, obj);
                return;
            case 20:
                MulticastOperation.handlePostsLoaded((PostsFunction) this.function, obj);
                return;
            case 21:
                MulticastOperation.handlePostsRefreshed((PostsFunction) this.function, obj);
                return;
            case 22:
                MulticastOperation.handlePostsCached((PostsFunction) this.function, obj);
                return;
            case 23:
                MulticastOperation.handleResultCached((MulticastOperationFunction) this.function, obj);
                return;
            case 24:
                PaywallViewModel.onPaywallAction((PaywallActionHandler) this.function, obj);
                return;
            case 25:
                // Takes a PostsFunction, like indices 20 to 22, but routes it to PaywallViewModel.
                PaywallViewModel.onPostsLoaded((PostsFunction) this.function, obj);
                return;
            case 26:
                PaywallViewModel.onSwitchChanged((SwitchFunction) this.function, obj);
                return;
            case 27:
                AccountFeedViewModel.onFeedLoaded((AccountFeedCallback) this.function, obj);
                return;
            case 28:
                AccountFeedViewModel.onFeedRefreshed((AccountFeedCallback) this.function, obj);
                return;
            default:
                // Catches every index other than 0 to 28. A function that is not an
                // AccountFeedCallback throws ClassCastException here.
                AccountFeedViewModel.onFeedError((AccountFeedCallback) this.function, obj);
                return;
        }
    }
}
