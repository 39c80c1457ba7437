/*
 * Wraps a Function1 as an RxJava Function: apply passes the stored function and the incoming value
 * to one of five SetupAccountViewModel helpers, picked by the type set at construction, and
 * returns the helper's result.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import mappers.ResultMapper;
import mappers.SourceMapper;
import transforms.ConfigurationMapper;

// Adapts a Kotlin function to an Rx mapper through the SetupAccountViewModel helper picked by type.
public final class SetupAccountViewModelMapper implements Function {
	public final int type;
	/**
	 * Its class must match the type: SourceMapper for 0, OnboardingCallback for 1 and 3,
	 * ConfigurationMapper for 2, ResultMapper for 4 or any other value; the cast happens only in
	 * apply.
	 */
	public final Function1 function;

	public SetupAccountViewModelMapper(Function1 function1, int i) {
		this.type = i;
		this.function = function1;
	}

	@Override
	public final Object apply(Object value) {
		int type = this.type;
		Function1 function = this.function;
		switch (type) {
			case 0:
				return SetupAccountViewModel.mapWithSource((SourceMapper) function, value);
			case 1:
				return SetupAccountViewModel.mapWithCallback((OnboardingCallback) function, value);
			case 2:
				return SetupAccountViewModel.mapWithConfiguration((ConfigurationMapper) function, value);
			case 3:
				return SetupAccountViewModel.flatMapWithCallback((OnboardingCallback) function, value);
			default:
				return SetupAccountViewModel.mapWithResult((ResultMapper) function, value);
		}
	}
}
