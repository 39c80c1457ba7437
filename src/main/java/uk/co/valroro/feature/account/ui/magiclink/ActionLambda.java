/*
 * Zero-argument callback carrying two captured objects and an id that picks one of two
 * MagicLinkScreenKt actions; the captured values are kept untyped and only cast when invoke runs.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.EmailFormState;

public final class ActionLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int functionId;
    /**
     * first and second are read according to functionId: id 0 expects an EmailFormState and a
     * Function1, and any other id expects a MagicLinkViewModel and a ProvideCode.
     */
    public final Object first;
    public final Object second;

    public ActionLambda(int i, Object obj, Object obj2) {
        this.functionId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.functionId) {
            case 0:
                return MagicLinkScreenKt.submitEmailAction((EmailFormState) this.first, (Function1) this.second);
            // Every id other than 0 lands here, so mismatched captured objects fail with
            // ClassCastException at this cast.
            default:
                return MagicLinkScreenKt.submitCodeAction((MagicLinkViewModel) this.first, (ProvideCode) this.second);
        }
    }
}
