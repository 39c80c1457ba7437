/*
 * Entry-point interface in the FragmentComponent. Hilt_MusicAlbumsFragment casts its component to
 * this type and calls injectAlbumsFragment to fill the fragment's injected members.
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
    topLevelClass = MusicAlbumsFragment.class
)
@GeneratedEntryPoint
public interface MusicAlbumsFragment_GeneratedInjector {
    void injectAlbumsFragment(MusicAlbumsFragment musicAlbumsFragment);
}
