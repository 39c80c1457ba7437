/*
 * Returns one of three SetupAccountViewModel values computed from the viewModel alone, chosen by
 * the integer fixed at construction.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

// Calls the SetupAccountViewModel callback picked by type.
public final class SetupAccountViewModelSupplier implements Function0 {
	public final int type;
	public final SetupAccountViewModel viewModel;

	public SetupAccountViewModelSupplier(SetupAccountViewModel setupAccountViewModel, int i) {
		this.type = i;
		this.viewModel = setupAccountViewModel;
	}

	/**
	 * Type 0 yields getInitialState and 1 getAccountState; 2 and every other value, negative
	 * included, yield getUploadState.
	 */
	@Override
	public final Object invoke() {
		int type = this.type;
		SetupAccountViewModel viewModel = this.viewModel;
		switch (type) {
			case 0:
				return SetupAccountViewModel.getInitialState(viewModel);
			case 1:
				return SetupAccountViewModel.getAccountState(viewModel);
			default:
				return SetupAccountViewModel.getUploadState(viewModel);
		}
	}
}
