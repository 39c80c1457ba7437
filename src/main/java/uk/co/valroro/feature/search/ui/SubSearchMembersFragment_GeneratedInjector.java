/*
 * An entry point installed in the fragment component, through which a SubSearchMembersFragment has
 * its fields injected.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SubSearchMembersFragment.class
)
public interface SubSearchMembersFragment_GeneratedInjector {
  void injectSubSearchMembersFragment(SubSearchMembersFragment subSearchMembersFragment);
}
