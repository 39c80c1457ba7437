/*
 * View binding for a paged music screen under a CoordinatorLayout. It holds an app bar, two banner
 * anchors, a ViewPager with a tab layout, and a toolbar. bind resolves the children in a fixed
 * order, running each lookup only if the previous one succeeded, and throws naming the first
 * missing id. The inflate overloads inflate R.layout.c and then call bind. The root view serves
 * both as the binding root and as contentLayout.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.music.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.view.FontAwareTabLayout;

public final class FragmentMusicPagerBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final AppBarBannerAnchorLayout appBannerAnchor;
   @NonNull
   public final BottomBannerAnchorLayout bottomBannerAnchor;
   @NonNull
   public final ViewPager viewPager;
   @NonNull
   public final FontAwareTabLayout tabLayout;
   @NonNull
   public final CoordinatorLayout contentLayout;
   @NonNull
   public final AppToolbar toolbar;

   private FragmentMusicPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBannerAnchor, @NonNull BottomBannerAnchorLayout bottomBannerAnchor, @NonNull ViewPager viewPager, @NonNull FontAwareTabLayout tabLayout, @NonNull CoordinatorLayout contentLayout, @NonNull AppToolbar toolbar) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.appBannerAnchor = appBannerAnchor;
      this.bottomBannerAnchor = bottomBannerAnchor;
      this.viewPager = viewPager;
      this.tabLayout = tabLayout;
      this.contentLayout = contentLayout;
      this.toolbar = toolbar;
   }

   @NonNull
   public static FragmentMusicPagerBinding bind(@NonNull View rootView) {
      // The order is i, j, k, y, z, then D. The ids i, j, k and D are the same ones the album
      // binding uses for its app bar, banner anchors and toolbar.
      int id = R.id.i;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
         id = R.id.j;
         AppBarBannerAnchorLayout appBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
         if (appBannerAnchor != null) {
            id = R.id.k;
            BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBannerAnchor != null) {
               id = R.id.y;
               ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
               if (viewPager != null) {
                  id = R.id.z;
                  // Cast to FontAwareTabLayout, so the layout must declare that class for R.id.z.
                  FontAwareTabLayout tabLayout = (FontAwareTabLayout) ViewBindings.findChildViewById(rootView, id);
                  if (tabLayout != null) {
                     // contentLayout is the root itself, cast once the tabs are found. A different
                     // root type throws ClassCastException before the toolbar is checked.
                     CoordinatorLayout contentLayout = (CoordinatorLayout)rootView;
                     id = R.id.D;
                     AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
                     if (toolbar != null) {
                        return new FragmentMusicPagerBinding((CoordinatorLayout)rootView, appBar, appBannerAnchor, bottomBannerAnchor, viewPager, tabLayout, contentLayout, toolbar);
                     }
                  }
               }
            }
         }
      }

      // id holds the last id tried, which is the missing one, because each successful step
      // reassigns it before the next lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentMusicPagerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentMusicPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached. When attachToParent is true, parent must be non-null for addView.
      View root = inflater.inflate(R.layout.c, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
