/*
 * One-argument callback that sends a value to an EventViewFragment handler picked by classId. Id 0
 * takes a refresh signal, 1 and 2 take an event for the counters and waiting-list bindings, and
 * any other id takes an Integer for a state binding. Values are cast without checks, so each id
 * must be paired with a source that emits the matching type.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;

public final class EventViewFragmentFunction implements Function1 {

    public final int classId;

    public final EventViewFragment fragment;

    public EventViewFragmentFunction(EventViewFragment eventViewFragment, int i) {
        this.classId = i;
        this.fragment = eventViewFragment;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.classId;
        EventViewFragment eventViewFragment = this.fragment;
        switch (i) {
            case 0:
                return EventViewFragment.bindState$lambda$3(eventViewFragment, (EventsViewModel.OnRefresh) value);
            case 1:
                return EventViewFragment.bindCounters$lambda$63(eventViewFragment, (Event) value);
            case 2:
                return EventViewFragment.bindWaitingList$lambda$52(eventViewFragment, (Event) value);
            default:
                return EventViewFragment.bindState$lambda$2(eventViewFragment, (Integer) value);
        }
    }
}
