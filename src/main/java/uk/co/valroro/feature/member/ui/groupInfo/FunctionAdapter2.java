/*
 * Adapts one object to three callback interfaces (RxJava Function, RxJava Predicate and the
 * swipe-to-refresh listener) so a single class can stand in for many small callbacks. Each
 * instance pairs a receiver with an integer type fixed at construction. Every interface method
 * switches on that type and forwards the receiver, cast to the class that case expects, plus the
 * incoming value to a static handler. Each interface owns a disjoint set of type values, so an
 * instance must only be used through the interface its type belongs to.
 */
package uk.co.valroro.feature.member.ui.groupInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.folder.data.ChildrenMapper;
import uk.co.valroro.feature.folder.ui.player.ObservableMapper;
import uk.co.valroro.feature.folder.ui.player.PlayerEventSource;
import uk.co.valroro.feature.livestream.ui.viewmodel.TokenLengthFilter;
import uk.co.valroro.feature.lms.data.SwitchFunction;
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder;
import uk.co.valroro.feature.lms.ui.courses.IntBoundFunction;
import uk.co.valroro.feature.member.ui.list.MembersFragment;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.DispatchFunction;
import uk.co.valroro.feature.mention.ui.MentionCallbackAdapter;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;
import uk.co.valroro.feature.message.ui.ConversationsFragment;
import uk.co.valroro.feature.music.data.MusicAlbumTracksManager;
import uk.co.valroro.feature.music.data.MusicRepository;
import uk.co.valroro.feature.music.data.MusicRepositoryMapping;
import uk.co.valroro.feature.music.data.MusicTrackSource;

// Shared callback class; the type value selects which lambda body runs on the receiver.
public final class FunctionAdapter2 implements Function, SwipeRefreshLayout.OnRefreshListener, Predicate {
    /**
     * Selects the handler; it never changes after construction, so one instance always routes to
     * the same static method.
     */
    public final int type;
    /**
     * Passed to the chosen handler as its first argument; its runtime class must match the cast in
     * the case for the type, or the call throws ClassCastException.
     */
    public final Object receiver;

    /**
     * The argument order is receiver first, type second, which is the reverse of the field
     * assignments below.
     */
    public FunctionAdapter2(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    /**
     * Used for types 0, 3, 5, 8 to 10, 12, 13, 15, 18 to 20, 22 and 25 to 28, plus any type value
     * not listed anywhere. The handler's return value is passed back unchanged to the Rx operator.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return GroupInfoViewModel.applyBillingSubscriber((BillingClientSubscriber) this.receiver, obj);
            case 3:
                return AtMentionWatcherImpl.applyIntBound((IntBoundFunction) this.receiver, obj);
            case 5:
                return AtMentionWatcherImpl.applyMentionCallback((MentionCallbackAdapter) this.receiver, obj);
            case 8:
                return AtMentionWatcherImpl.mapIntBound((IntBoundFunction) this.receiver, obj);
            case 9:
                return AtMentionWatcherImpl.transformIntBound((IntBoundFunction) this.receiver, obj);
            case 10:
                return AtMentionWatcherImpl.convertIntBound((IntBoundFunction) this.receiver, obj);
            case 12:
                return AtMentionWatcherImpl.resolveIntBound((IntBoundFunction) this.receiver, obj);
            case 13:
                return AtMentionWatcherImpl.mapMentionCallback((MentionCallbackAdapter) this.receiver, obj);
            case 15:
                return AtMentionWatcherImpl.applyDispatch((DispatchFunction) this.receiver, obj);
            case 18:
                return AtMentionWatcherImpl.mapDispatch((DispatchFunction) this.receiver, obj);
            case 19:
                return AtMentionWatcherImpl.applyObservableMapper((ObservableMapper) this.receiver, obj);
            case 20:
                return MultiAutoCompleteTextViewExtKt.applyDividerColor((DividerColorBinder) this.receiver, obj);
            case 22:
                return MultiAutoCompleteTextViewExtKt.mapDividerColor((DividerColorBinder) this.receiver, obj);
            case 25:
                return MusicAlbumTracksManager.applyTrackSource((MusicTrackSource) this.receiver, obj);
            case 26:
                return MusicAlbumTracksManager.applySwitch((SwitchFunction) this.receiver, obj);
            case 27:
                return MusicRepository.applyPlayerEvents((PlayerEventSource) this.receiver, obj);
            case 28:
                return MusicRepository.applyChildren((ChildrenMapper) this.receiver, obj);
            // Every unlisted type lands here, including the values handled by onRefresh and test,
            // so calling apply on such an instance casts the receiver to MusicRepositoryMapping
            // and throws unless it really is one.
            default:
                return MusicRepository.applyMapping((MusicRepositoryMapping) this.receiver, obj);
        }
    }

    /**
     * Only type 1 is routed to the members screen; every other value, including Function and
     * Predicate types, is treated as the conversations screen and cast to ConversationsFragment.
     */
    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 1:
                MembersFragment.refreshMembers((MembersFragment) this.receiver);
                return;
            default:
                ConversationsFragment.refreshConversations((ConversationsFragment) this.receiver);
                return;
        }
    }

    /**
     * Used for types 2, 4, 6, 7, 11, 14, 16, 17 and 21, with a catch-all default; the boolean
     * returned decides whether the Rx filter keeps the item.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 2:
                return AtMentionWatcherImpl.testMentionCallback((MentionCallbackAdapter) this.receiver, obj);
            case 4:
                return AtMentionWatcherImpl.testIntBound((IntBoundFunction) this.receiver, obj);
            case 6:
                return AtMentionWatcherImpl.filterMentionCallback((MentionCallbackAdapter) this.receiver, obj);
            case 7:
                return AtMentionWatcherImpl.checkMentionCallback((MentionCallbackAdapter) this.receiver, obj);
            case 11:
                return AtMentionWatcherImpl.filterIntBound((IntBoundFunction) this.receiver, obj);
            case 14:
                return AtMentionWatcherImpl.matchMentionCallback((MentionCallbackAdapter) this.receiver, obj);
            case 16:
                return AtMentionWatcherImpl.testDispatch((DispatchFunction) this.receiver, obj);
            case 17:
                return AtMentionWatcherImpl.filterDispatch((DispatchFunction) this.receiver, obj);
            case 21:
                return MultiAutoCompleteTextViewExtKt.acceptDispatch((DispatchFunction) this.receiver, obj);
            // Any type without its own case, including the apply and refresh values, reaches this
            // branch and needs a TokenLengthFilter receiver.
            default:
                return MultiAutoCompleteTextViewExtKt.testTokenLength((TokenLengthFilter) this.receiver, obj);
        }
    }
}
