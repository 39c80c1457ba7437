/*
 * View binding of fragment_archive_items: the archive folder screen's toolbar, list and spinner.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.bodylovekaylabrenda.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

/**
 * Holds the root LinearLayout and three children found by id. The constructor is private, so bind
 * is the only way to create it.
 */
public final class FragmentArchiveItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentArchiveItemsBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
            @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArchiveItemsBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order: toolbar, then list, then spinner. id is reassigned
        // before each lookup, so when a view is missing, id still names that view for the
        // exception.
        int id = R.id.archive_toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.archive_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.archive_progress;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    // The cast assumes the layout's root is a LinearLayout. Any other root throws
                    // ClassCastException here.
                    return new FragmentArchiveItemsBinding((LinearLayout) rootView, toolbar, recyclerView, progressBar);
                }
            }
        }
        // Reached only when a lookup returned null. For example, a toolbar that was found with no
        // list after it gives a message carrying the resource name of archive_recycler.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
