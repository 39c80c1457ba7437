/*
 * View binding for an album screen under a CoordinatorLayout. It holds title, cover, artist,
 * release, date and count views, an app bar with two banner anchors, a header, a recycler view and
 * a toolbar. bind nests each lookup inside the success of the one before and throws with the name
 * of the first id it cannot find. The inflate overloads inflate R.layout.b and funnel into bind,
 * and getRoot returns the same root view that bind received.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.music.R;
import uk.co.valroro.lib.design.appbar.AppToolbar;
import uk.co.valroro.lib.design.banner.AppBarBannerAnchorLayout;
import uk.co.valroro.lib.design.banner.BottomBannerAnchorLayout;
import uk.co.valroro.view.DiscipleRecyclerView;

public final class FragmentMusicAlbumBinding implements ViewBinding {
   @NonNull
   private final CoordinatorLayout rootView;
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final AppBarBannerAnchorLayout appBannerAnchor;
   @NonNull
   public final TextView artistView;
   @NonNull
   public final BottomBannerAnchorLayout bottomBannerAnchor;
   @NonNull
   public final ImageView coverImage;
   /**
    * Not looked up as a child: bind stores the root view itself here, so this is the same object
    * getRoot returns.
    */
   @NonNull
   public final CoordinatorLayout contentLayout;
   @NonNull
   public final TextView countView;
   @NonNull
   public final TextView dateView;
   @NonNull
   public final RelativeLayout headerLayout;
   @NonNull
   public final DiscipleRecyclerView recyclerView;
   @NonNull
   public final TextView releaseView;
   @NonNull
   public final AppToolbar toolbar;
   @NonNull
   public final TextView titleView;

   /**
    * The parameters follow the lookup order in bind, not the order in which the fields are
    * declared.
    */
   private FragmentMusicAlbumBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleView, @NonNull ImageView coverImage, @NonNull TextView artistView, @NonNull TextView releaseView, @NonNull TextView dateView, @NonNull TextView countView, @NonNull AppBarLayout appBar, @NonNull AppBarBannerAnchorLayout appBannerAnchor, @NonNull BottomBannerAnchorLayout bottomBannerAnchor, @NonNull RelativeLayout headerLayout, @NonNull DiscipleRecyclerView recyclerView, @NonNull CoordinatorLayout contentLayout, @NonNull AppToolbar toolbar) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.coverImage = coverImage;
      this.artistView = artistView;
      this.releaseView = releaseView;
      this.dateView = dateView;
      this.countView = countView;
      this.appBar = appBar;
      this.appBannerAnchor = appBannerAnchor;
      this.bottomBannerAnchor = bottomBannerAnchor;
      this.headerLayout = headerLayout;
      this.recyclerView = recyclerView;
      this.contentLayout = contentLayout;
      this.toolbar = toolbar;
   }

   @NonNull
   public static FragmentMusicAlbumBinding bind(@NonNull View rootView) {
      // The lookup order is a, b, c, f, g, h, i, j, k, q, A, then D. Only the first failure is
      // reported; for example, if both c and k are missing, only c appears in the exception.
      int id = R.id.a;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
         id = R.id.b;
         ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (coverImage != null) {
            id = R.id.c;
            TextView artistView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (artistView != null) {
               id = R.id.f;
               TextView releaseView = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (releaseView != null) {
                  id = R.id.g;
                  TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (dateView != null) {
                     id = R.id.h;
                     TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
                     if (countView != null) {
                        id = R.id.i;
                        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                        if (appBar != null) {
                           id = R.id.j;
                           AppBarBannerAnchorLayout appBannerAnchor = (AppBarBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
                           if (appBannerAnchor != null) {
                              id = R.id.k;
                              BottomBannerAnchorLayout bottomBannerAnchor = (BottomBannerAnchorLayout) ViewBindings.findChildViewById(rootView, id);
                              if (bottomBannerAnchor != null) {
                                 id = R.id.q;
                                 RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                 if (headerLayout != null) {
                                    id = R.id.A;
                                    // Cast to DiscipleRecyclerView, so the layout must use that
                                    // view class at R.id.A or the cast fails.
                                    DiscipleRecyclerView recyclerView = (DiscipleRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                       // The root doubles as contentLayout. This cast runs before
                                       // the toolbar lookup, so a root that is not a
                                       // CoordinatorLayout throws ClassCastException even when
                                       // every child is present.
                                       CoordinatorLayout contentLayout = (CoordinatorLayout)rootView;
                                       id = R.id.D;
                                       AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(rootView, id);
                                       if (toolbar != null) {
                                          return new FragmentMusicAlbumBinding((CoordinatorLayout)rootView, titleView, coverImage, artistView, releaseView, dateView, countView, appBar, appBannerAnchor, bottomBannerAnchor, headerLayout, recyclerView, contentLayout, toolbar);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. id still holds the failing id, and
      // getResourceName turns it into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentMusicAlbumBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentMusicAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached so bind sees the new root. Attaching afterwards needs a non-null parent.
      View root = inflater.inflate(R.layout.b, parent, false);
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
