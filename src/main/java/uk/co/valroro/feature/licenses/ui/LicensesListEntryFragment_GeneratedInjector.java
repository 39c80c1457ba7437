/*
 * Member-injection entry point installed in the fragment component. Hilt_LicensesListEntryFragment
 * casts its generated component to this type and calls inject once.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LicensesListEntryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LicensesListEntryFragment_GeneratedInjector {
  void inject(LicensesListEntryFragment licensesListEntryFragment);
}
