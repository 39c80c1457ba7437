/*
 * Wraps the pagination loading layout, holding its root and the single progress bar it needs.
 * inflate builds the layout and passes it to bind, which can also be used on a view that is
 * already inflated.
 */
package uk.co.valroro.lib.pagination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.lib.pagination.R;

public final class PaginationListLoadingBinding implements ViewBinding {

    /**
     * Filled from the view with ID loadingProgress, not from one named progressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final ConstraintLayout rootView;

    private PaginationListLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static PaginationListLoadingBinding bind(@NonNull View rootView) {
        int id = R.id.loadingProgress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        // A missing progress bar stops binding at once; the exception names the resource so the
        // layout at fault can be found.
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root fails with ClassCastException unless the layout's root is a
        // ConstraintLayout.
        return new PaginationListLoadingBinding((ConstraintLayout) rootView, progressBar);
    }

    @NonNull
    public static PaginationListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaginationListLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only shapes layout parameters; the root is
        // added to the parent below instead, which throws NullPointerException if attachToParent
        // is true and parent is null.
        View root = inflater.inflate(R.layout.paginationListLoading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
