/*
 * Serves two UserFieldView date handlers from one Function1 class, selected by the integer fixed
 * at construction, returning whatever the handler returns.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

// Hands the value to the UserFieldView handler picked by type.
public final class UserFieldViewCallback implements Function1 {
	public final int type;
	public final UserFieldView fieldView;

	public UserFieldViewCallback(UserFieldView userFieldView, int i) {
		this.type = i;
		this.fieldView = userFieldView;
	}

	/**
	 * Type 0 expects a MaterialDatePicker.Builder to configure; any other type expects a
	 * LocalDate, so a mismatched argument throws ClassCastException.
	 */
	@Override
	public final Object invoke(Object obj) {
		int type = this.type;
		UserFieldView fieldView = this.fieldView;
		switch (type) {
			case 0:
				return UserFieldView.configureDatePicker(fieldView, (MaterialDatePicker.Builder) obj);
			default:
				return UserFieldView.onDateSelected(fieldView, (LocalDate) obj);
		}
	}
}
