/*
 * Runs a completion step with no result, choosing the static handler and the class to cast the
 * captured target to from the integer fixed at construction.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.functions.Action;

// Completion action; the target is a SetupAccountViewModel or a WalkthroughStepUI depending on type.
public final class ViewModelCleanupAction implements Action {
	public final int type;
	/**
	 * Type 2 and every other value outside 0 and 1 cast it to WalkthroughStepUI; the cast, and any
	 * ClassCastException, happens only when run executes.
	 */
	public final Object target;

	public ViewModelCleanupAction(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final void run() {
		int type = this.type;
		Object target = this.target;
		switch (type) {
			case 0:
				SetupAccountViewModel.onSaveCompleted((SetupAccountViewModel) target);
				return;
			case 1:
				SetupAccountViewModel.onUploadCompleted((SetupAccountViewModel) target);
				return;
			default:
				WalkthroughViewModel.onStepCompleted((WalkthroughStepUI) target);
				return;
		}
	}
}
