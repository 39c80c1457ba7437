/*
 * Binds the activity_select_group layout to typed fields: a CoordinatorLayout root holding an app
 * bar, a content-loading progress bar, a RecyclerView of groups and an AppToolbar. bind checks
 * app_bar, progress_bar, group_list and toolbar in that order and throws on the first null.
 * selectGroupContainer is the root itself, so it and getRoot() return the same view.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

public final class ActivitySelectGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView groupList;

  /**
   * Holds the same CoordinatorLayout as rootView.
   */
  @NonNull
  public final CoordinatorLayout selectGroupContainer;

  @NonNull
  public final AppToolbar toolbar;

  private ActivitySelectGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView groupList, @NonNull CoordinatorLayout selectGroupContainer,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.groupList = groupList;
    this.selectGroupContainer = selectGroupContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand means bind always receives the layout's own root.
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.group_list;
      RecyclerView groupList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      // The root cast comes before the toolbar check, so a root that is not a CoordinatorLayout
      // throws ClassCastException even if toolbar is missing, but only after the first three
      // children were found.
      CoordinatorLayout selectGroupContainer = (CoordinatorLayout) rootView;
      id = R.id.toolbar;
      // The view returned for toolbar must be an AppToolbar. A different non-null view type under
      // that id throws ClassCastException here rather than the missing-view exception.
      AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySelectGroupBinding(selectGroupContainer, appBar, progressBar, groupList,
          selectGroupContainer, toolbar);
    }
    // id names the view that failed, for example group_list when app_bar and progress_bar exist
    // but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
