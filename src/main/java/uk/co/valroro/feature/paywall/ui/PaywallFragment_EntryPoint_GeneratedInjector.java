/*
 * Declares the injection entry for the fragment component; Hilt_PaywallFragment_EntryPoint casts
 * its component to this interface and passes itself to inject once, on attach.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaywallFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PaywallFragment_EntryPoint_GeneratedInjector {
  void inject(PaywallFragment.EntryPoint uncheckedFragment);
}
