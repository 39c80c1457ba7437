/*
 * One Function2 class stands in for many two-argument theming callbacks: the type given at
 * construction fixes each instance to one branch. invoke casts its two untyped arguments to the
 * classes that branch expects and hands them to a per-widget helper. Most branches pair a widget
 * with a boxed Integer color, but 11 and 27 take a ColorFamily and 25 and 26 take a NestedStyle.
 * Only type is kept between calls, so one instance can be reused for any number of matching views.
 */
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.lib.design.avatar.AvatarView;
import uk.co.valroro.lib.design.badge.BadgeView;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/**
 * Passes a view and a themed value to the interceptor selected by {@code type}.
 */
public final class CommonViewInterceptor implements Function2 {

  /**
   * Read on every invoke; because it is final, an instance never changes which helper it calls.
   */
  public final int type;

  public CommonViewInterceptor(int type) {
    this.type = type;
  }

  @Override
  public Object invoke(Object o1, Object o2) {
    // Values 0 to 28 each name one branch; any other int, such as 29 or -1, reaches the default
    // branch and is treated as a SwitchCompat track tint.
    switch (type) {
      // The only branch that goes to AndroidViewInterceptor, and it casts to plain View, so it
      // accepts any widget class; this helper takes the color first and the view second, unlike
      // every other call here.
      case 0: {
        View view = (View) o1;
        Integer color = (Integer) o2;

        AndroidViewInterceptor.setBackgroundTint(color, view);
        return Unit.INSTANCE;

      }
      // Cases 1 and 2 both take an AvatarView and differ only in which helper gets the color: the
      // placeholder tint or the placeholder background tint.
      case 1: {
        AvatarView avatarView = (AvatarView) o1;
        Integer color = (Integer) o2;

        AvatarViewInterceptorKt.applyPlaceholderTint(
            avatarView,
            color
        );
        return Unit.INSTANCE;
      }
      case 2: {
          AvatarView avatarView = (AvatarView) o1;
          Integer color = (Integer) o2;

          AvatarViewInterceptorKt.applyPlaceholderBackgroundTint(
              avatarView, color
          );
        return Unit.INSTANCE;
      }
      // Cases 3 and 4 split a BadgeView's color between its content tint and its card background.
      case 3: {
        BadgeView badgeView = (BadgeView) o1;
        Integer color = (Integer) o2;

          BadgeViewInterceptorKt.applyContentTint(
              badgeView,
              color
          );
        return Unit.INSTANCE;
      }
      case 4: {
          BadgeView badgeView = (BadgeView) o1;
          Integer color = (Integer) o2;

          BadgeViewInterceptorKt.applyCardBackgroundColor(
              badgeView,
              color
          );
        return Unit.INSTANCE;
      }
      // Cases 5 to 8 all cast o1 to MaterialButton and route one color to a different setter:
      // background tint, icon tint, ripple, then stroke.
      case 5: {
        MaterialButton view = (MaterialButton) o1;
        Integer color = (Integer) o2;
        ButtonInterceptorKt.setBackgroundTint(view, color);
        return Unit.INSTANCE;
      }
      case 6: {
          MaterialButton view = (MaterialButton) o1;
          Integer color = (Integer) o2;
          ButtonInterceptorKt.setIconTint(view, color);
        return Unit.INSTANCE;
      }
      case 7: {
          MaterialButton view = (MaterialButton) o1;
          Integer color = (Integer) o2;
          ButtonInterceptorKt.setRippleColor(view, color);
        return Unit.INSTANCE;
      }
      case 8: {
          MaterialButton view = (MaterialButton) o1;
          Integer color = (Integer) o2;

          ButtonInterceptorKt.setStrokeColor(view, color);
        return Unit.INSTANCE;
      }
      // Case 9 needs a MaterialCardView for the stroke, while case 10 casts only to CardView, so
      // it also accepts a plain CardView for the background color.
      case 9: {
          MaterialCardView view = (MaterialCardView) o1;
          Integer color = (Integer) o2;

          CardViewInterceptorKt.setStrokeColor(view, color);
        return Unit.INSTANCE;
      }
      case 10: {
          CardView view = (CardView) o1;
          Integer color = (Integer) o2;

          CardViewInterceptorKt.setCardBackgroundColor(
              view, color
          );
        return Unit.INSTANCE;
      }
      // The second argument here is a whole ColorFamily rather than an Integer, so passing a
      // single color for a chip fails the cast.
      case 11: {
          Chip chip = (Chip) o1;
          ColorFamily colorFamily = (ColorFamily) o2;
          ChipInterceptor.setChipColors(
              chip,
              colorFamily
          );
        return Unit.INSTANCE;
      }
      case 12: {
          CircleProgressBar progressBar = (CircleProgressBar) o1;
          Integer progressColor = (Integer) o2;

          CircleProgressBarInterceptorKt.setProgressColor(
              progressBar, progressColor
          );
        return Unit.INSTANCE;
      }
      case 13: {
          CircleProgressBar progressBar = (CircleProgressBar) o1;
          Integer backgroundColor = (Integer) o2;

          CircleProgressBarInterceptorKt.setBackgroundColor(
              progressBar, backgroundColor
          );
        return Unit.INSTANCE;
      }
      case 14: {
          CircleProgressBar progressBar = (CircleProgressBar) o1;
          Integer backgroundColor = (Integer) o2;

          CircleProgressBarInterceptorKt.setPaintColor(
              progressBar, backgroundColor
          );
        return Unit.INSTANCE;
      }
      // Cases 15 to 17 act on the EditText itself, while 18 to 21 need its TextInputLayout
      // wrapper; passing the bare EditText to those later cases fails the cast.
      case 15: {
        EditText view = (EditText) o1;
        Integer color = (Integer) o2;

        EditTextInterceptorKt.setCursorDrawable(view, color);
        return Unit.INSTANCE;
      }
      case 16: {
        EditText view = (EditText) o1;
        Integer color = (Integer) o2;

        EditTextInterceptorKt.applyTintColor(view, color);
        return Unit.INSTANCE;
      }
      case 17: {
        EditText view = (EditText) o1;
        Integer color = (Integer) o2;
        EditTextInterceptorKt.applyHintAlpha(view, color);
        return Unit.INSTANCE;
      }
      case 18: {
          TextInputLayout view = (TextInputLayout) o1;
          Integer color = (Integer) o2;
          EditTextInterceptorKt.applyCursorColor(view, color);
        return Unit.INSTANCE;
      }
      case 19: {
          TextInputLayout view = (TextInputLayout) o1;
          Integer color = (Integer) o2;

          EditTextInterceptorKt.applyCounterColor(view, color);
        return Unit.INSTANCE;
      }
      case 20: {
        TextInputLayout inputLayout = (TextInputLayout) o1;
        Integer color = (Integer) o2;

        EditTextInterceptorKt.applyHelperColor(inputLayout, color);
        return Unit.INSTANCE;
      }
      case 21: {
        TextInputLayout view = (TextInputLayout) o1;
        Integer color = (Integer) o2;

        EditTextInterceptorKt.applyHintColor(view, color);
        return Unit.INSTANCE;
      }
      case 22: {
          MaterialToolbar view = (MaterialToolbar) o1;
          Integer color = (Integer) o2;

          MaterialToolbarInterceptor.applyNavigationTint(
              view, color
          );
        return Unit.INSTANCE;
      }
      case 23: {
          MaterialToolbar view = (MaterialToolbar) o1;
          Integer color = (Integer) o2;

          MaterialToolbarInterceptor.applyTitleTint(
              view, color
          );
        return Unit.INSTANCE;
      }
      case 24: {
          MaterialToolbar view = (MaterialToolbar) o1;
          Integer color = (Integer) o2;

          MaterialToolbarInterceptor.applyBackgroundTint(
              view, color
          );
        return Unit.INSTANCE;
      }
      // Cases 25 and 26 take a NestedStyle instead of a color and style the member avatar's
      // placeholder and badge respectively.
      case 25: {
          MemberAvatarView avatarView = (MemberAvatarView) o1;
          NestedStyle style = (NestedStyle) o2;
          MemberAvatarViewInterceptorKt.applyPlaceholderStyle(avatarView, style);
        return Unit.INSTANCE;
      }
      case 26: {
          MemberAvatarView avatarView = (MemberAvatarView) o1;
          NestedStyle style = (NestedStyle) o2;
          MemberAvatarViewInterceptorKt.applyBadgeStyle(avatarView, style);
        return Unit.INSTANCE;
      }
      // Case 27 casts to the general CompoundButton and takes a ColorFamily, while case 28 and the
      // default need a SwitchCompat and a single Integer.
      case 27: {
          CompoundButton compoundButton = (CompoundButton) o1;
          ColorFamily colorFamily = (ColorFamily) o2;

          OverrideCheckableViews.setCompoundButtonTint(compoundButton, colorFamily);
        return Unit.INSTANCE;
      }
      case 28: {
        SwitchCompat compoundButton = (SwitchCompat) o1;
        Integer color = (Integer) o2;

        OverrideCheckableViews.setAppCompatThumbTint(compoundButton, color);
        return Unit.INSTANCE;
      }
      // Reached by type 29 and by every unlisted value; it sets the SwitchCompat track tint, the
      // counterpart of the thumb tint in case 28.
      default: {
        SwitchCompat compoundButton = (SwitchCompat) o1;
        Integer color = (Integer) o2;

        OverrideCheckableViews.setAppCompatTrackTint(compoundButton, color);
        return Unit.INSTANCE;
      }
    }
  }
}
