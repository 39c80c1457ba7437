/*
 * Routes clicks to one of two SetupAccountFragment handlers chosen by the integer fixed at
 * construction, passing the fragment and the clicked View.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.view.View;

// Forwards the click to the SetupAccountFragment handler picked by type.
public final class SetupAccountFragmentClickListener implements View.OnClickListener {
	public final int type;
	public final SetupAccountFragment fragment;

	public SetupAccountFragmentClickListener(SetupAccountFragment setupAccountFragment, int i) {
		this.type = i;
		this.fragment = setupAccountFragment;
	}

	/**
	 * Only type 0 saves; any other value, for example 1 or 2, runs the avatar handler.
	 */
	@Override
	public final void onClick(View view) {
		int type = this.type;
		SetupAccountFragment fragment = this.fragment;
		switch (type) {
			case 0:
				SetupAccountFragment.handleSaveClick(fragment, view);
				return;
			default:
				SetupAccountFragment.handleAvatarClick(fragment, view);
				return;
		}
	}
}
