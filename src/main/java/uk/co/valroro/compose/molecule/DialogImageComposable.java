/*
 * Stores the arguments of either a message-dialog entry or a remote-image entry and calls the
 * chosen one when invoked with a Composer and an int. The two constructors share the same fields
 * under widened types. The message-dialog form puts its extra strings in painterOrText,
 * optionsOrText and handlerOrText, while the image form keeps the painter, image options and
 * handler there. invoke casts each field back to the type its constructor stored and appends the
 * saved changed and defaults values.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class DialogImageComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a Painter for kind 1, or the second string for kind 0.
     */
    public final Object painterOrText;
    public final Function0 action;
    public final Object optionsOrText;
    public final String text;
    public final Object handlerOrText;
    /**
     * For kind 0, this field and secondFunction hold the second and third Function0 actions. For
     * kind 1, they hold the Function3 and Function4 slots. functionOrProperties then holds either
     * DialogProperties or the Function5 slot.
     */
    public final Function firstFunction;
    public final Function secondFunction;
    public final Object functionOrProperties;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 1, which directs invoke to RemoteImageKt.remoteImageEntry.
     */
    public DialogImageComposable(Modifier modifier, Painter painter, Function0 action, ImageOptions imageOptions, String text, Function1 handler, Function3 firstSlot, Function4 secondSlot, Function5 thirdSlot, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.painterOrText = painter;
        this.action = action;
        this.optionsOrText = imageOptions;
        this.text = text;
        this.handlerOrText = handler;
        this.firstFunction = firstSlot;
        this.secondFunction = secondSlot;
        this.functionOrProperties = thirdSlot;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 0, which directs invoke to AlertDialogKt.messageDialogEntry. The second, third and
     * fourth strings fill painterOrText, optionsOrText and handlerOrText, matching the order in
     * which invoke casts them back to String.
     */
    public DialogImageComposable(Modifier modifier, String text, String secondText, String thirdText, String fourthText, Function0 action, Function0 secondAction, Function0 thirdAction, DialogProperties properties, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.painterOrText = secondText;
        this.optionsOrText = thirdText;
        this.handlerOrText = fourthText;
        this.action = action;
        this.firstFunction = secondAction;
        this.secondFunction = thirdAction;
        this.functionOrProperties = properties;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Because kind is final and set only to 0 or 1, the default image branch runs exactly for
        // kind 1.
        switch (this.kind) {
            case 0:
                // The second argument must be a non-null Integer; otherwise the cast or unboxing
                // throws before the entry runs.
                int intValue = (Integer) obj2;
                return AlertDialogKt.messageDialogEntry(this.modifier, this.text, (String) this.painterOrText, (String) this.optionsOrText, (String) this.handlerOrText, this.action, (Function0) this.firstFunction, (Function0) this.secondFunction, (DialogProperties) this.functionOrProperties, this.changed, this.defaults, (Composer) obj, intValue);
            default:
                int intValue2 = (Integer) obj2;
                return RemoteImageKt.remoteImageEntry(this.modifier, (Painter) this.painterOrText, this.action, (ImageOptions) this.optionsOrText, this.text, (Function1) this.handlerOrText, (Function3) this.firstFunction, (Function4) this.secondFunction, (Function5) this.functionOrProperties, this.changed, this.defaults, (Composer) obj, intValue2);
        }
    }
}
