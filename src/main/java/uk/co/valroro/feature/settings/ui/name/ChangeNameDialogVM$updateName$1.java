/*
 * A callable bound to one ChangeNameDialogVM: invoke passes its argument to that view model's
 * handleHttpResponse and returns the parsed body.
 */
package uk.co.valroro.feature.settings.ui.name;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import retrofit2.Response;

/** ChangeNameDialogVM.handleHttpResponse as a function, for mapping the name change's answer. */
public final class ChangeNameDialogVM$updateName$1 extends FunctionReferenceImpl implements Function1 {
    public ChangeNameDialogVM$updateName$1(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object response) {
        // Both casts are unchecked, so a receiver that is not a ChangeNameDialogVM, or an argument
        // that is not a Response, throws ClassCastException. An error status or a missing body
        // comes out as handleHttpResponse's HttpException.
        return ((ChangeNameDialogVM) receiver).handleHttpResponse((Response) response);
    }
}
