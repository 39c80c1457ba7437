/*
 * Routes clicks from several screens through one listener class: the constructor stores three
 * values and a case number, and onClick casts the values to the types that case expects and hands
 * them, plus the clicked view, to a static handler. Cases 0 to 6 are explicit; every other number
 * reaches the time picker handler.
 */
package uk.co.valroro.feature.account.ui.email;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalTime;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Choice;
import uk.co.valroro.feature.account.ui.onboarding.MultipleSelectView;
import uk.co.valroro.feature.button.domain.ActionButton;
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment;
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.link.domain.ExternalLink;
import uk.co.valroro.feature.lms.domain.Lesson;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.purchase.domain.InAppProduct;
import uk.co.valroro.lib.design.timepicker.TimePickerDialog;

/** Shared click listener; caseIndex selects which handler receives the three captured values. */
public final class ChipCloseListener implements View.OnClickListener {
    /**
     * Fixed at construction and alone picks the handler, so the three values must be passed in the
     * order and with the types that handler's casts expect.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    public ChipCloseListener(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // A mismatch between caseIndex and the stored values surfaces only at click time, as a
        // ClassCastException from the casts below; a null value passes the cast and reaches the
        // handler unchanged.
        switch (this.caseIndex) {
            case 0:
                // For example, new ChipCloseListener(progressBar, textView, fragment, 0) ends here
                // as onResendClick(progressBar, textView, fragment, view).
                EmailConfirmationFragment.onResendClick((ProgressBar) first, (TextView) second, (EmailConfirmationFragment) third, view);
                return;
            case 1:
                MultipleSelectView.onChipCloseIconClick((Chip) first, (MultipleSelectView) second, (Choice) third, view);
                return;
            case 2:
                BuyInAppProductDialogFragment.onBuyClick((BuyInAppProductViewModel) first, (BuyInAppProductDialogFragment) second, (InAppProduct) third, view);
                return;
            case 3:
                LessonDetailsFragment.Presenter.onNextLessonClick((LessonDetailsFragment.Presenter) first, (Lesson) second, (Lesson) third, view);
                return;
            case 4:
                VideoPlayerViewHolder.onVideoClick((VideoPlayerViewHolder) first, (String) second, (Function1) third, view);
                return;
            case 5:
                WallWidget.onActionButtonClick((WallWidget) first, (Post) second, (ActionButton) third, view);
                return;
            case 6:
                WallWidget.onExternalLinkClick((WallWidget) first, (Post) second, (ExternalLink) third, view);
                return;
            default:
                // Catches every index other than 0 to 6, including negatives, so caseIndex 7 and
                // caseIndex -1 both call onPickerButtonClick.
                TimePickerDialog.onPickerButtonClick((LocalTime) first, (MaterialTimePicker) second, (TimePickerDialog) third, view);
                return;
        }
    }
}
