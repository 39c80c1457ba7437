/*
 * Click listener bound to one ViewFilter that forwards each click, with the clicked view, to one
 * of two static handlers.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.View;

public final class ViewFilterClickListener implements View.OnClickListener {
    public final ViewFilter viewFilter;
    public final int caseId;

    public ViewFilterClickListener(ViewFilter viewFilter, int i) {
        this.caseId = i;
        this.viewFilter = viewFilter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        ViewFilter viewFilter = this.viewFilter;
        // Only caseId 0 selects handleClickFirst; every other value, not just 1, selects
        // handleClickSecond.
        switch (i) {
            case 0:
                ViewFilter.handleClickFirst(viewFilter, view);
                return;
            default:
                ViewFilter.handleClickSecond(viewFilter, view);
                return;
        }
    }
}
