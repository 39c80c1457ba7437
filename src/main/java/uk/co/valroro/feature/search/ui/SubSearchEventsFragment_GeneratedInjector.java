/*
 * Declares the method a component implements to inject SubSearchEventsFragment instances, with
 * that fragment recorded as the originating class.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SubSearchEventsFragment.class
)
@GeneratedEntryPoint
public interface SubSearchEventsFragment_GeneratedInjector {
  void injectSubSearchEventsFragment(SubSearchEventsFragment subSearchEventsFragment);
}
