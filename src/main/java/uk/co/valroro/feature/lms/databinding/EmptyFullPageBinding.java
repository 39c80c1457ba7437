/*
 * Binds a small full-page layout whose root FrameLayout holds one required TextView: inflate
 * builds the view, and bind checks for the child and wraps both. The root fills both rootView and
 * the public container field. FragmentCourseDetailsBinding reuses bind on one of its own children
 * to reach this layout's views.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.lms.R;

public final class EmptyFullPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView message;
    @NonNull
    private final FrameLayout rootView;

    /**
     * The parameter order is root, message, container, and bind passes the root for both
     * FrameLayout arguments.
     */
    private EmptyFullPageBinding(FrameLayout frameLayout, TextView textView, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.message = textView;
        this.container = frameLayout2;
    }

    @NonNull
    public static EmptyFullPageBinding bind(@NonNull View view) {
        // A null result for R.id.Q aborts with a NullPointerException naming that resource, so a
        // binding never holds a null message.
        int i = R.id.Q;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The view passed in is cast itself, so bind requires a FrameLayout; any other type throws
        // ClassCastException.
        FrameLayout frameLayout = (FrameLayout) view;
        return new EmptyFullPageBinding(frameLayout, textView, frameLayout);
    }

    @NonNull
    public static EmptyFullPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EmptyFullPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.a, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
