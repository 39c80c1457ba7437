/*
 * The fragment component implements this interface. Hilt_ArticleCommentsFragment casts that
 * component to this type in injectOnce and calls injectEntryPoint with itself.
 */
package uk.co.valroro.feature.article.ui.comments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArticleCommentsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArticleCommentsFragment_GeneratedInjector {
  void injectEntryPoint(ArticleCommentsFragment articleCommentsFragment);
}
