/*
 * Binds one Stream to a view callback: with branch 0 it takes a Context and returns a render view
 * for the stream, and otherwise it takes an existing View and updates it from the stream.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class StreamLayoutLambda implements Function1 {

    public final Stream stream;

    public StreamLayoutLambda(int branch, Stream stream) {
        this.branch = branch;
        this.stream = stream;
    }

    public final int branch;

    @Override
    public final Object invoke(final Object context) {
        switch (branch) {
            case 0:
                return StreamsLayoutKt.obtainRenderView(stream, (Context) context);

            default:
                return StreamsLayoutKt.updateRenderView(stream, (View) context);
        }
    }

}
