/*
 * Hilt entry-point interface for HomeFragment. The fragment's Hilt base class casts
 * its component to this type and calls injectEntryPoint once, from inject().
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeFragment_HomeEntryPoint_GeneratedInjector {
  void injectEntryPoint(HomeFragment.HomeEntryPoint entryPoint);
}
