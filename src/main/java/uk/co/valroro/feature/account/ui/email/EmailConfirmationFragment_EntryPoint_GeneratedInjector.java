/*
 * Hilt entry point in the fragment component whose inject method fills an
 * EmailConfirmationFragment.EntryPoint; the generated base class casts its component to this type
 * and calls it once.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EmailConfirmationFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EmailConfirmationFragment_EntryPoint_GeneratedInjector {
  void inject(EmailConfirmationFragment.EntryPoint entryPoint);
}
