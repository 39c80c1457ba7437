/*
 * Declares the method a component implements to set the injected fields of a
 * SubSearchArticlesFragment, with that fragment class recorded as the originating class.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SubSearchArticlesFragment.class
)
@GeneratedEntryPoint
public interface SubSearchArticlesFragment_GeneratedInjector {
  void injectSubSearchArticlesFragment(SubSearchArticlesFragment subSearchArticlesFragment);
}
