/*
 * One click listener class serving two kinds of target, chosen by caseId when it is built.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.KeyEvent;
import android.view.View;

public final class FilterClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final KeyEvent.Callback target;

    public FilterClickDispatcher(KeyEvent.Callback callback, int i) {
        this.caseId = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        KeyEvent.Callback callback = this.target;
        // The cast follows caseId: 0 needs a FiltersActivity target and every other value a
        // MultiSelectOptionView, or the click throws ClassCastException; the clicked view is
        // passed on unchanged.
        switch (i) {
            case 0:
                FiltersActivity.onFilterViewClick((FiltersActivity) callback, view);
                return;
            default:
                MultiSelectOptionView.onOptionViewClick((MultiSelectOptionView) callback, view);
                return;
        }
    }
}
