/*
 * Adapts a view model and an article string into a one-argument Kotlin function that takes an
 * ArticleAsset. invoke casts its argument and forwards it, with the stored article and viewModel,
 * to a static ArticleVM method.
 */
package uk.co.valroro.feature.article.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.article.domain.ArticleAsset;

// Asset callback for an article; index selects which ArticleVM handler receives the asset.
public final class ArticleAssetFunction implements Function1 {
   public final int index;
   public final ArticleVM viewModel;
   public final String article;

   public ArticleAssetFunction(ArticleVM viewModel, String article, int index) {
      this.index = index;
      this.viewModel = viewModel;
      this.article = article;
   }

   @Override
   public final Object invoke(Object p1) {
      // Only index 0 reaches loadAsset; every other value, including negative ones, falls through
      // to reloadAsset.
      switch (index) {
         case 0: {
            String article = this.article;
            // A non-ArticleAsset argument throws ClassCastException here, while null passes the
            // cast and is forwarded.
            ArticleAsset asset = (ArticleAsset) p1;
            return ArticleVM.loadAsset(viewModel, article, asset);
         }
         default: {
            String article = this.article;
            ArticleAsset asset = (ArticleAsset) p1;
            return ArticleVM.reloadAsset(viewModel, article, asset);
         }
      }
   }
}
