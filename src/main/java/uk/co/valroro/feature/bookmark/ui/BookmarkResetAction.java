/*
 * Adapts two BookmarkViewModel operations into a no-argument Kotlin function. selector 0 runs
 * BookmarkViewModel.onInit and any other value runs BookmarkViewModel.reload. Either way the
 * stored view model is passed in and the chosen call's result is returned.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.jvm.functions.Function0;

public final class BookmarkResetAction implements Function0 {
  public final int selector;

  public final BookmarkViewModel viewModel;

  public BookmarkResetAction(BookmarkViewModel bookmarkViewModel, int i) {
    this.selector = i;
    this.viewModel = bookmarkViewModel;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    int i = this.selector;
    BookmarkViewModel bookmarkViewModel = this.viewModel;
    switch (i) {
      case 0:
        return BookmarkViewModel.onInit(bookmarkViewModel);
      default:
        return BookmarkViewModel.reload(bookmarkViewModel);
    }
  }
}
