/*
 * Wraps a SelectGroupViewHolder and a variant number into a no-argument Kotlin function that
 * returns the result of one of the holder's static create methods.
 */
package uk.co.valroro.feature.group.ui;

import kotlin.jvm.functions.Function0;

public final class ViewHolderAction implements Function0 {
    public final int variant;
    public final SelectGroupViewHolder holder;

    public ViewHolderAction(SelectGroupViewHolder selectGroupViewHolder, int i) {
        this.variant = i;
        this.holder = selectGroupViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        SelectGroupViewHolder selectGroupViewHolder = this.holder;
        // The variant picks which of the holder's values is produced.
        switch (i) {
            case 0:
                return SelectGroupViewHolder.createNameView(selectGroupViewHolder);
            case 1:
                return SelectGroupViewHolder.createDescriptionView(selectGroupViewHolder);
            case 2:
                return SelectGroupViewHolder.createImageView(selectGroupViewHolder);
            case 3:
                return SelectGroupViewHolder.createCheckView(selectGroupViewHolder);
            case 4:
                return SelectGroupViewHolder.createLockView(selectGroupViewHolder);
            // Variants 0 to 4 each map to one method. Anything else, such as 5, 9 or a negative
            // number, returns createCountView, so every int value has a result.
            default:
                return SelectGroupViewHolder.createCountView(selectGroupViewHolder);
        }
    }
}
