/*
 * One object stands in for several callback types: RxJava Function and BiFunction, a ChipGroup
 * checked-state listener and a SwipeRefreshLayout refresh listener. Each call is forwarded to a
 * static handler elsewhere, with func passed as the handler's first argument. The int kind, fixed
 * at construction, chooses the handler for the one-argument apply and for onRefresh; the other two
 * callbacks ignore it. func is stored as a plain Object and cast to whatever type the chosen
 * handler expects. The pair given to the constructor must therefore match, or the cast throws
 * ClassCastException when the callback fires.
 */
package uk.co.valroro.feature.event.data;

import app.dispatch3.DispatchFunction;
import app.dispatch3.FeatureCaptureFunction;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountDispatchFunction;
import uk.co.valroro.feature.bookmark.ui.BookmarkCallbackDispatcher;
import uk.co.valroro.feature.deeplink.DeepLinkHandler2;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.event.ui.EventFilterGroup;
import uk.co.valroro.feature.event.ui.EventListFragment;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModelStringFunction;
import uk.co.valroro.feature.event.ui.EventsState;
import uk.co.valroro.feature.event.ui.MultiSourceFunction2;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.ArchiveRepository;
import uk.co.valroro.feature.folder.data.FolderNavigationFunction;
import uk.co.valroro.feature.folder.data.PaywallSingleFunction;

// Shared callback whose behaviour is selected by kind; forwards to the matching static handler.
public final class EventCallbackDispatcher
        implements
        Function,
        ChipGroup.OnCheckedStateChangeListener,
        SwipeRefreshLayout.OnRefreshListener,
        BiFunction
{
    /**
     * Selects the target handler; only apply(Object) and onRefresh read it, and it never changes
     * after construction.
     */
    public final int kind;
    /**
     * The object passed to the handler as its first argument; its real type depends on kind and on
     * which callback runs.
     */
    public final Object func;

    public EventCallbackDispatcher(Object func, int kind) {
        this.kind = kind;
        this.func = func;
    }

    /**
     * Always routes to EventFilterGroup.onFiltersChecked regardless of kind, so func must be an
     * EventFilterGroup whenever this dispatcher is used as a chip listener.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        EventFilterGroup.onFiltersChecked((EventFilterGroup) func, group, checkedIds);
    }

    /**
     * Picks the handler by kind and returns its result unchanged. For example, kind 5 with a
     * FeatureCaptureFunction in func returns NetworkGetEvents.mapEventsResponse(func, source).
     */
    @Override
    public Object apply(Object source) {
        switch (kind) {
            case 0:
                return NetworkGetEvent.mapEventResponse((FeatureCaptureFunction) func, source);
            case 1:
                return NetworkGetEvent.mapEventAccount((DeleteAccountDispatchFunction) func, source);
            case 2:
                return NetworkGetEvent.mapEventPaywall((FeatureCaptureFunction) func, source);
            case 3:
                return NetworkGetEvent.resolveEventLink((DeepLinkHandler2) func, source);
            case 4:
                return NetworkGetEvent.mapEventResult((FeatureCaptureFunction) func, source);
            case 5:
                return NetworkGetEvents.mapEventsResponse((FeatureCaptureFunction) func, source);
            case 6:
                return NetworkGetEvents.mapEventsPaywall((FeatureCaptureFunction) func, source);
            case 7:
                return SetEventsRsvp.mapRsvpResponse((DeepLinkHandler2) func, source);
            case 8:
                return SetEventsRsvp.mapRsvpEvents((BookmarkCallbackDispatcher) func, source);
            case 9:
                return UpdateEventRsvp.mapUpdatedRsvp((BookmarkCallbackDispatcher) func, source);
            case 10:
                return IsLivestreamAvailable.mapLivestreamAvailability((DeepLinkHandler2) func, source);
            case 11:
                return OnEventRsvpChanged.mapRsvpChange((DeepLinkHandler2) func, source);
            // Kinds 12, 13, 15 and 16 have no case here, so, like negative values and anything
            // above 28, they reach the default branch.
            case 14:
                return EventListViewModel.mapEventList((BookmarkCallbackDispatcher) func, source);
            case 17:
                return EventsViewModel.mapEventsString((EventsViewModelStringFunction) func, source);
            case 18:
                return EventsViewModel.mapEventsState((EventsState) func, source);
            case 19:
                return ApiMediaLibrarySessionCallback.mapSessionItem((DeepLinkHandler2) func, source);
            case 20:
                return ApiMediaLibrarySessionCallback.mapSessionResult((DeleteAccountDispatchFunction) func, source);
            case 21:
                return ArchiveRepository.mapArchiveResult((DeleteAccountDispatchFunction) func, source);
            case 22:
                return ArchiveRepository.mapArchiveLink((DeepLinkHandler2) func, source);
            case 23:
                return ArchiveRepository.mapFolderNavigation((FolderNavigationFunction) func, source);
            case 24:
                return ArchiveRepository.mapArchiveDispatch((DispatchFunction) func, source);
            case 25:
                return ArchiveRepository.mapFolderContents((FolderNavigationFunction) func, source);
            case 26:
                return ArchiveRepository.mapArchiveFeature((FeatureCaptureFunction) func, source);
            case 27:
                return ArchiveRepository.mapArchiveItems((DeepLinkHandler2) func, source);
            case 28:
                return ArchiveRepository.mapArchivePaywall((PaywallSingleFunction) func, source);
            // Catches every unlisted kind and casts func to PaywallSingleFunction, so a func of
            // any other type fails with ClassCastException. For kind 29 this calls
            // mapArchivePaywallSingle.
            default:
                return ArchiveRepository.mapArchivePaywallSingle((PaywallSingleFunction) func, source);
        }
    }

    /**
     * Ignores kind and always combines both sources through
     * EventListViewModel.combineEventSources, so func must be a MultiSourceFunction2 here.
     */
    @Override
    public Object apply(Object source1, Object source2) {
        return EventListViewModel.combineEventSources((MultiSourceFunction2) func, source1, source2);
    }

    /**
     * Only kind 13 refreshes an EventListFragment; every other kind, whatever its value, treats
     * func as an EventViewFragment.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 13:
                EventListFragment.refreshEvents((EventListFragment) func);
                break;
            default:
                EventViewFragment.refreshEvent((EventViewFragment) func);
        }
    }
}
