/*
 * Declares the method a component implements to inject SearchFragment.SearchEntryPoint instances,
 * with SearchFragment recorded as the originating class.
 */
package uk.co.valroro.feature.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SearchFragment.class
)
@GeneratedEntryPoint
public interface SearchFragment_SearchEntryPoint_GeneratedInjector {
  void injectSearchEntryPoint(SearchFragment.SearchEntryPoint searchEntryPoint);
}
