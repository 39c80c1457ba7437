/*
 * Supplies the result of one of two MultipleSelectView toggle handlers, selected by the integer
 * given at construction.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function0;

// Calls the MultipleSelectView callback picked by type.
public final class MultipleSelectViewSupplier implements Function0 {
	public final int type;
	public final MultipleSelectView selectView;

	public MultipleSelectViewSupplier(MultipleSelectView multipleSelectView, int i) {
		this.type = i;
		this.selectView = multipleSelectView;
	}

	/**
	 * Only type 0 reaches onExpandToggled; every other value, such as 1 or -1, runs
	 * onCollapseToggled, and the handler's result is returned as is.
	 */
	@Override
	public final Object invoke() {
		int type = this.type;
		MultipleSelectView selectView = this.selectView;
		switch (type) {
			case 0:
				return MultipleSelectView.onExpandToggled(selectView);
			default:
				return MultipleSelectView.onCollapseToggled(selectView);
		}
	}
}
