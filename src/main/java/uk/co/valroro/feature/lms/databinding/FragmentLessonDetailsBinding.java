/*
 * View binding of fragment_lesson_details: the app bar and toolbar, the lesson's web view, the
 * full-page message (EmptyFullPageBinding) and the bottom bar with the next lesson's name and button.
 */
package uk.co.valroro.feature.lms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import uk.co.valroro.bodylovekaylabrenda.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class FragmentLessonDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppToolbar toolbar;
    @NonNull
    public final WebView webView;
    /**
     * Binding of the included full-page message layout, made from the lesson_message view rather
     * than a plain view.
     */
    @NonNull
    public final EmptyFullPageBinding lessonMessage;
    @NonNull
    public final LinearLayout lessonBottomBar;
    @NonNull
    public final TextView nextLessonName;
    @NonNull
    public final Button nextLessonButton;

    /**
     * Private, so every binding is built through bind, which has already checked that each view
     * exists.
     */
    private FragmentLessonDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull AppToolbar toolbar,
            @NonNull WebView webView, @NonNull EmptyFullPageBinding lessonMessage, @NonNull LinearLayout lessonBottomBar,
            @NonNull TextView nextLessonName, @NonNull Button nextLessonButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.webView = webView;
        this.lessonMessage = lessonMessage;
        this.lessonBottomBar = lessonBottomBar;
        this.nextLessonName = nextLessonName;
        this.nextLessonButton = nextLessonButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLessonDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and added by hand only when asked, so bind
        // always receives the layout's own root and not the parent.
        View root = inflater.inflate(uk.co.valroro.feature.lms.R.layout.fragment_lesson_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static FragmentLessonDetailsBinding bind(@NonNull View view) {
        // The order of these ids is the order of the views array, and the constructor call below
        // reads the views by these same indices.
        int[] ids = {R.id.lesson_app_bar, R.id.lesson_toolbar, R.id.lesson_web_view, R.id.lesson_message,
            R.id.lesson_bottom_bar, R.id.lesson_next_name, R.id.lesson_next_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the root's children, so the root itself is never matched here.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name of the first missing id, and the loop
                // stops there.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The layout's root must be a LinearLayout for this cast to succeed.
        return new FragmentLessonDetailsBinding((LinearLayout) view, (AppBarLayout) views[0], (AppToolbar) views[1], (WebView) views[2],
            EmptyFullPageBinding.bind(views[3]), (LinearLayout) views[4], (TextView) views[5], (Button) views[6]);
    }
}
