/*
 * Entry point installed in FragmentComponent; the Hilt base fragment casts the object from m() to
 * this type and calls injectEntryPoint with itself, at most once per fragment.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = PostVideoPlayerFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface PostVideoPlayerFragment_EntryPoint_GeneratedInjector {
    void injectEntryPoint(PostVideoPlayerFragment.EntryPoint entryPoint);
}
