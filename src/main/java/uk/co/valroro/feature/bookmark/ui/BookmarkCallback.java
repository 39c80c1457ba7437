/*
 * Combines a fixed Bookmark with a Boolean argument by calling one of two static BookmarkViewModel
 * mappers. selector 0 selects bookmarkPairMapper and any other value selects mapBookmarkPairAlt.
 */
package uk.co.valroro.feature.bookmark.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.bookmark.domain.Bookmark;

public final class BookmarkCallback implements Function1 {
  public final int selector;

  public final Bookmark bookmark;

  public BookmarkCallback(Bookmark bookmark, int i) {
    this.selector = i;
    this.bookmark = bookmark;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    int i = this.selector;
    Bookmark bookmark = this.bookmark;
    // The cast runs before the switch, so a non-Boolean argument fails with ClassCastException
    // whichever mapper is chosen. A null argument passes through as a null Boolean.
    Boolean bool = (Boolean) obj;
    switch (i) {
      case 0:
        return BookmarkViewModel.bookmarkPairMapper(bookmark, bool);
      default:
        return BookmarkViewModel.mapBookmarkPairAlt(bookmark, bool);
    }
  }
}
