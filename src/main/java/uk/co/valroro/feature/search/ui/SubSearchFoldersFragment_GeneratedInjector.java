/*
 * Declares the inject entry point for SubSearchFoldersFragment, installed in the fragment
 * component; calling inject fills that fragment's injectable fields from the component.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubSearchFoldersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubSearchFoldersFragment_GeneratedInjector {
  void inject(SubSearchFoldersFragment subSearchFoldersFragment);
}
