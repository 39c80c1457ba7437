/*
 * Adapts three static callbacks to Kotlin's Function1, so one object can be passed where a
 * one-argument lambda is expected.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.deeplink.DeepLinkArguments;

// One class shared by several callbacks; kind selects which one runs on target.
public final class DeepLinkDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public DeepLinkDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 pairs a ViewObserver with a State, and kind 1 pairs a ViewModel with
        // DeepLinkArguments. Any other value treats target as a Bundle and the argument as a
        // String key, and a mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                return DeepLinkBanner.ViewObserver.renderState((DeepLinkBanner.ViewObserver) target, (DeepLinkBanner.State) argument);
            case 1:
                return DeepLinkBanner.ViewModel.handleDeepLinkArguments((DeepLinkBanner.ViewModel) target, (DeepLinkArguments) argument);
            default:
                return DiscipleFirebaseMessagingService.getBundleValue((Bundle) target, (String) argument);
        }
    }
}
