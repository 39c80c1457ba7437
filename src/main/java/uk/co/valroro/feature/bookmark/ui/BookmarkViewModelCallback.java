/*
 * Routes a one-argument callback to one of five static BookmarkViewModel handlers. The selector
 * fixed at construction chooses the handler, which receives the stored view model together with
 * the callback's argument.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams;

public final class BookmarkViewModelCallback implements Function1 {
  public final int selector;

  public final BookmarkViewModel viewModel;

  public BookmarkViewModelCallback(BookmarkViewModel bookmarkViewModel, int i) {
    this.selector = i;
    this.viewModel = bookmarkViewModel;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    int i = this.selector;
    BookmarkViewModel bookmarkViewModel = this.viewModel;
    // The argument is cast to the type the chosen handler expects. Selector 0 needs a
    // BookmarkGetParams.Indexed, 1 and 3 need a Throwable, and 2 needs a Pair, as does the default
    // taken for 4 and any other value, negatives included. A mismatched argument throws
    // ClassCastException.
    switch (i) {
      case 0:
        return BookmarkViewModel.createPagingLiveData(bookmarkViewModel, (BookmarkGetParams.Indexed) obj);
      case 1:
        return BookmarkViewModel.onBookmarkLoadError(bookmarkViewModel, (Throwable) obj);
      case 2:
        return BookmarkViewModel.onBookmarkLoaded(bookmarkViewModel, (Pair) obj);
      case 3:
        return BookmarkViewModel.onToggleError(bookmarkViewModel, (Throwable) obj);
      default:
        return BookmarkViewModel.onToggleSuccess(bookmarkViewModel, (Pair) obj);
    }
  }
}
