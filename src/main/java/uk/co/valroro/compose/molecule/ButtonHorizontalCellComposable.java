/*
 * Packages the arguments of one of two composable calls so they can run later as a two-argument
 * function taking a Composer and an int. Each constructor fixes kind and stores its arguments in
 * shared fields whose types are widened to Object or Function. invoke casts these fields back and
 * forwards them with the stored changed and defaults values, the incoming Composer and the unboxed
 * int. Because the constructor decides both the callee and the meaning of every shared field, the
 * casts in invoke hold only for the combination that constructor stored.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.folder.ui.compose.HorizontalCellKt;
import uk.co.valroro.feature.image.domain.Image;

public final class ButtonHorizontalCellComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the Function2 title for kind 1 or the Function0 onClick for kind 0. It is typed as
     * Function so that one field fits both.
     */
    public final Function callback;
    public final Function3 content;
    /**
     * For kind 0, the four Object fields hold colors, elevation, border and interaction source.
     * For kind 1, they hold the Function3 slot, the Image, the first text and the second text.
     */
    public final Object colorsOrSlot;
    public final Object elevationOrImage;
    public final Object borderOrText;
    public final boolean enabled;
    public final Object sourceOrText;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 1, which routes invoke to HorizontalCellKt.horizontalCell. The title goes into
     * callback, and the image and both strings go into the Object fields.
     */
    public ButtonHorizontalCellComposable(Modifier modifier, Function2 title, Function3 content, Function3 slot, Image image, String text, boolean enabled, String secondText, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.callback = title;
        this.content = content;
        this.colorsOrSlot = slot;
        this.elevationOrImage = image;
        this.borderOrText = text;
        this.enabled = enabled;
        this.sourceOrText = secondText;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 0, which routes invoke to ButtonsKt.outlinedButtonEntry. The arguments are stored
     * in the order that branch casts them back.
     */
    public ButtonHorizontalCellComposable(Function0 onClick, Modifier modifier, boolean enabled, ButtonColors colors, ButtonElevation elevation, BorderStroke border, MutableInteractionSource interactionSource, Function3 content, int changed, int defaults) {
        this.kind = 0;
        this.callback = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colorsOrSlot = colors;
        this.elevationOrImage = elevation;
        this.borderOrText = border;
        this.sourceOrText = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // kind is final and both constructors set it to 0 or 1, so the default branch runs exactly
        // for kind 1.
        switch (this.kind) {
            case 0:
                // The second argument is cast to Integer and unboxed, so null or a non-Integer
                // value throws before the target is called.
                int intValue = (Integer) obj2;
                return ButtonsKt.outlinedButtonEntry((Function0) this.callback, this.modifier, this.enabled, (ButtonColors) this.colorsOrSlot, (ButtonElevation) this.elevationOrImage, (BorderStroke) this.borderOrText, (MutableInteractionSource) this.sourceOrText, this.content, this.changed, this.defaults, (Composer) obj, intValue);
            default:
                int intValue2 = (Integer) obj2;
                return HorizontalCellKt.horizontalCell(this.modifier, (Function2) this.callback, this.content, (Function3) this.colorsOrSlot, (Image) this.elevationOrImage, (String) this.borderOrText, this.enabled, (String) this.sourceOrText, this.changed, this.defaults, (Composer) obj, intValue2);
        }
    }
}
