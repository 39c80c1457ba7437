/*
 * Lets one click listener class serve three MultipleSelectView handlers, each receiving the view
 * and the clicked View.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.view.View;

// Forwards the click to the MultipleSelectView handler picked by type.
public final class MultipleSelectViewClickListener implements View.OnClickListener {
	/**
	 * Fixed at construction; 0 selects the binding handler, 1 the selection handler, and any other
	 * value, negative included, the done handler.
	 */
	public final int type;
	public final MultipleSelectView selectView;

	public MultipleSelectViewClickListener(MultipleSelectView multipleSelectView, int i) {
		this.type = i;
		this.selectView = multipleSelectView;
	}

	@Override
	public final void onClick(View view) {
		int type = this.type;
		MultipleSelectView selectView = this.selectView;
		switch (type) {
			case 0:
				MultipleSelectView.onBindingClick(selectView, view);
				return;
			case 1:
				MultipleSelectView.onSelectionClick(selectView, view);
				return;
			default:
				MultipleSelectView.onDoneClick(selectView, view);
				return;
		}
	}
}
