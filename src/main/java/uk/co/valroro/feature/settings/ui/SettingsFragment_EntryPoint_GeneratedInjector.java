package uk.co.valroro.feature.settings.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@InstallIn
@GeneratedEntryPoint
public interface SettingsFragment_EntryPoint_GeneratedInjector {
    /**
     * The component implements this; m() is cast to it for injection.
     */
    void inject(SettingsFragment.EntryPoint entryPoint);
}
