/*
 * Declares an entry point installed in FragmentComponent for
 * BookmarkListFragment.BookmarkListEmptyPoint. injectOnce in
 * Hilt_BookmarkListFragment_BookmarkListEmptyPoint casts the fragment's component to this
 * interface and calls inject.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookmarkListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookmarkListFragment_BookmarkListEmptyPoint_GeneratedInjector {
  void inject(BookmarkListFragment.BookmarkListEmptyPoint bookmarkListEmptyPoint);
}
