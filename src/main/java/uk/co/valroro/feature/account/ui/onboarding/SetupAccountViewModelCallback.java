/*
 * Feeds values into SetupAccountViewModel through a single Function1 class whose integer, fixed at
 * construction, selects one of eleven handlers. Five of them take a Throwable (types 0, 2, 4, 8
 * and the default). The rest take an OnBoardingState, Account, List, Disposable, UploadFileStatus
 * or Pair. SetupAccountViewModelConsumer casts its stored function to this class and passes it to
 * its accept helpers.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;

// Hands the value to the SetupAccountViewModel handler picked by type.
public final class SetupAccountViewModelCallback implements Function1 {
	public final int type;
	public final SetupAccountViewModel viewModel;

	public SetupAccountViewModelCallback(SetupAccountViewModel setupAccountViewModel, int i) {
		this.type = i;
		this.viewModel = setupAccountViewModel;
	}

	/**
	 * Type 10 and any value outside 0 to 9 end in onStateError; passing a value of the wrong
	 * class, such as an Account to type 0, throws ClassCastException before the handler runs.
	 */
	@Override
	public final Object invoke(Object obj) {
		int type = this.type;
		SetupAccountViewModel viewModel = this.viewModel;
		switch (type) {
			case 0:
				return SetupAccountViewModel.onLoadError(viewModel, (Throwable) obj);
			case 1:
				return SetupAccountViewModel.onOnBoardingStateLoaded(viewModel, (OnBoardingState) obj);
			case 2:
				return SetupAccountViewModel.onSaveError(viewModel, (Throwable) obj);
			case 3:
				return SetupAccountViewModel.onAccountLoaded(viewModel, (Account) obj);
			case 4:
				return SetupAccountViewModel.onAccountError(viewModel, (Throwable) obj);
			case 5:
				return SetupAccountViewModel.onCustomFieldsLoaded(viewModel, (List) obj);
			case 6:
				return SetupAccountViewModel.onUploadSubscribed(viewModel, (Disposable) obj);
			case 7:
				return SetupAccountViewModel.onUploadStatusChanged(viewModel, (UploadFileStatus) obj);
			case 8:
				return SetupAccountViewModel.onUploadError(viewModel, (Throwable) obj);
			case 9:
				return SetupAccountViewModel.onPairLoaded(viewModel, (Pair) obj);
			default:
				return SetupAccountViewModel.onStateError(viewModel, (Throwable) obj);
		}
	}
}
