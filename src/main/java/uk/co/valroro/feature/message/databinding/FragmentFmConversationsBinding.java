/*
 * Binds the conversations screen layout, a CoordinatorLayout root, to typed fields for its app bar
 * and toolbar, banner anchors, floating button, empty-state text, footer with a button,
 * swipe-to-refresh container and a DiscipleRecyclerView. The two inflate overloads create the tree
 * and funnel into bind, which runs ten id lookups in declaration order and either returns a
 * binding whose fields are all non-null or throws naming the first absent id. Fields are final and
 * set once in the private constructor, so a binding keeps the views of the tree it was built from.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uk.co.valroro.feature.message.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentFmConversationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarBannerAnchorLayout appBannerAnchor;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView emptyText;

  /**
   * This layout's view under the buttonTwo id is bound as a MaterialButton, while the tutorial
   * dialog binds the same id as a plain Button; each binding casts to its own type.
   */
  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final DiscipleRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentFmConversationsBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBannerAnchor,
      @NonNull BottomBannerAnchorLayout bottomBannerAnchor,
      @NonNull FloatingActionButton fab, @NonNull TextView emptyText,
      @NonNull MaterialButton buttonTwo, @NonNull LinearLayout footerLayout,
      @NonNull DiscipleRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.appBannerAnchor = appBannerAnchor;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.fab = fab;
    this.emptyText = emptyText;
    this.buttonTwo = buttonTwo;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFmConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is left detached and its root layout attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFmConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's root; addView then
    // attaches it on request. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragmentFmConversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFmConversationsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBannerAnchor;
      AppBarBannerAnchorLayout appBannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (appBannerAnchor == null) {
        break missingId;
      }

      id = R.id.bottomBannerAnchor;
      BottomBannerAnchorLayout bottomBannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchor == null) {
        break missingId;
      }

      id = R.id.fab;
      // A view present under this id but not a FloatingActionButton throws ClassCastException here
      // instead of reaching the missing-id exception.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view at this id must be a DiscipleRecyclerView; a plain RecyclerView there throws
      // ClassCastException on assignment.
      DiscipleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the argument order must match the
      // constructor's, and the root must be a CoordinatorLayout.
      return new FragmentFmConversationsBinding((CoordinatorLayout) rootView, appBar,
          appBannerAnchor, bottomBannerAnchor, fab, emptyText, buttonTwo, footerLayout,
          recyclerView, swipeRefresh, toolbar);
    }
    // Example: with both fab and toolbar missing, the sequence breaks out at fab, so only fab's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
