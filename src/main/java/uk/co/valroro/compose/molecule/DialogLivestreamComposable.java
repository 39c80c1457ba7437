/*
 * Holds the arguments for either an alert-dialog entry or a styled livestream icon button, and
 * calls the selected one with a Composer and an int. Each constructor writes its values into the
 * same set of Object fields, so a field's meaning depends on kind. The dialog form stores an
 * action, five Function2 content slots and DialogProperties. The button form stores a Component,
 * two painters, two colour sets, a string and a Function1. invoke casts every field back to the
 * type its constructor stored and forwards changed and defaults unchanged.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.Component;
import uk.co.valroro.feature.livestream.ui.compose.HighlightButtonColors;
import uk.co.valroro.feature.livestream.ui.compose.HighlightImageTintColors;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamButtonsKt;

public final class DialogLivestreamComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a Function0 action for kind 0, or a Component for kind 1.
     */
    public final Object actionOrComponent;
    public final Object contentOrPainter;
    public final Object contentOrSecondPainter;
    public final Object contentOrButtonColors;
    public final Object contentOrTintColors;
    public final Object contentOrText;
    /**
     * Holds DialogProperties for kind 0, or the Function1 handler for kind 1.
     */
    public final Object propertiesOrHandler;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 1, so invoke calls LivestreamButtonsKt.updateStyledIconButton with the painters
     * and colour sets in the order given here.
     */
    public DialogLivestreamComposable(Modifier modifier, Component component, Painter painter, Painter secondPainter, HighlightButtonColors buttonColors, HighlightImageTintColors tintColors, String text, Function1 handler, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.actionOrComponent = component;
        this.contentOrPainter = painter;
        this.contentOrSecondPainter = secondPainter;
        this.contentOrButtonColors = buttonColors;
        this.contentOrTintColors = tintColors;
        this.contentOrText = text;
        this.propertiesOrHandler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 0, so invoke calls AlertDialogKt.alertDialogEntry. The first content slot goes
     * into contentOrPainter and the other four fill the next four Object fields in order.
     */
    public DialogLivestreamComposable(Function0 action, Function2 firstContent, Modifier modifier, Function2 secondContent, Function2 thirdContent, Function2 fourthContent, Function2 fifthContent, DialogProperties properties, int changed, int defaults) {
        this.kind = 0;
        this.actionOrComponent = action;
        this.contentOrPainter = firstContent;
        this.modifier = modifier;
        this.contentOrSecondPainter = secondContent;
        this.contentOrButtonColors = thirdContent;
        this.contentOrTintColors = fourthContent;
        this.contentOrText = fifthContent;
        this.propertiesOrHandler = properties;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // kind is final and set only to 0 or 1 by the constructors, so the default branch runs
        // exactly for kind 1.
        switch (this.kind) {
            case 0:
                // The Integer cast and unboxing throw if the second argument is null or of another
                // type.
                int intValue = (Integer) obj2;
                return AlertDialogKt.alertDialogEntry((Function0) this.actionOrComponent, (Function2) this.contentOrPainter, this.modifier, (Function2) this.contentOrSecondPainter, (Function2) this.contentOrButtonColors, (Function2) this.contentOrTintColors, (Function2) this.contentOrText, (DialogProperties) this.propertiesOrHandler, this.changed, this.defaults, (Composer) obj, intValue);
            default:
                int intValue2 = (Integer) obj2;
                return LivestreamButtonsKt.updateStyledIconButton(this.modifier, (Component) this.actionOrComponent, (Painter) this.contentOrPainter, (Painter) this.contentOrSecondPainter, (HighlightButtonColors) this.contentOrButtonColors, (HighlightImageTintColors) this.contentOrTintColors, (String) this.contentOrText, (Function1) this.propertiesOrHandler, this.changed, this.defaults, (Composer) obj, intValue2);
        }
    }
}
