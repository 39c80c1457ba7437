package uk.co.valroro.feature.settings.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeleteAccountEntryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteAccountEntryFragment_GeneratedInjector {
    /**
     * The component implements this; generatedComponent() is cast to it for injection.
     */
    void inject(DeleteAccountEntryFragment deleteAccountEntryFragment);
}
