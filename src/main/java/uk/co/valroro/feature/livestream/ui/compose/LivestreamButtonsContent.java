/*
 * Holds the arguments for one of five button-drawing calls in LivestreamButtonsKt, so that the
 * call can be made later with a Composer and an Integer. Every branch receives the same five
 * captured values in the same order. The branches differ only in the target method, which classId
 * chooses.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LivestreamButtonsContent implements Function2 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Modifier modifier;
    public final Component component;
    public final Function1 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The two flag ints come before the selector in the parameter list. Swapping i2 and i3 at a
     * call site would silently pick another button.
     */
    public LivestreamButtonsContent(Modifier modifier, Component component, Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.modifier = modifier;
        this.component = component;
        this.onClick = function1;
        // Both flag values are forwarded exactly as captured. Unlike the banner content, no bit is
        // added here.
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // obj2 must be a non-null Integer in every branch, or unboxing throws.
                return LivestreamButtonsKt.updatePainterHighlightButton(this.modifier, this.component, this.onClick, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LivestreamButtonsKt.updateHighlightIconButton(this.modifier, this.component, this.onClick, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return LivestreamButtonsKt.updateAlternateHighlightButton(this.modifier, this.component, this.onClick, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return LivestreamButtonsKt.updateCompositeButton(this.modifier, this.component, this.onClick, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            // classId 4 and every value outside 0 to 3 land on this branch.
            default:
                return LivestreamButtonsKt.updateDualIconHighlightButton(this.modifier, this.component, this.onClick, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
