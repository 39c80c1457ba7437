/*
 * Declares the inject entry point for SubSearchGroupsFragment in the fragment component; calling
 * inject fills that fragment's injectable fields with values from the component.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubSearchGroupsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubSearchGroupsFragment_GeneratedInjector {
  void inject(SubSearchGroupsFragment subSearchGroupsFragment);
}
