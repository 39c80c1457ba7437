/*
 * Declares the hook the Hilt fragment component implements; Hilt_PostOnWallFragment_EntryPoint
 * casts its component to this type and calls inject with itself.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = PostOnWallFragment.class
)
public interface PostOnWallFragment_EntryPoint_GeneratedInjector {
  void inject(PostOnWallFragment.EntryPoint entryPoint);
}
