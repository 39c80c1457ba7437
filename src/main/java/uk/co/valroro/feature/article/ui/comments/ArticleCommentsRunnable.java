/*
 * Lets one of two static ArticleCommentsFragment handlers run as a Runnable. The fragment is held
 * strongly until the runnable itself is released.
 */
package uk.co.valroro.feature.article.ui.comments;

// Task posted by the fragment; index selects which fragment handler runs.
public final class ArticleCommentsRunnable implements Runnable {
   public final int index;
   public final ArticleCommentsFragment fragment;

   public ArticleCommentsRunnable(ArticleCommentsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int index = this.index;
      ArticleCommentsFragment fragment = this.fragment;
      // Index 0 runs onPostedTask; any other value, including negative ones, runs onDelayedTask.
      switch (index) {
         case 0:
            ArticleCommentsFragment.onPostedTask(fragment);
            return;
         default:
            ArticleCommentsFragment.onDelayedTask(fragment);
            return;
      }
   }
}
