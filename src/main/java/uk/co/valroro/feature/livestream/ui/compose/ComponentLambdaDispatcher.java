/*
 * Provides a stateless one-argument function whose behaviour is fixed by a single caseId, so
 * thirty different callbacks can share one class. invoke casts its argument to the type the chosen
 * helper needs and returns that helper's result. Argument types vary by case: Stream for 0,
 * Message for 1 and 2, Component for 3 to 19, Context for 20 and 21, Boolean for 22, 23 and 26 to
 * 28, OrientationMode for 24, List for 25, and Offset for every other value.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;

import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.viewmodel.OrientationMode;

public final class ComponentLambdaDispatcher implements Function1 {
    /**
     * This is the only state, so two instances with the same caseId behave identically.
     */
    public final int caseId;

    public ComponentLambdaDispatcher(int caseId) {
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast happens inside its case, so a mismatched argument type raises
        // ClassCastException at call time. A caseId of 29 or above, or below 0, reaches the Offset
        // branch.
        switch (this.caseId) {
            case 0:
                return StreamsLayoutKt$VideoGrid$1.c((Stream) obj);
            case 1:
                return ChatKt.e((Message) obj);
            case 2:
                return ChatKt.d((Message) obj);
            case 3:
                return Components.h((Component) obj);
            case 4:
                return Components.g((Component) obj);
            case 5:
                return Components.f((Component) obj);
            case 6:
                return Components.j((Component) obj);
            case 7:
                return Components.p((Component) obj);
            case 8:
                return Components.a((Component) obj);
            case 9:
                return Components.k((Component) obj);
            case 10:
                return Components.n((Component) obj);
            case 11:
                return Components.e((Component) obj);
            case 12:
                return Components.q((Component) obj);
            case 13:
                return Components.m((Component) obj);
            case 14:
                return Components.d((Component) obj);
            case 15:
                return Components.c((Component) obj);
            case 16:
                return Components.o((Component) obj);
            case 17:
                return Components.i((Component) obj);
            case 18:
                return Components.b((Component) obj);
            case 19:
                return Components.l((Component) obj);
            case 20:
                return HostState.Idle.h((Context) obj);
            case 21:
                return HostState.StandBy.h((Context) obj);
            case 22:
                return LivestreamDebugDialogKt.c((Boolean) obj);
            case 23:
                return LivestreamDebugDialogKt.f((Boolean) obj);
            case 24:
                return LivestreamDebugDialogKt.a((OrientationMode) obj);
            // The List is passed raw, and its element types are not checked here.
            case 25:
                return LivestreamScreenKt.x((List) obj);
            case 26:
                return LivestreamScreenSideEffects.i((Boolean) obj);
            case 27:
                return LivestreamScreenSideEffects.d((Boolean) obj);
            case 28:
                return LivestreamScreenSideEffects.j((Boolean) obj);
            default:
                return LivestreamScreenSideEffects.m((Offset) obj);
        }
    }
}
