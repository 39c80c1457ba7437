/*
 * Callback tied to one fragment and one event. Id 0 handles a chosen popup menu item through
 * showPopup's handler. Any other id handles a permission result through the address-visibility
 * handler. Both branches receive the captured event, so each callback acts on the event it was
 * created with.
 */
package uk.co.valroro.feature.event.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;
import uk.co.valroro.lib.permission.PermissionRequest;

public final class EventViewActionFunction implements Function1 {

    public final int classId;

    public final EventViewFragment fragment;

    public final Event event;

    public EventViewActionFunction(EventViewFragment eventViewFragment, Event event, int i) {
        this.classId = i;
        this.fragment = eventViewFragment;
        this.event = event;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.classId;
        EventViewFragment eventViewFragment = this.fragment;
        Event event = this.event;
        switch (i) {
            case 0:
                return EventViewFragment.showPopup$lambda$47(eventViewFragment, event, (ThemedPopupMenu.Item) value);
            default:
                // The value must be a PermissionRequest.Result; any other type fails the cast.
                return EventViewFragment.handleAddressVisibilityChange$lambda$54(eventViewFragment, event, (PermissionRequest.Result) value);
        }
    }
}
