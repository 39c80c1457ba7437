/*
 * Wraps one bookmark toggle as a Callable: call() passes the stored Bookmark and
 * NetworkToggleBookmark to NetworkToggleBookmark.addBookmark when caseId is 0, or to
 * removeBookmark otherwise, and returns that static method's result.
 */
package app.dispatch3;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark;
import uk.co.valroro.feature.bookmark.domain.Bookmark;

public final class BookmarkToggleCallable implements Callable {
    // Selects which body call() runs.
    public final int caseId;
    public final Bookmark bookmark;
    public final NetworkToggleBookmark toggleBookmark;

    public BookmarkToggleCallable(Bookmark bookmark, NetworkToggleBookmark networkToggleBookmark, int i) {
        this.caseId = i;
        this.bookmark = bookmark;
        this.toggleBookmark = networkToggleBookmark;
    }

    @Override
    public final Object call() {
        switch (this.caseId) {
            case 0:
                return NetworkToggleBookmark.addBookmark(this.bookmark, this.toggleBookmark);
            // Every caseId other than 0, negative values included, removes the bookmark.
            default:
                return NetworkToggleBookmark.removeBookmark(this.bookmark, this.toggleBookmark);
        }
    }
}
