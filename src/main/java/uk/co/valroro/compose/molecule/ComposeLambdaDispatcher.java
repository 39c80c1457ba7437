/*
 * Holds two captured values, target and content, plus one mask. On each invoke it casts them to
 * the types the chosen kind's composable expects and forwards them with the Composer and the
 * incoming int. Kinds 0 to 3 have constants; any other value reaches the livestream overlay
 * branch. Fields are final, so repeated invocations pass identical captured arguments.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import uk.co.valroro.compose.runtime.EffectsKt;
import uk.co.valroro.feature.livestream.ui.compose.EncoderConfigDebugOverlayKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel;

/**
 * Composable {@code (Composer, Int)} lambda that forwards two captured values and a
 * changed mask to one of several composables, selected by {@link #kind}.
 */
public final class ComposeLambdaDispatcher implements Function2<Object, Object, Object> {

    public static final int KIND_MODAL_BOTTOM_SHEET = 0;
    public static final int KIND_SWIPE_DISMISS_SNACKBAR_DEFAULT = 1;
    public static final int KIND_OBSERVE_AS_EVENTS_SCOPED = 2;
    public static final int KIND_RECOMPOSE_OVERLAY_CONTENT = 3;

    /**
     * Decides both the branch and the runtime types that target and content must hold. A mismatch
     * shows up as ClassCastException only when invoke runs.
     */
    public final int kind;
    public final Object target;
    public final Object content;
    public final int changed;

    /**
     * Parameter order is target, changed, kind, content, which differs from the field order.
     * Swapping the two ints here selects a different branch without any error.
     */
    public ComposeLambdaDispatcher(Object target, int changed, int kind, Object content) {
        this.kind = kind;
        this.target = target;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The second argument is unboxed from Integer, so null throws NullPointerException. Only one
     * captured mask precedes the Composer in each call.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int flags = (Integer) changedFlags;
        switch (kind) {
            case KIND_MODAL_BOTTOM_SHEET:
                return ModalBottomSheetKt.modalBottomSheetContent(
                    (Function0) target,
                    (Function3) content,
                    changed,
                    (Composer) composer,
                    flags
                );
            case KIND_SWIPE_DISMISS_SNACKBAR_DEFAULT:
                return SnackbarKt.updateSwipeDismissSnackbarDefault(
                    (SnackbarHostStateWrapper) target,
                    (SnackbarData) content,
                    changed,
                    (Composer) composer,
                    flags
                );
            case KIND_OBSERVE_AS_EVENTS_SCOPED:
                // Target must be a Flow and content a FlowCollector of Object. The unchecked
                // collector cast is not verified against the flow's element type at runtime.
                return EffectsKt.observeAsEventsScoped(
                    (Flow<?>) target,
                    (FlowCollector<Object>) content,
                    changed,
                    (Composer) composer,
                    flags
                );
            case KIND_RECOMPOSE_OVERLAY_CONTENT:
                return EncoderConfigDebugOverlayKt.recomposeOverlayContent(
                    (LivestreamViewModel) target,
                    (LivestreamScreenState) content,
                    changed,
                    (Composer) composer,
                    flags
                );
            // Every kind other than 0 to 3 lands here, with target as the LivestreamScreenState
            // and content as the SnackbarHostStateWrapper.
            default:
                return LivestreamScreenKt.invokeLivestreamOverlay(
                    (LivestreamScreenState) target,
                    (SnackbarHostStateWrapper) content,
                    changed,
                    (Composer) composer,
                    flags
                );
        }
    }
}
