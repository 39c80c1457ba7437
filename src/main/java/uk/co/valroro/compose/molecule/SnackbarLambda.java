/*
 * Captures the full set of snackbar parameters already typed, so invoke needs casts only for the
 * Composer and the incoming int. Both branches pass the same seven values in the same order. Only
 * the target composable differs, chosen by kind.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Composable {@code (Composer, Int)} lambda that forwards the captured snackbar
 * parameters to one of two snackbar composables, selected by {@link #kind}.
 */
public final class SnackbarLambda implements Function2<Object,Object,Object> {

    /**
     * Kind 0 renders contentSnackbarWithData; every other value falls through to
     * successBoldActionSnackbarDefault.
     */
    public static final int KIND_CONTENT_SNACKBAR_WITH_DATA = 0;

    public final int kind;
    public final androidx.compose.material3.SnackbarVisuals visuals;
    public final Modifier modifier;
    public final RoundedCornerShape shape;
    public final SnackbarColorScheme colors;
    public final SnackbarData snackbarData;
    /**
     * Captured mask passed just before the Composer. The int supplied at call time arrives
     * separately as invoke's second argument and goes last.
     */
    public final int changed;

    public SnackbarLambda(androidx.compose.material3.SnackbarVisuals visuals,
                          Modifier modifier,
                          RoundedCornerShape shape,
                          SnackbarColorScheme colors,
                          SnackbarData snackbarData,
                          int changed,
                          int kind) {
        this.kind = kind;
        this.visuals = visuals;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.snackbarData = snackbarData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // A null second argument throws NullPointerException on unboxing, and a non-Integer one
        // throws ClassCastException.
        int flags = (Integer) changedFlags;
        switch (kind) {
            case KIND_CONTENT_SNACKBAR_WITH_DATA:
                return SnackbarKt.contentSnackbarWithData(
                    visuals,
                    modifier,
                    shape,
                    colors,
                    snackbarData,
                    changed,
                    (Composer) composer,
                    flags
                );
            default:
                return SnackbarKt.successBoldActionSnackbarDefault(
                    visuals,
                    modifier,
                    shape,
                    colors,
                    snackbarData,
                    changed,
                    (Composer) composer,
                    flags
                );
        }
    }
}
