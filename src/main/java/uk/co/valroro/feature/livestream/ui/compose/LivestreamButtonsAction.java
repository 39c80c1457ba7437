/*
 * Wraps a Function1 callback and a Component as a no-argument action. The int given at
 * construction picks which LivestreamButtonsKt method the action forwards them to.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LivestreamButtonsAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int classId;
    public final Function1 onClick;
    public final Component component;

    /**
     * The selector is the last constructor argument, even though it is stored first.
     */
    public LivestreamButtonsAction(Function1 function1, Component component, int i) {
        this.classId = i;
        this.onClick = function1;
        this.component = component;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return LivestreamButtonsKt.invokeToggleCallback(this.onClick, this.component);
            // Any classId other than 0, including negative values, reaches this branch.
            default:
                return LivestreamButtonsKt.invokeAlternateCallback(this.onClick, this.component);
        }
    }
}
