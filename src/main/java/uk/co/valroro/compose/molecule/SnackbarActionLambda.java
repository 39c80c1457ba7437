/*
 * Zero-argument action callback that passes its captured SnackbarData to either the error or the
 * success snackbar's dismissSnackbar helper, depending on kind. It returns that helper's result.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.material3.SnackbarData;

import kotlin.jvm.functions.Function0;

/**
 * Action lambda of the error and success bold-action snackbars, selected by {@link #kind}.
 */
public final class SnackbarActionLambda implements Function0<Object> {

    /**
     * Only kind 0 selects the error variant; any other value runs the success variant's helper.
     */
    public static final int KIND_ERROR_BOLD_ACTION = 0;

    public final int kind;
    public final SnackbarData snackbarData;

    public SnackbarActionLambda(SnackbarData snackbarData, int kind) {
        this.kind = kind;
        this.snackbarData = snackbarData;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case KIND_ERROR_BOLD_ACTION:
                return SnackbarKt$ErrorBoldActionSnackbar$1.dismissSnackbar(snackbarData);
            default:
                return SnackbarKt$SuccessBoldActionSnackbar$1.dismissSnackbar(snackbarData);
        }
    }
}
