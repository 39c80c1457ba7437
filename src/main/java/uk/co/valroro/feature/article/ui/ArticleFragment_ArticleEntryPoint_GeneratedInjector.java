/*
 * The fragment component implements this interface. Hilt_ArticleFragment_ArticleEntryPoint casts
 * that component to this type in injectOnce and calls injectEntryPoint to fill the fragment's
 * members.
 */
package uk.co.valroro.feature.article.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArticleFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArticleFragment_ArticleEntryPoint_GeneratedInjector {
  void injectEntryPoint(ArticleFragment.ArticleEntryPoint articleEntryPoint);
}
