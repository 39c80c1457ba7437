/*
 * Callback that pairs an EventsViewModel with a string, where the constructor used decides the
 * branch. The (viewModel, text) constructor sets id 0 and forwards a Long to the socket-update
 * handler. The (text, viewModel) constructor sets id 1 and forwards a LiveStreamState to the
 * live-stream subscription handler.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;

public final class EventsViewModelStringFunction implements Function1 {

    public final int classId;

    public final EventsViewModel viewModel;

    public final String text;

    public EventsViewModelStringFunction(EventsViewModel eventsViewModel, String str) {
        this.classId = 0;
        this.viewModel = eventsViewModel;
        this.text = str;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.classId;
        String str = this.text;
        EventsViewModel eventsViewModel = this.viewModel;
        switch (i) {
            case 0:
                return EventsViewModel.updateFromSocket$lambda$65(eventsViewModel, str, (Long) value);
            default:
                return EventsViewModel.subscribeToLiveStreamEvents$lambda$159(str, eventsViewModel, (LiveStreamState) value);
        }
    }

    public EventsViewModelStringFunction(String str, EventsViewModel eventsViewModel) {
        // Both constructors take the same two types, so swapping the argument order alone changes
        // which handler runs.
        this.classId = 1;
        this.text = str;
        this.viewModel = eventsViewModel;
    }
}
