/*
 * View binding for a chooser layout whose LinearLayout root holds a title, a subtitle and two
 * option text views. bind checks the children in the order l, m, w, x and throws naming the first
 * missing id. The inflate overloads inflate R.layout.d and then call bind.
 */
package uk.co.valroro.feature.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.music.R;

public final class FragmentMusicServiceChooserBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView titleView;
   /**
    * Not a child lookup: bind passes the root LinearLayout here, so container and getRoot return
    * the same object.
    */
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final TextView firstOption;
   @NonNull
   public final TextView secondOption;
   @NonNull
   public final TextView subtitleView;

   private FragmentMusicServiceChooserBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull LinearLayout container, @NonNull TextView firstOption, @NonNull TextView secondOption) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.container = container;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
   }

   @NonNull
   public static FragmentMusicServiceChooserBinding bind(@NonNull View rootView) {
      int id = R.id.l;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView != null) {
         id = R.id.m;
         TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (subtitleView != null) {
            // The root is cast to LinearLayout after the title and subtitle are found, so a wrong
            // root type fails here before the option views are checked.
            LinearLayout container = (LinearLayout)rootView;
            id = R.id.w;
            TextView firstOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstOption != null) {
               id = R.id.x;
               TextView secondOption = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (secondOption != null) {
                  // container is passed twice, once as rootView and once for the container field.
                  return new FragmentMusicServiceChooserBinding(container, titleView, subtitleView, container, firstOption, secondOption);
               }
            }
         }
      }

      // id of the first lookup that returned null, turned into a resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentMusicServiceChooserBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentMusicServiceChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached. bind runs on the new root whether or not it was then attached.
      View root = inflater.inflate(R.layout.d, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
