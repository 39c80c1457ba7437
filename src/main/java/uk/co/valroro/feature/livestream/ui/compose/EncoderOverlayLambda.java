/*
 * Carries two MutableFloatState values from the encoder debug overlay and passes both to one of
 * two helpers. With branch 0 the argument is a Density and the result is an offset computed from
 * the two states. With any other branch the argument is the overlay's LayoutCoordinates.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class EncoderOverlayLambda implements Function1 {

    public final MutableFloatState sizeX;
    public final MutableFloatState sizeY;
    public final int branch;

    public EncoderOverlayLambda(MutableFloatState sizeX, MutableFloatState sizeY, int branch) {
        this.branch = branch;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    @Override
    public final Object invoke(final Object density) {
        switch (branch) {

            case 0:
                return EncoderConfigDebugOverlayKt.toIntOffset(sizeX, sizeY, (Density) density);

            default:
                return EncoderConfigDebugOverlayKt.onOverlayPositioned(sizeX, sizeY, (LayoutCoordinates) density);
        }

    }

}
