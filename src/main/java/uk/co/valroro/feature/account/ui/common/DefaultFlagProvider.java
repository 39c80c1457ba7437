/*
 * Produces an initial value on demand. Variant 0 asks EmailFormState.Companion, 1 asks FormFields,
 * and any other value asks IntroComponents. Nothing is cached, so every invoke calls the factory
 * method again.
 */
package uk.co.valroro.feature.account.ui.common;

import kotlin.jvm.functions.Function0;

public final class DefaultFlagProvider implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public DefaultFlagProvider(int i2) {
        this.variant = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EmailFormState.Companion.createDefault();
            case 1:
                return FormFields.createInitialState();
            default:
                return IntroComponents.createInitialState();
        }
    }
}
