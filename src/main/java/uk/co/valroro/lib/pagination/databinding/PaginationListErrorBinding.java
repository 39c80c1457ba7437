/*
 * Wraps the pagination error layout, exposing its message text and retry button as fields. Layouts
 * come either from inflate, which inflates and then binds, or from bind on a view that already
 * exists. Both required children must be present or binding fails.
 */
package uk.co.valroro.lib.pagination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.lib.pagination.R;

public final class PaginationListErrorBinding implements ViewBinding {

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button retryButton;

    @NonNull
    private final ConstraintLayout rootView;

    private PaginationListErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    @NonNull
    public static PaginationListErrorBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the shared failure path below names whichever
        // view was missing. If messageText is found but retryButton is not, id holds
        // R.id.retryButton when the exception is built.
        int id = R.id.messageText;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            id = R.id.retryButton;
            Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
                // The root must be a ConstraintLayout; any other type fails with
                // ClassCastException.
                return new PaginationListErrorBinding((ConstraintLayout) rootView, messageText, retryButton);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PaginationListErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaginationListErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; when attachToParent is true the root is
        // added afterwards, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.paginationListError, parent, false);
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
