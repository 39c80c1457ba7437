/*
 * Adapts a one-argument callback by casting the received argument according to kind. Kind 0 casts
 * it to a GlideImageState and passes it with the captured Function1 to dispatchImageState. Any
 * other kind casts it to a SwipeToDismissBoxValue and passes it with a captured
 * SnackbarHostStateWrapper to onSwipeDismiss.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.material3.SwipeToDismissBoxValue;

import com.skydoves.landscapist.glide.GlideImageState;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument lambda that forwards a Glide image state or a swipe-to-dismiss value
 * together with its captured target, selected by {@link #kind}.
 */
public final class ImageStateLambda implements Function1<Object, Object> {

    /**
     * Only kind 0 has a constant; any other value takes the swipe-dismiss branch.
     */
    public static final int KIND_DISPATCH_IMAGE_STATE = 0;

    public final int kind;
    public final Object target;

    public ImageStateLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case KIND_DISPATCH_IMAGE_STATE:
                return RemoteImageKt.dispatchImageState(
                    (Function1) target,
                    (GlideImageState) receiver
                );
            default:
                return SnackbarKt.onSwipeDismiss(
                    (SnackbarHostStateWrapper) target,
                    (SwipeToDismissBoxValue) receiver
                );
        }
    }
}
