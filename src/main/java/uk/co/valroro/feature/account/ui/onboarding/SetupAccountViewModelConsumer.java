/*
 * Wraps a Function1 as an RxJava Consumer: each accept call passes the stored function and the
 * emitted item to one of four SetupAccountViewModel helpers chosen by the type fixed at
 * construction.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a SetupAccountViewModelCallback to an Rx consumer through the helper picked by type.
public final class SetupAccountViewModelConsumer implements Consumer {
	public final int type;
	/**
	 * Declared as Function1 but cast to SetupAccountViewModelCallback on every accept, so any
	 * other implementation fails there with ClassCastException rather than in the constructor.
	 */
	public final Function1 function;

	public SetupAccountViewModelConsumer(Function1 function1, int i) {
		this.type = i;
		this.function = function1;
	}

	@Override
	public final void accept(Object obj) {
		int type = this.type;
		SetupAccountViewModelCallback callback = (SetupAccountViewModelCallback) this.function;
		switch (type) {
			case 0:
				SetupAccountViewModel.acceptState(callback, obj);
				return;
			case 1:
				SetupAccountViewModel.acceptAccount(callback, obj);
				return;
			case 2:
				SetupAccountViewModel.acceptUpload(callback, obj);
				return;
			default:
				SetupAccountViewModel.acceptResult(callback, obj);
				return;
		}
	}
}
