/*
 * Hilt entry-point interface for WallFeedFragment. The fragment's Hilt base class casts the fragment
 * component to it and calls inject on attach.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WallFeedFragment_GeneratedInjector {
  void injectWallFeedFragment(WallFeedFragment fragment);
}
