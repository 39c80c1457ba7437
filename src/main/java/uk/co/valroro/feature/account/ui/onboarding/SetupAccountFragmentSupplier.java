/*
 * Returns the result of one of four SetupAccountFragment static methods that take only the
 * fragment, chosen by the integer given at construction.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

// Calls the SetupAccountFragment callback picked by type.
public final class SetupAccountFragmentSupplier implements Function0 {
	public final int type;
	public final SetupAccountFragment fragment;

	public SetupAccountFragmentSupplier(SetupAccountFragment setupAccountFragment, int i) {
		this.type = i;
		this.fragment = setupAccountFragment;
	}

	/**
	 * Types 0 to 2 map one to one onto the first three methods; 3 and any other value, negative
	 * included, reach getImageLoader.
	 */
	@Override
	public final Object invoke() {
		int type = this.type;
		SetupAccountFragment fragment = this.fragment;
		switch (type) {
			case 0:
				return SetupAccountFragment.getSnackbarsFor(fragment);
			case 1:
				return SetupAccountFragment.getCustomFieldViews(fragment);
			case 2:
				return SetupAccountFragment.getAvatarPicker(fragment);
			default:
				return SetupAccountFragment.getImageLoader(fragment);
		}
	}
}
