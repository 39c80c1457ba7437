/*
 * An entry point installed in the fragment component, through which a SubSearchPostsFragment
 * receives field injection.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SubSearchPostsFragment.class
)
public interface SubSearchPostsFragment_GeneratedInjector {
  void injectSubSearchPostsFragment(SubSearchPostsFragment subSearchPostsFragment);
}
