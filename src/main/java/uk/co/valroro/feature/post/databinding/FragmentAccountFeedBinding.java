/*
 * View binding of fragment_account_feed: the pull-to-refresh list of the profile tab.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

public final class FragmentAccountFeedBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Private, so bind is the only way to make one.
     */
    private FragmentAccountFeedBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        // swipeRefresh and the root are the same SwipeRefreshLayout, so either field reaches it.
        this.swipeRefresh = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountFeedBinding bind(@NonNull View rootView) {
        // Only the recycler is looked up; the root itself must be a SwipeRefreshLayout, or the
        // cast below throws ClassCastException.
        int id = R.id.account_feed_recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            // A layout lacking the recycler fails here, naming the missing id's resource name,
            // rather than later on first use.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentAccountFeedBinding((SwipeRefreshLayout) rootView, recycler);
    }
}
