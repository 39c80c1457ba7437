/*
 * Adapts the static semantics method of ComposableSingletons$MagicLinkScreenKt$3 to a Function1;
 * the argument is cast without a check, so anything other than a SemanticsPropertyReceiver throws
 * ClassCastException.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SemanticsPropertyLambda implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ComposableSingletons$MagicLinkScreenKt$3.semantics((SemanticsPropertyReceiver) obj);
    }
}
