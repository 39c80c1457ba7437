/*
 * Returns the result of one of two UserFieldView methods that need only the field view, chosen by
 * the integer given at construction.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

// Calls the UserFieldView callback picked by type.
public final class UserFieldViewSupplier implements Function0 {
	public final int type;
	public final UserFieldView fieldView;

	public UserFieldViewSupplier(UserFieldView userFieldView, int i) {
		this.type = i;
		this.fieldView = userFieldView;
	}

	/**
	 * Only 0 runs onFieldClicked; any other value returns getFieldValue.
	 */
	@Override
	public final Object invoke() {
		int type = this.type;
		UserFieldView fieldView = this.fieldView;
		switch (type) {
			case 0:
				return UserFieldView.onFieldClicked(fieldView);
			default:
				return UserFieldView.getFieldValue(fieldView);
		}
	}
}
