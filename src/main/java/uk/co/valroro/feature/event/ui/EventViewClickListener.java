/*
 * Click listener shared by several controls on the event screen. classId picks which
 * EventViewFragment handler runs, and every handler gets the same fragment, event and clicked
 * view. The fragment and event are fixed at construction, so a listener always acts on the event
 * it was built for, even if the screen later shows another one.
 */
package uk.co.valroro.feature.event.ui;

import android.view.View;

import uk.co.valroro.feature.event.domain.Event;

public final class EventViewClickListener implements View.OnClickListener {

    public final int classId;

    public final EventViewFragment fragment;

    public final Event event;

    public EventViewClickListener(EventViewFragment eventViewFragment, Event event, int i) {
        this.classId = i;
        this.fragment = eventViewFragment;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        int i = this.classId;
        EventViewFragment eventViewFragment = this.fragment;
        Event event = this.event;
        // Ids 0 to 7 map to fixed handlers. Any other value, including a negative one, falls
        // through to the map handler in default. A new handler therefore needs its own case, or
        // its id will silently open the map.
        switch (i) {
            case 0:
                EventViewFragment.bindAttachments$lambda$10$lambda$9(eventViewFragment, event, view);
                return;
            case 1:
                EventViewFragment.restaurantLocationClick$lambda$20(eventViewFragment, event, view);
                return;
            case 2:
                EventViewFragment.bindLocation$lambda$8$lambda$7$lambda$6(eventViewFragment, event, view);
                return;
            case 3:
                EventViewFragment.bindLocation$lambda$14$lambda$13$lambda$12(eventViewFragment, event, view);
                return;
            case 4:
                EventViewFragment.bindPollParticipantsReview$lambda$33$lambda$32(eventViewFragment, event, view);
                return;
            case 5:
                EventViewFragment.bindNotAnswered$lambda$30$lambda$29(eventViewFragment, event, view);
                return;
            case 6:
                EventViewFragment.bindWaitingList$lambda$38$lambda$37(eventViewFragment, event, view);
                return;
            case 7:
                EventViewFragment.bindEventRemovedMessage$lambda$36$lambda$35(eventViewFragment, event, view);
                return;
            default:
                EventViewFragment.bindViewMap$lambda$5$lambda$4(eventViewFragment, event, view);
                return;
        }
    }
}
