/*
 * Entry-point interface in the FragmentComponent. Hilt_MusicTrackFragment casts its component to
 * this type and calls injectTrackFragment once on attach to populate the fragment.
 */
package uk.co.valroro.feature.music.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn
(
    FragmentComponent.class
)
@OriginatingElement
(
    topLevelClass = MusicTrackFragment.class
)
@GeneratedEntryPoint
public interface MusicTrackFragment_GeneratedInjector {
    void injectTrackFragment(MusicTrackFragment musicTrackFragment);
}
