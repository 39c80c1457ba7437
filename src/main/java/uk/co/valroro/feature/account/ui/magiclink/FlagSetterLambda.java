/*
 * One-argument callback bound to a single MutableState, where functionId chooses which
 * MagicLinkScreenKt update receives that state together with the incoming value. Ids 0 and 1 unbox
 * a Boolean and any other id treats the argument as a TextFieldValue, so the caller must pass an
 * argument whose type matches the id fixed at construction.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagSetterLambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int functionId;
    public final MutableState state;

    /**
     * The state comes first and the id second, unlike ActionLambda, which takes the id first.
     */
    public FlagSetterLambda(MutableState mutableState, int i) {
        this.functionId = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.functionId) {
            case 0:
                // Unboxing a null argument throws NullPointerException before updateFlagState is
                // called.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MagicLinkScreenKt.updateFlagState(this.state, booleanValue);
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                MagicLinkScreenKt.updateErrorFlag(this.state, booleanValue2);
                return Unit.INSTANCE;
            default:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                MagicLinkScreenKt.updateCodeField(this.state, textFieldValue);
                return Unit.INSTANCE;
        }
    }
}
