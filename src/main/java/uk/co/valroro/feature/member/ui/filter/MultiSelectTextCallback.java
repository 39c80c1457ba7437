/*
 * Turns a MultiSelectOptionView into a String-taking Kotlin function, choosing one of two text
 * handlers by caseId.
 */
package uk.co.valroro.feature.member.ui.filter;

import kotlin.jvm.functions.Function1;

public final class MultiSelectTextCallback implements Function1 {
    public final int caseId;
    public final MultiSelectOptionView optionView;

    public MultiSelectTextCallback(MultiSelectOptionView multiSelectOptionView, int i) {
        this.caseId = i;
        this.optionView = multiSelectOptionView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        MultiSelectOptionView multiSelectOptionView = this.optionView;
        // The argument is cast before the switch, so a non-String input throws ClassCastException
        // whichever case applies; caseId 0 goes to handleTextFirst and all others to
        // handleTextSecond.
        String str = (String) obj;
        switch (i) {
            case 0:
                return MultiSelectOptionView.handleTextFirst(multiSelectOptionView, str);
            default:
                return MultiSelectOptionView.handleTextSecond(multiSelectOptionView, str);
        }
    }
}
