/*
 * Binds the bookmark list layout, whose root is a CoordinatorLayout, to typed references for its
 * app bars, banner anchors, RecyclerView, chips, inner coordinator and toolbar. inflate builds the
 * view tree and hands it to bind. bind resolves ten child views one after another and stops at the
 * first one missing, naming its resource in a NullPointerException. Callers get either a fully
 * populated binding or an exception, never a partial one.
 */
package uk.co.valroro.feature.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import uk.co.valroro.feature.bookmark.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;

public final class FragmentBookmarkListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarBannerAnchorLayout appBarBannerAnchor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BottomBannerAnchorLayout bottomBannerAnchor;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Chip chipFirst;

  @NonNull
  public final Chip chipSecond;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppBarLayout secondAppBarLayout;

  @NonNull
  public final CoordinatorLayout secondCoordinatorLayout;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentBookmarkListBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBarLayout,
      @NonNull final AppBarBannerAnchorLayout appBarBannerAnchor,
      @NonNull final RecyclerView recyclerView,
      @NonNull final BottomBannerAnchorLayout bottomBannerAnchor,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final Chip chipFirst,
      @NonNull final Chip chipSecond, @NonNull final ChipGroup chipGroup,
      @NonNull final AppBarLayout secondAppBarLayout,
      @NonNull final CoordinatorLayout secondCoordinatorLayout, @NonNull final AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarBannerAnchor = appBarBannerAnchor;
    this.recyclerView = recyclerView;
    this.bottomBannerAnchor = bottomBannerAnchor;
    this.coordinatorLayout = coordinatorLayout;
    this.chipFirst = chipFirst;
    this.chipSecond = chipSecond;
    this.chipGroup = chipGroup;
    this.secondAppBarLayout = secondAppBarLayout;
    this.secondCoordinatorLayout = secondCoordinatorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the view is inflated without a container's layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation and attachment are kept apart so that bind always receives the inflated root. An
    // inflater asked to attach would instead return the parent.
    View root = inflater.inflate(R.layout.bookmarkListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkListBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in the order of the fields. The first null breaks out with id naming the view
    // that failed. If, say, the RecyclerView lookup returns null, the seven later lookups are
    // skipped and the message names R.id.bookmarkTitle.
    missingId: {
      id = R.id.bookmarkToggle;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bookmarkEmptyState;
      AppBarBannerAnchorLayout appBarBannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (appBarBannerAnchor == null) {
        break missingId;
      }

      id = R.id.bookmarkTitle;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bookmarkCard;
      BottomBannerAnchorLayout bottomBannerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerAnchor == null) {
        break missingId;
      }

      // This field needs no lookup, since it is the root itself. The cast is unchecked, so a root
      // of another type fails here with ClassCastException before the remaining lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.bookmarkToolbar;
      Chip chipFirst = ViewBindings.findChildViewById(rootView, id);
      if (chipFirst == null) {
        break missingId;
      }

      id = R.id.bookmarkSearch;
      Chip chipSecond = ViewBindings.findChildViewById(rootView, id);
      if (chipSecond == null) {
        break missingId;
      }

      id = R.id.bookmarkCount;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.bookmarkHeader;
      AppBarLayout secondAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondAppBarLayout == null) {
        break missingId;
      }

      id = R.id.bookmarkSubtitle;
      // Found by its own ID, unlike coordinatorLayout above, which is the root.
      CoordinatorLayout secondCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.bookmarkContainer;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every reference is non-null by this point. The root is passed twice, as rootView and as
      // coordinatorLayout.
      return new FragmentBookmarkListBinding((CoordinatorLayout) rootView, appBarLayout, appBarBannerAnchor, recyclerView, bottomBannerAnchor, coordinatorLayout, chipFirst, chipSecond, chipGroup, secondAppBarLayout, secondCoordinatorLayout, toolbar);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    // If that ID cannot be resolved, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
