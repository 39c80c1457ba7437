/*
 * Hilt entry point installed in FragmentComponent; its single method injects the members of the
 * EditAccountFragment.EditAccountEntryPoint passed to it, using the bindings a fragment can see.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = EditAccountFragment.class)
@GeneratedEntryPoint
public interface EditAccountFragment_EditAccountEntryPoint_GeneratedInjector {
    void injectEntryPoint(EditAccountFragment.EditAccountEntryPoint editAccountEntryPoint);
}
