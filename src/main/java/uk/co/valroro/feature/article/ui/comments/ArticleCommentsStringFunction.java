/*
 * Adapts two fragment text helpers into a two-argument Kotlin function that takes two strings and
 * returns the chosen helper's result unchanged.
 */
package uk.co.valroro.feature.article.ui.comments;

import kotlin.jvm.functions.Function2;

// Text formatter taking two strings; index selects the fragment handler.
public final class ArticleCommentsStringFunction implements Function2 {
   public final int index;
   public final ArticleCommentsFragment fragment;

   public ArticleCommentsStringFunction(ArticleCommentsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int index = this.index;
      // Both arguments are cast before the index is checked, so a non-String argument throws
      // ClassCastException whichever helper is chosen; null values pass.
      String whoElse = (String) p1;
      String totalOtherPeople = (String) p2;
      ArticleCommentsFragment fragment = this.fragment;
      // Index 0 calls replaceNamesAndNumberOfPeople; every other value calls formatNamesAndCount.
      switch (index) {
         case 0:
            return ArticleCommentsFragment.replaceNamesAndNumberOfPeople(fragment, whoElse, totalOtherPeople);
         default:
            return ArticleCommentsFragment.formatNamesAndCount(fragment, whoElse, totalOtherPeople);
      }
   }
}
