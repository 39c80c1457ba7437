/*
 * Routes one incoming value to one of three EditAccountViewModel handlers, chosen by the integer
 * fixed at construction, and returns whatever that handler returns.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;

// Hands the value to the EditAccountViewModel handler picked by type.
public final class EditAccountCallback implements Function1 {
	public final int type;
	public final EditAccountViewModel viewModel;

	public EditAccountCallback(EditAccountViewModel editAccountViewModel, int i) {
		this.type = i;
		this.viewModel = editAccountViewModel;
	}

	/**
	 * Type 1 expects an Account and every other type a Throwable, so type 5 also reaches
	 * onSaveAccountError; a value of the wrong class fails with ClassCastException.
	 */
	@Override
	public final Object invoke(Object obj) {
		int type = this.type;
		EditAccountViewModel viewModel = this.viewModel;
		switch (type) {
			case 0:
				return EditAccountViewModel.onLoadAccountError(viewModel, (Throwable) obj);
			case 1:
				return EditAccountViewModel.onAccountLoaded(viewModel, (Account) obj);
			default:
				return EditAccountViewModel.onSaveAccountError(viewModel, (Throwable) obj);
		}
	}
}
