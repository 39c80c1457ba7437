/*
 * View binding of list_item_comments_disabled: the "comments are off" row of post details.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * The layout is a single TextView, so this binding holds nothing but its root and has no fields to
 * look up.
 */
public final class ListItemCommentsDisabledBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ListItemCommentsDisabledBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only supplies layout params. The row is then added to
     * parent when attachToParent is true.
     */
    @NonNull
    public static ListItemCommentsDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_comments_disabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no children to find. A null rootView throws NullPointerException with the message
     * "rootView", and a root that is not a TextView fails the cast with ClassCastException.
     */
    @NonNull
    public static ListItemCommentsDisabledBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemCommentsDisabledBinding((TextView) rootView);
    }
}
