/*
 * Adapts RxJava callbacks in a single class. As a MaybeOnSubscribe it calls emitAuthResult on the
 * activity. As a Function it passes values to a SamlWebViewAuthModel helper chosen by $arity. As a
 * Predicate it tests values with a ResultLauncherFactory. The interface a caller uses decides what
 * target must hold.
 */
package uk.co.valroro.feature.account.ui.saml;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.AvatarUploadTarget;

public final class SamlRxFunction implements MaybeOnSubscribe, Function, Predicate {
    public final int $arity;
    public final Object target;

    public SamlRxFunction(Object object, int n) {
        this.$arity = n;
        this.target = object;
    }

    @Override
    public void subscribe(MaybeEmitter e) {
        // Ignores $arity; target must be a SamlWebViewAuthFlowActivity.
        SamlWebViewAuthFlowActivity.emitAuthResult((SamlWebViewAuthFlowActivity) this.target, e);
    }

    @Override
    public Object apply(Object object) {
        int n = this.$arity;
        // $arity 1 and 3 need a SamlModelFunction1 target, 2 needs an AvatarUploadTarget, and any
        // other value needs a Function1.
        if (n != 1) {
            if (n != 2) {
                if (n != 3) return SamlWebViewAuthModel.mapWithFunction(object, (Function1) this.target);
                return SamlWebViewAuthModel.flatMapWithHandler((SamlModelFunction1) this.target, object);
            }
            return SamlWebViewAuthModel.mapWithTarget((AvatarUploadTarget) this.target, object);
        }
        return SamlWebViewAuthModel.mapWithHandler((SamlModelFunction1) this.target, object);
    }

    @Override
    public boolean test(Object object) {
        // Ignores $arity; target must be a ResultLauncherFactory, or the cast throws
        // ClassCastException.
        return SamlWebViewAuthModel.testWithFunction((ResultLauncherFactory) this.target, object);
    }
}
