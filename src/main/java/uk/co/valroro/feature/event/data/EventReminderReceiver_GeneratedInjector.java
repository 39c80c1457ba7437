/*
 * Entry-point interface installed in the singleton component. The receiver's base class casts the
 * application's component to this type and calls inject to fill the receiver's fields.
 */
package uk.co.valroro.feature.event.data;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EventReminderReceiver.class)
@InstallIn(value = {SingletonComponent.class})
@GeneratedEntryPoint
public interface EventReminderReceiver_GeneratedInjector {
    public void injectEventReminderReceiver(EventReminderReceiver receiver);
}
