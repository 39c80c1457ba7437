/*
 * View binding for the activity_friends_and_followings layout. inflate or bind look up the
 * toolbar, tab and pager views by id once and keep them as fields, with the LinearLayout root
 * returned by getRoot.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;

/** Binding of activity_friends_and_followings: the toolbar, the tabs and their pager. */
public final class ActivityFriendsAndFollowingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityFriendsAndFollowingsBinding(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsAndFollowingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand, so when attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_friends_and_followings, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsAndFollowingsBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout. The views are found by the ids friends_toolbar,
    // friends_tabs and friends_pager.
    return new ActivityFriendsAndFollowingsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.friends_toolbar), rootView.findViewById(R.id.friends_tabs),
        rootView.findViewById(R.id.friends_pager));
  }
}
