/*
 * Entry-point interface installed in the fragment component, written by hand in the style of
 * Hilt's output. Hilt_LivestreamSettingsFragment_EntryPoint casts its component to this type.
 */
package uk.co.valroro.feature.settings.ui.livestream;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LivestreamSettingsFragment.class)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LivestreamSettingsFragment_EntryPoint_GeneratedInjector {
    void inject(LivestreamSettingsFragment.EntryPoint entryPoint);
}
