/*
 * Shared by three unrelated lambdas, each holding one captured target and choosing its body by
 * kind. invoke casts both the target and the incoming argument to the types the chosen function
 * needs, so a kind paired with the wrong argument fails with ClassCastException.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class ComposeLambdaDispatcher implements Function1 {
    public final int kind;
    public final Object target;

    public ComposeLambdaDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return KeyboardOverlayPopupKt$KeyboardOverlayPopup$2.keyboardControllerEffect((SoftwareKeyboardController) this.target, (DisposableEffectScope) p0);
            case 1:
                return LivestreamScreenState.mapComponent((ParticipantList) this.target, (Component) p0);
            // Every kind other than 0 and 1 lands here, with the argument treated as layout
            // coordinates.
            default:
                return SnackbarAwareScaffoldKt.onLayoutPositioned((MutableIntState) this.target, (LayoutCoordinates) p0);
        }
    }
}
