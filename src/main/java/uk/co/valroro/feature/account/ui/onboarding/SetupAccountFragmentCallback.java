/*
 * Lets one Function1 class deliver values of five classes to eight SetupAccountFragment handlers,
 * picked by the type fixed at construction, and hands back each handler's return value.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.documentfile.provider.DocumentFile;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

// Hands the value to the SetupAccountFragment handler picked by type.
public final class SetupAccountFragmentCallback implements Function1 {
	public final int type;
	public final SetupAccountFragment fragment;

	public SetupAccountFragmentCallback(SetupAccountFragment setupAccountFragment, int i) {
		this.type = i;
		this.fragment = setupAccountFragment;
	}

	/**
	 * Types 0, 1 and 5 expect a kotlin Result, 2 and 3 a String, 4 a DocumentFile, 6 an
	 * OnAvatarUploadEvent, and 7 or any other value a Throwable; a value of another class throws
	 * ClassCastException.
	 */
	@Override
	public final Object invoke(Object obj) {
		int type = this.type;
		SetupAccountFragment fragment = this.fragment;
		switch (type) {
			case 0:
				return SetupAccountFragment.onAvatarPickResult(fragment, (Result) obj);
			case 1:
				return SetupAccountFragment.onCameraResult(fragment, (Result) obj);
			case 2:
				return SetupAccountFragment.onUsernameChanged(fragment, (String) obj);
			case 3:
				return SetupAccountFragment.onEmailChanged(fragment, (String) obj);
			case 4:
				return SetupAccountFragment.onAvatarFileChosen(fragment, (DocumentFile) obj);
			case 5:
				return SetupAccountFragment.onPermissionResult(fragment, (Result) obj);
			case 6:
				return SetupAccountFragment.onAvatarUploadEvent(fragment, (SetupAccountViewModel.OnAvatarUploadEvent) obj);
			default:
				return SetupAccountFragment.dispatchUsernameError(fragment, (Throwable) obj);
		}
	}
}
