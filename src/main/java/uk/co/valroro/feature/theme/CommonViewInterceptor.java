package uk.co.valroro.feature.theme;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.lib.design.avatar.AvatarView;
import uk.co.valroro.lib.design.badge.BadgeView;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/**
 * Passes a view and a themed value to the interceptor selected by {@code type}.
 */
public final class CommonViewInterceptor implements Function2 {

  /**
   * Fixed at construction and selects the branch in invoke. Values 0 to 28 have their own case;
   * every other value, including negatives, reaches default.
   */
  public final int type;

  public CommonViewInterceptor(int type) {
    this.type = type;
  }

  /**
   * o1 must be the view class for the branch. o2 must be an Integer, except ColorFamily for 11 and
   * 27 and NestedStyle for 25 and 26. Any other runtime type throws ClassCastException. A null o2
   * passes the cast as null, and what happens then depends on the called helper.
   */
  @Override
  public Object invoke(Object o1, Object o2) {
    switch (type) {
      case 0: {
        View view = (View) o1;
        Integer color = (Integer) o2;

        // This helper takes the color first and the view second, the reverse of the other
        // branches.
        return AndroidViewInterceptor.setBackgroundTint(color, view);

      }
      case 1: {
        AvatarView avatarView = (AvatarView) o1;
        Integer color = (Integer) o2;

        return AvatarViewInterceptorKt.applyPlaceholderTint(
            avatarView,
            color
        );
      }
      case 2: {
          AvatarView avatarView = (AvatarView) o1;
          Integer color = (Integer) o2;

          return AvatarViewInterceptorKt.applyPlaceholderBackgroundTint(
              avatarView, color
          );
      }
      case 3: {
        BadgeView badgeView = (BadgeView) o1;
        Integer color = (Integer) o2;

          return BadgeViewInterceptorKt.applyContentTint(
              badgeView,
              color
          );
      }
      case 4: {
          BadgeView badgeView = (BadgeView) o1;
          Integer color = (Integer) o2;

          return BadgeViewInterceptorKt.applyCardBackgroundColor(
              badgeView,
              color
          );
      }
      case 5: {
        MaterialButton view = (MaterialButton) o1;
        Integer color = (Integer) o2;
        return ButtonInterceptorKt.setBackgroundTint(view, color);
      }
      case 6: {
          MaterialButton view = (MaterialButton) o1;
          Integer color = (Integer) o2;
          return ButtonInterceptorKt.setIconTint(view, color);
      }
      case 7: {
          MaterialButton view = (MaterialButton) o1;
          Integer color = (Integer) o2;
          return ButtonInterceptorKt.setRippleColor(view, color);
      }
      case 8: {
          MaterialButton view = (MaterialButton) o1;
          Integer color = (Integer) o2;

          return ButtonInterceptorKt.setStrokeColor(view, color);
      }
      case 9: {
          MaterialCardView view = (MaterialCardView) o1;
          Integer color = (Integer) o2;

          return CardViewInterceptorKt.setStrokeColor(view, color);
      }
      case 10: {
          CardView view = (CardView) o1;
          Integer color = (Integer) o2;

          return CardViewInterceptorKt.setCardBackgroundColor(
              view, color
          );
      }
      // Chips get a whole ColorFamily rather than one color, so o2 is not an Integer here.
      case 11: {
          Chip chip = (Chip) o1;
          ColorFamily colorFamily = (ColorFamily) o2;
          return ChipInterceptor.setChipColors(
              chip,
              colorFamily
          );
      }
      case 12: {
          CircleProgressBar progressBar = (CircleProgressBar) o1;
          Integer progressColor = (Integer) o2;

          return CircleProgressBarInterceptorKt.setProgressColor(
              progressBar, progressColor
          );
      }
      case 13: {
          CircleProgressBar progressBar = (CircleProgressBar) o1;
          Integer backgroundColor = (Integer) o2;

          return CircleProgressBarInterceptorKt.setBackgroundColor(
              progressBar, backgroundColor
          );
      }
      case 14: {
          CircleProgressBar progressBar = (CircleProgressBar) o1;
          Integer backgroundColor = (Integer) o2;

          return CircleProgressBarInterceptorKt.setPaintColor(
              progressBar, backgroundColor
          );
      }
      case 15: {
        EditText view = (EditText) o1;
        Integer color = (Integer) o2;

        return EditTextInterceptorKt.setCursorDrawable(view, color);
      }
      case 16: {
        EditText view = (EditText) o1;
        Integer color = (Integer) o2;

        return EditTextInterceptorKt.applyTintColor(view, color);
      }
      case 17: {
        EditText view = (EditText) o1;
        Integer color = (Integer) o2;
        return EditTextInterceptorKt.applyHintAlpha(view, color);
      }
      case 18: {
          TextInputLayout view = (TextInputLayout) o1;
          Integer color = (Integer) o2;
          return EditTextInterceptorKt.applyCursorColor(view, color);
      }
      case 19: {
          TextInputLayout view = (TextInputLayout) o1;
          Integer color = (Integer) o2;

          return EditTextInterceptorKt.applyCounterColor(view, color);
      }
      case 20: {
        TextInputLayout inputLayout = (TextInputLayout) o1;
        Integer color = (Integer) o2;

        return EditTextInterceptorKt.applyHelperColor(inputLayout, color);
      }
      case 21: {
        TextInputLayout view = (TextInputLayout) o1;
        Integer color = (Integer) o2;

        return EditTextInterceptorKt.applyHintColor(view, color);
      }
      case 22: {
          MaterialToolbar view = (MaterialToolbar) o1;
          Integer color = (Integer) o2;

          return MaterialToolbarInterceptor.applyNavigationTint(
              view, color
          );
      }
      case 23: {
          MaterialToolbar view = (MaterialToolbar) o1;
          Integer color = (Integer) o2;

          return MaterialToolbarInterceptor.applyTitleTint(
              view, color
          );
      }
      case 24: {
          MaterialToolbar view = (MaterialToolbar) o1;
          Integer color = (Integer) o2;

          return MaterialToolbarInterceptor.applyBackgroundTint(
              view, color
          );
      }
      case 25: {
          MemberAvatarView avatarView = (MemberAvatarView) o1;
          NestedStyle style = (NestedStyle) o2;
          return MemberAvatarViewInterceptorKt.applyPlaceholderStyle(avatarView, style);
      }
      case 26: {
          MemberAvatarView avatarView = (MemberAvatarView) o1;
          NestedStyle style = (NestedStyle) o2;
          return MemberAvatarViewInterceptorKt.applyBadgeStyle(avatarView, style);
      }
      case 27: {
          // Matches any CompoundButton, SwitchCompat included, whereas 28 and default accept only
          // SwitchCompat.
          CompoundButton compoundButton = (CompoundButton) o1;
          ColorFamily colorFamily = (ColorFamily) o2;

          return OverrideCheckableViews.setCompoundButtonTint(compoundButton, colorFamily);
      }
      case 28: {
        SwitchCompat compoundButton = (SwitchCompat) o1;
        Integer color = (Integer) o2;

        return OverrideCheckableViews.setAppCompatThumbTint(compoundButton, color);
      }
      // Also catches every unmatched type. An out-of-range type therefore casts o1 to SwitchCompat
      // and sets the track tint instead of failing at the switch.
      default: {
        SwitchCompat compoundButton = (SwitchCompat) o1;
        Integer color = (Integer) o2;

        return OverrideCheckableViews.setAppCompatTrackTint(compoundButton, color);
      }
    }
  }
}
