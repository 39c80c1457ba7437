/*
 * Freezes the arguments for a stream grid call that runs inside a BoxWithConstraintsScope. These
 * are the Streams value, a fixed GridCells setting, content padding, vertical and horizontal
 * arrangements, two one-argument actions, a content function and one flag word. Invoking it with a
 * Composer and a boxed int runs the call again through StreamsLayoutKt.d when caseId is 0, or
 * StreamsLayoutKt.g otherwise, and returns the helper's result. Unlike the similar wrappers in
 * this package, it stores no defaults word, only changed, so the target helpers take one stored
 * flag int before the Composer.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class StreamsGridComposable implements Function2 {
    public final int caseId;
    public final int changed;
    public final Streams streams;
    /**
     * The field is typed as GridCells.Fixed rather than GridCells, so only a fixed column count
     * can be supplied. An adaptive grid setting cannot pass through this wrapper.
     */
    public final GridCells.Fixed gridCells;
    public final PaddingValues contentPadding;
    public final Arrangement.Vertical verticalArrangement;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;
    public final Function4 content;
    /**
     * The receiver scope is stored like any other argument and passed first. The helper therefore
     * always gets the scope that was current when this object was built, even if invoke runs
     * later.
     */
    public final BoxWithConstraintsScope boxScope;

    public StreamsGridComposable(BoxWithConstraintsScope boxScope, Streams streams, GridCells.Fixed gridCells, PaddingValues contentPadding, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Function1 primaryAction, Function1 secondaryAction, Function4 content, int changed, int caseId) {
        this.caseId = caseId;
        this.boxScope = boxScope;
        this.streams = streams;
        this.gridCells = gridCells;
        this.contentPadding = contentPadding;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Unboxing this argument fails on null before any stored field is read.
                int intValue = ((Integer) changedObj).intValue();
                BoxWithConstraintsScope boxWithConstraintsScope = this.boxScope;
                Streams streams = this.streams;
                GridCells.Fixed fixed = this.gridCells;
                PaddingValues paddingValues = this.contentPadding;
                Arrangement.Vertical vertical = this.verticalArrangement;
                Arrangement.Horizontal horizontal = this.horizontalArrangement;
                Function1 primary = this.primaryAction;
                Function1 secondary = this.secondaryAction;
                Function4 function4 = this.content;
                // Only one stored flag word is forwarded. It comes before the Composer and the
                // fresh int, in that order, matching the helper's positional parameters.
                int changedFlags = this.changed;
                return StreamsLayoutKt.d(boxWithConstraintsScope, streams, fixed, paddingValues, vertical, horizontal, primary, secondary, function4, changedFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                BoxWithConstraintsScope boxWithConstraintsScope = this.boxScope;
                Streams streams = this.streams;
                GridCells.Fixed fixed = this.gridCells;
                PaddingValues paddingValues = this.contentPadding;
                Arrangement.Vertical vertical = this.verticalArrangement;
                Arrangement.Horizontal horizontal = this.horizontalArrangement;
                Function1 primary = this.primaryAction;
                Function1 secondary = this.secondaryAction;
                Function4 function4 = this.content;
                int changedFlags = this.changed;
                return StreamsLayoutKt.g(boxWithConstraintsScope, streams, fixed, paddingValues, vertical, horizontal, primary, secondary, function4, changedFlags, composer, intValue);
            }
        }
    }
}
