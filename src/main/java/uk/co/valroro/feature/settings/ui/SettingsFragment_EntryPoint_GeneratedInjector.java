package uk.co.valroro.feature.settings.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsFragment_EntryPoint_GeneratedInjector {
    /**
     * The component implements this; generatedComponent() is cast to it for injection.
     */
    void inject(SettingsFragment.EntryPoint entryPoint);
}
