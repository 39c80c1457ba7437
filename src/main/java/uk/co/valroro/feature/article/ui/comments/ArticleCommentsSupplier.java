/*
 * Wraps an ArticleCommentsViewModel as a no-argument Kotlin function whose result is whatever the
 * chosen static view model method returns.
 */
package uk.co.valroro.feature.article.ui.comments;

import kotlin.jvm.functions.Function0;

// No-argument view model callback; index selects the view model handler.
public final class ArticleCommentsSupplier implements Function0 {
   public final int index;
   public final ArticleCommentsViewModel viewModel;

   public ArticleCommentsSupplier(ArticleCommentsViewModel viewModel, int index) {
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      ArticleCommentsViewModel viewModel = this.viewModel;
      // Index 0 runs loadInitial, 1 runs loadMore, and any other value, including out-of-range
      // ones, falls through to reload.
      switch (index) {
         case 0:
            return ArticleCommentsViewModel.loadInitial(viewModel);
         case 1:
            return ArticleCommentsViewModel.loadMore(viewModel);
         default:
            return ArticleCommentsViewModel.reload(viewModel);
      }
   }
}
