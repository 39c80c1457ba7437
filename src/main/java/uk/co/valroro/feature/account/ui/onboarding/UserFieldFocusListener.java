/*
 * Passes each focus change on together with the focused View and its new focus flag; the
 * constructor overload, not a passed integer, sets the type, so it is only ever 0 or 1.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.view.View;

import uk.co.valroro.feature.account.domain.CustomUserField;

// Type 0 reports focus changes to the fragment, type 1 to the field view itself.
public final class UserFieldFocusListener implements View.OnFocusChangeListener {
	public final int type;
	/**
	 * Holds the SetupAccountFragment for type 0 and the CustomUserField for type 1; fieldView is
	 * set by both constructors and used on both paths.
	 */
	public final Object target;
	public final UserFieldView fieldView;

	public UserFieldFocusListener(SetupAccountFragment setupAccountFragment, UserFieldView userFieldView) {
		this.type = 0;
		this.target = setupAccountFragment;
		this.fieldView = userFieldView;
	}

	public UserFieldFocusListener(UserFieldView userFieldView, CustomUserField customUserField) {
		this.type = 1;
		this.fieldView = userFieldView;
		this.target = customUserField;
	}

	@Override
	public final void onFocusChange(View view, boolean z) {
		switch (type) {
			case 0:
				SetupAccountFragment.dispatchSaveResult((SetupAccountFragment) target, fieldView, view, z);
				return;
			default:
				UserFieldView.onFieldFocusChanged(fieldView, (CustomUserField) target, view, z);
				return;
		}
	}
}
