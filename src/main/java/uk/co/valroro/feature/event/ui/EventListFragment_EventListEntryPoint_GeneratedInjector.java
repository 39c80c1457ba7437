/*
 * Lets the fragment component fill EventListFragment.EventListEntryPoint;
 * Hilt_EventListFragment_EventListEntryPoint casts its component to this type and calls inject once,
 * on attach.
 */
package uk.co.valroro.feature.event.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EventListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EventListFragment_EventListEntryPoint_GeneratedInjector {
  void inject(EventListFragment.EventListEntryPoint entryPoint);
}
