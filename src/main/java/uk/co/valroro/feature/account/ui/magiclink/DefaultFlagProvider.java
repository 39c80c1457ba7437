/*
 * Function0 that defers to MagicLinkScreenKt.createFlagState on each invoke, so the value is
 * produced only when a caller asks for it.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import kotlin.jvm.functions.Function0;

public final class DefaultFlagProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MagicLinkScreenKt.createFlagState();
    }
}
