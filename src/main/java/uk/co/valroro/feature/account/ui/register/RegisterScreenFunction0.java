/*
 * Keeps no fields, so each invoke calls createFormState anew and a single instance can be shared.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function0;

// Lambda holder that builds the register screen's form state.
public final class RegisterScreenFunction0 implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return RegisterScreenKt.createFormState();
    }
}
