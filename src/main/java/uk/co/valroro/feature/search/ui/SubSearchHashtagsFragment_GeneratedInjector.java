/*
 * Declares the inject entry point for SubSearchHashtagsFragment in the fragment component; calling
 * inject fills that fragment's injectable fields from the component.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SubSearchHashtagsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubSearchHashtagsFragment_GeneratedInjector {
  void inject(SubSearchHashtagsFragment subSearchHashtagsFragment);
}
