/*
 * Pairs a single-argument callback with one Stream and, on invoke, hands both to a stream overlay
 * helper: the stream callback for branch 0 or the host callback for any other value. The click
 * therefore needs no argument of its own.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StreamClickHandler implements Function0 {

    public final Function1 onClick;
    public final Stream stream;

    public StreamClickHandler(Function1 onClick, Stream stream, int branch) {
        this.branch = branch;
        this.onClick = onClick;
        this.stream = stream;
    }

    public final int branch;

    @Override
    public final Object invoke() {
        switch (branch) {

            case 0:
                return StreamOverlayKt.invokeStreamCallback(onClick, stream);

            default:
                return StreamOverlayKt.invokeHostCallback(onClick, stream);
        }

    }
}
