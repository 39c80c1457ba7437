/*
 * Declares the single inject method through which a Hilt component fills the members of an
 * EventViewFragment.EventViewEntryPoint.
 */
package uk.co.valroro.feature.event.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EventViewFragment.class
)
public interface EventViewFragment_EventViewEntryPoint_GeneratedInjector {
  void inject(EventViewFragment.EventViewEntryPoint eventViewEntryPoint);
}
