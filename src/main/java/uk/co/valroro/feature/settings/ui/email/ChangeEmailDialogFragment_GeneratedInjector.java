/*
 * Exposes the member-injection entry point that the fragment component uses for
 * ChangeEmailDialogFragment.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeEmailDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChangeEmailDialogFragment_GeneratedInjector {
    /**
     * Fills the given fragment's injected members.
     */
    void inject(ChangeEmailDialogFragment changeEmailDialogFragment);
}
