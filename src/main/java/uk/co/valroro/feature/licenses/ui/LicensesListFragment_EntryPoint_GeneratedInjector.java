/*
 * Entry point installed in the fragment component. Through it,
 * Hilt_LicensesListFragment_EntryPoint fills the injected members of
 * LicensesListFragment.EntryPoint, calling inject only on first attach.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LicensesListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LicensesListFragment_EntryPoint_GeneratedInjector {
  void inject(LicensesListFragment.EntryPoint licensesListFragmentEntryPoint);
}
