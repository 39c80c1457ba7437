/*
 * A one-argument Kotlin function holding two captured objects whose roles depend on caseId,
 * serving either a popup item selection or a list of field values.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.widget.PopupWindow;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.FieldSource;

public final class FilterCallbackDispatcher implements Function1 {
    public final Object target;
    public final Object extra;
    public final int caseId;

    public FilterCallbackDispatcher(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        Object obj2 = this.extra;
        Object obj3 = this.target;
        // For caseId 0, target must be a MultiSelectOptionView, extra a PopupWindow and the
        // argument a String; any other caseId needs a FieldSource, a Function0 and a List.
        // Mismatched types throw ClassCastException at invoke time, not at construction.
        switch (i) {
            case 0:
                return MultiSelectOptionView.onPopupItemSelected((MultiSelectOptionView) obj3, (PopupWindow) obj2, (String) obj);
            default:
                return ViewDropdownFilter.handleFieldValues((FieldSource) obj3, (Function0) obj2, (List) obj);
        }
    }
}
