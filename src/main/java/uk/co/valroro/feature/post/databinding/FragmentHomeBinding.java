/*
 * View binding of fragment_home: the toolbar, the pull-to-refresh list of the home sections and the
 * create-post button.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uk.co.valroro.bodylovekaylabrenda.R;

/**
 * Holds the four views of fragment_home. The constructor is private, so an instance comes only
 * from bind, either directly or through inflate.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind casts the passed root to CoordinatorLayout, so
     * a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final RecyclerView wallListViewRecycler;

    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton floatingButton,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
            @NonNull RecyclerView wallListViewRecycler) {
        this.rootView = rootView;
        this.floatingButton = floatingButton;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.wallListViewRecycler = wallListViewRecycler;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment off, so parent only supplies layout params. When attachToParent is
     * true, the root is added to parent afterwards, and bind then looks up its children either
     * way.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four views under rootView: floating button, swipe refresh, toolbar, then
     * recycler. id always holds the id being looked for, so a null lookup leads to an exception
     * naming the first view that is missing. For example, a layout without the toolbar gives
     * "Missing required view with ID: " plus the toolbar's resource name.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView, not rootView itself, so the root cannot stand
        // in for any of these ids.
        int id = R.id.floating_button;
        FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
        if (floatingButton != null) {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.wall_list_view_recycler;
                    RecyclerView wallListViewRecycler = ViewBindings.findChildViewById(rootView, id);
                    if (wallListViewRecycler != null) {
                        return new FragmentHomeBinding((CoordinatorLayout) rootView, floatingButton, swipeRefresh, toolbar, wallListViewRecycler);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
