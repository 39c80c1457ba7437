/*
 * Adapts one of three PostDetailsFragment callbacks to a two-argument Kotlin function. It holds
 * the fragment only through a WeakReference, so a callback kept by a longer-lived object does not
 * keep the fragment alive; the static handlers receive the reference and do the lookup themselves.
 */
package uk.co.valroro.feature.post.ui.details;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.comment.domain.Comment;
import uk.co.valroro.lib.design.popup.ThemedPopupMenu;

public final class PostDetailsPairFunction implements Function2 {
    // Selects which lambda body this instance runs.
    public final int id;
    /**
     * Passed to the handlers unread; handling a cleared reference is left to PostDetailsFragment.
     */
    public final WeakReference fragmentReference;

    public PostDetailsPairFunction(WeakReference weakReference, int i) {
        this.id = i;
        this.fragmentReference = weakReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        WeakReference weakReference = this.fragmentReference;
        switch (i) {
            case 0:
                // Ids 0 and 1 both take two Strings, so a wrong id among them raises no error and
                // just calls the other handler.
                return PostDetailsFragment.onNextPageRequested(weakReference, (String) obj, (String) obj2);
            case 1:
                return PostDetailsFragment.onCommentUpdated(weakReference, (String) obj, (String) obj2);
            // Every id other than 0 and 1 expects a Comment and a ThemedPopupMenu.Item; other
            // argument types fail the cast.
            default:
                return PostDetailsFragment.onCommentMenuItem(weakReference, (Comment) obj, (ThemedPopupMenu.Item) obj2);
        }
    }
}
