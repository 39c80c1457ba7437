/*
 * Zero-argument callback with one captured target: id 0 treats it as a Function0 and passes it to
 * MagicLinkScreenKt$ProvideEmailScreen$1.onSubmitAction, while any other id treats it as a
 * MagicLinkViewModel for MagicLinkScreenKt.onResendCode.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import kotlin.jvm.functions.Function0;

public final class ResendLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int functionId;
    public final Object target;

    /**
     * Takes the target first and the id second, the same order as EmailChangeLambda.
     */
    public ResendLambda(Object obj, int i) {
        this.functionId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.functionId;
        Object obj = this.target;
        switch (i) {
            case 0:
                return MagicLinkScreenKt$ProvideEmailScreen$1.onSubmitAction((Function0) obj);
            default:
                return MagicLinkScreenKt.onResendCode((MagicLinkViewModel) obj);
        }
    }
}
