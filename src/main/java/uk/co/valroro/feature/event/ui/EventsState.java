/*
 * Sends values to one of eight EventsViewModel handlers picked by classId. They cover loading
 * more, deleting or removing an event, location feedback, preview, participation and responding.
 * Input types differ by branch (Long, Disposable, Event, Boolean, Throwable), so each id must be
 * paired with a source that emits that type.
 */
package uk.co.valroro.feature.event.ui;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;

public final class EventsState implements Function1 {

    public final int classId;

    public final EventsViewModel viewModel;

    public EventsState(EventsViewModel eventsViewModel, int i) {
        this.classId = i;
        this.viewModel = eventsViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.classId;
        EventsViewModel eventsViewModel = this.viewModel;
        switch (i) {
            case 0:
                return EventsViewModel.setIsLoadingMore$lambda$75(eventsViewModel, (Long) value);
            case 1:
                return EventsViewModel.deleteEvent$lambda$71(eventsViewModel, (Disposable) value);
            case 2:
                return EventsViewModel.sendLocationFeedback$lambda$89$lambda$84(eventsViewModel, (Event) value);
            case 3:
                // Unboxing throws NullPointerException if the value is null.
                return EventsViewModel.setPreview$lambda$76(eventsViewModel, ((Boolean) value).booleanValue());
            case 4:
                return EventsViewModel.handleRemoveEvent$lambda$74(eventsViewModel, (Disposable) value);
            case 5:
                return EventsViewModel.participate$lambda$85(eventsViewModel, (Throwable) value);
            case 6:
                return EventsViewModel.respond$lambda$120(eventsViewModel, (Event) value);
            // Any id outside 0 to 6 reaches the respond error handler, which expects a Throwable.
            default:
                return EventsViewModel.handleRespond$lambda$123(eventsViewModel, (Throwable) value);
        }
    }
}
