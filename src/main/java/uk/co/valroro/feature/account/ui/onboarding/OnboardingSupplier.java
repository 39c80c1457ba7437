/*
 * Runs one of seven onboarding callbacks that take only the captured target, choosing it by the
 * integer fixed at construction and returning its result.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.content.Context;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Calls the onboarding callback picked by type with the captured target.
public final class OnboardingSupplier implements Function0 {
	public final int type;
	/**
	 * Its class must match the type: WalkthroughFragment for 0, WalkthroughViewModel for 1,
	 * PagerState for 2, Context for 3, String for 4, WalkthroughSideEffects for 5 and List for 6
	 * or any other value; otherwise invoke throws ClassCastException.
	 */
	public final Object target;

	public OnboardingSupplier(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final Object invoke() {
		int type = this.type;
		Object target = this.target;
		switch (type) {
			case 0:
				return WalkthroughFragment$onViewCreated$1.onSkip((WalkthroughFragment) target);
			case 1:
				return WalkthroughFragmentKt$WalkthroughScreen$1.onNextClicked((WalkthroughViewModel) target);
			case 2:
				return WalkthroughFragmentKt$WalkthroughSlides$1$1$1.getCurrentPage((PagerState) target);
			case 3:
				return UserFieldView.createDateFormatter((Context) target);
			case 4:
				return WalkthroughFragmentKt.buildTitle((String) target);
			case 5:
				return WalkthroughFragmentKt.handleSideEffects((WalkthroughSideEffects) target);
			default:
				return WalkthroughFragmentKt.getPageCount((List) target);
		}
	}
}
