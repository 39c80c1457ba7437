/*
 * Wraps the pagination empty-state layout so callers get its root and its message text view
 * without repeated lookups. Either inflate creates the layout and hands it to bind, or bind is
 * called on a view that already exists. bind checks the required child and fails early with the
 * missing resource name.
 */
package uk.co.valroro.lib.pagination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.lib.pagination.R;

public final class PaginationListEmptyBinding implements ViewBinding {

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final TextView messageText;

    @NonNull
    private final FrameLayout rootView;

    private PaginationListEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView messageText, @NonNull FrameLayout emptyContainer) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.emptyContainer = emptyContainer;
    }

    @NonNull
    public static PaginationListEmptyBinding bind(@NonNull View rootView) {
        // messageText is the only child that must exist; if the lookup returns null, the resource
        // name goes into the exception so the broken layout is easy to find.
        int id = R.id.messageText;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // emptyContainer is the root itself, so it and getRoot always return the same FrameLayout;
        // a root of any other type fails with ClassCastException.
        FrameLayout emptyContainer = (FrameLayout) rootView;

        return new PaginationListEmptyBinding((FrameLayout) rootView, messageText, emptyContainer);
    }

    @NonNull
    public static PaginationListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaginationListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout parameters from it, but attaching is done
        // separately below; with attachToParent true, a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.paginationListEmpty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
