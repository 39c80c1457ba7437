/*
 * Declares the one call through which the component injects a
 * WalkthroughFragment.WalkthroughEntryPoint. The fragment wrapper casts its component to this type
 * and calls it once.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = WalkthroughFragment.class)
@GeneratedEntryPoint
public interface WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector {
    void injectEntryPoint(WalkthroughFragment.WalkthroughEntryPoint walkthroughEntryPoint);
}
