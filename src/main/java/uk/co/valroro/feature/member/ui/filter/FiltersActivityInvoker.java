/*
 * Wraps a FiltersActivity as a no-argument Kotlin function whose behaviour is fixed by caseId at
 * construction.
 */
package uk.co.valroro.feature.member.ui.filter;

import kotlin.jvm.functions.Function0;

public final class FiltersActivityInvoker implements Function0 {
    public final FiltersActivity activity;
    public final int caseId;

    public FiltersActivityInvoker(FiltersActivity filtersActivity, int i) {
        this.caseId = i;
        this.activity = filtersActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        FiltersActivity filtersActivity = this.activity;
        // caseId 0 runs invokeFirstAction; any other value, negatives included, falls to
        // invokeSecondAction, and the result is returned unchanged.
        switch (i) {
            case 0:
                return FiltersActivity.invokeFirstAction(filtersActivity);
            default:
                return FiltersActivity.invokeSecondAction(filtersActivity);
        }
    }
}
