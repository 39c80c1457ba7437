/*
 * Declares the single call through which the component injects a
 * SetupAccountFragment.SetupAccountEntryPoint. The fragment wrapper casts its component to this
 * type and calls it once.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SetupAccountFragment.class)
@GeneratedEntryPoint
public interface SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector {
    void injectEntryPoint(SetupAccountFragment.SetupAccountEntryPoint setupAccountEntryPoint);
}
