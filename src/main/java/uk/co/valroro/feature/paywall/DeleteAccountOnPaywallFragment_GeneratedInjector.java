/*
 * Hilt entry point in the fragment component through which a DeleteAccountOnPaywallFragment
 * receives its injected members.
 */
package uk.co.valroro.feature.paywall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DeleteAccountOnPaywallFragment.class
)
public interface DeleteAccountOnPaywallFragment_GeneratedInjector {
  /**
   * Called once per fragment, from injectIfNeeded in the Hilt base class.
   */
  void injectMembers(DeleteAccountOnPaywallFragment deleteAccountOnPaywallFragment);
}
