/*
 * Lets one ArticleCommentsViewModel stand behind several Function1 callbacks. Each instance is
 * fixed at construction to one of seven static handlers. invoke casts its untyped argument to the
 * type that handler takes, forwards it, and returns the handler's result.
 */
package uk.co.valroro.feature.article.ui.comments;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.article.domain.ArticleAsset;
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse;
import uk.co.valroro.feature.comment.ui.UIReadyListData;

public final class ArticleCommentsRouter
  implements Function1
{
  // Selects which view model callback the argument is forwarded to.
  public final int switching_field;
  public final ArticleCommentsViewModel viewModel;

  public ArticleCommentsRouter(ArticleCommentsViewModel viewModel, int switchingField)
  {
    this.switching_field = switchingField;
    this.viewModel = viewModel;
  }
  
  @Override
  public final Object invoke(Object argument)
  {
    // Selectors 5 and 1 both take a CommentsElementsResponse but reach different handlers, so the
    // number decides the route, not the argument type.
    switch (this.switching_field)
    {
    case 6: 
      return ArticleCommentsViewModel.onListDataReady(this.viewModel, (UIReadyListData)argument);
    case 5: 
      return ArticleCommentsViewModel.onMoreCommentsLoaded(this.viewModel, (CommentsElementsResponse)argument);
    case 4: 
      return ArticleCommentsViewModel.onPairReceived(this.viewModel, (Pair)argument);
    case 3: 
      return ArticleCommentsViewModel.onError(this.viewModel, (Throwable)argument);
    case 2: 
      return ArticleCommentsViewModel.onArticleAssetLoaded(this.viewModel, (ArticleAsset)argument);
    case 1: 
      return ArticleCommentsViewModel.onCommentsLoaded(this.viewModel, (CommentsElementsResponse)argument);
    }
    // Any selector other than 1 to 6, such as 0, lands here. The argument must then be a
    // Disposable, or the cast throws ClassCastException.
    return ArticleCommentsViewModel.onSubscribe(this.viewModel, (Disposable)argument);
  }
}
