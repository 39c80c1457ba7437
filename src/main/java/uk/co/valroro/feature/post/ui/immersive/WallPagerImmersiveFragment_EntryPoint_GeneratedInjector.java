/*
 * Declares the one injection hook that fills WallPagerImmersiveFragment.EntryPoint from the
 * fragment component. Hilt_WallPagerImmersiveFragment_EntryPoint casts its component to this
 * interface and calls the hook once.
 */
package uk.co.valroro.feature.post.ui.immersive;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WallPagerImmersiveFragment.class)
public interface WallPagerImmersiveFragment_EntryPoint_GeneratedInjector {
  void inject(WallPagerImmersiveFragment.EntryPoint wallPagerImmersiveFragmentEntryPoint);
}
