package uk.co.valroro.feature.settings.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement
@InstallIn
@GeneratedEntryPoint
public interface DeleteAccountEntryFragment_GeneratedInjector {
    /**
     * The component implements this; m() is cast to it for injection.
     */
    void inject(DeleteAccountEntryFragment deleteAccountEntryFragment);
}
