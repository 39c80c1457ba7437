/*
 * Binds a fragment and a view model State into a one-argument Kotlin function. invoke casts its
 * argument and calls one of three static fragment handlers. It always passes the State captured at
 * construction, so a function built from an older state keeps using that state.
 */
package uk.co.valroro.feature.article.ui.comments;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot;

// Comment callback bound to a fragment and its state; index selects the fragment handler.
public final class ArticleCommentsFunction implements Function1 {
   public final int index;
   public final ArticleCommentsFragment fragment;
   public final ArticleCommentsViewModel.State state;

   public ArticleCommentsFunction(ArticleCommentsFragment fragment, ArticleCommentsViewModel.State state, int index) {
      this.index = index;
      this.fragment = fragment;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p1) {
      // Index 0 sends a comment, 1 handles a selected comment, and any other value sends a reply.
      // Cases 0 and default expect a CommentInputSnapshot while case 1 expects a Comment, so the
      // wrong argument type for an index throws ClassCastException.
      switch (index) {
         case 0: {
            ArticleCommentsViewModel.State state = this.state;
            CommentInputSnapshot snapshot = (CommentInputSnapshot) p1;
            return ArticleCommentsFragment.onSendComment(fragment, state, snapshot);
         }
         case 1: {
            ArticleCommentsViewModel.State state = this.state;
            Comment comment = (Comment) p1;
            return ArticleCommentsFragment.onCommentSelected(fragment, state, comment);
         }
         default: {
            ArticleCommentsViewModel.State state = this.state;
            CommentInputSnapshot snapshot = (CommentInputSnapshot) p1;
            return ArticleCommentsFragment.onSendReply(fragment, state, snapshot);
         }
      }
   }
}
