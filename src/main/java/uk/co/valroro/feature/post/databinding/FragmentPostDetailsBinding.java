/*
 * View binding of fragment_post_details: the post and its comment thread, the input bar and the error text.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Holds the views of fragment_post_details. The constructor is private, so bind is the only way to
 * get an instance.
 */
public final class FragmentPostDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The same object as rootView, because the constructor fills both from one argument. Code may
     * reach the root CoordinatorLayout through either field.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressBar attachmentProgressBar;

    @NonNull
    public final FrameLayout addCommentRootView;

    /**
     * Takes no coordinator argument: coordinator is set from rootView.
     */
    private FragmentPostDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView errorText, @NonNull ProgressBar attachmentProgressBar, @NonNull FrameLayout addCommentRootView) {
        this.rootView = rootView;
        this.coordinator = rootView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.errorText = errorText;
        this.attachmentProgressBar = attachmentProgressBar;
        this.addCommentRootView = addCommentRootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
        // id starts at 0 but is set before each lookup. After a break it holds the id that failed,
        // so the message names that view, and the starting 0 never reaches getResourceName.
        int id = 0;
        // Each null lookup breaks out of this block to the throw after it. The only other exit is
        // the return at its end, which is reached once all six views are found in the order
        // toolbar, swipe refresh, recycler, error text, attachment progress bar, add-comment root.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.attachment_progress_bar;
            ProgressBar attachmentProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (attachmentProgressBar == null) {
                break missingId;
            }
            id = R.id.add_comment_root_view;
            FrameLayout addCommentRootView = ViewBindings.findChildViewById(rootView, id);
            if (addCommentRootView == null) {
                break missingId;
            }
            // Assumes the layout's root is a CoordinatorLayout. Any other root type throws
            // ClassCastException here, even when all six children exist.
            return new FragmentPostDetailsBinding((CoordinatorLayout) rootView, toolbar, swipeRefresh, recyclerView, errorText, attachmentProgressBar, addCommentRootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
