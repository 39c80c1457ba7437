/*
 * Collects a stream list, two one-argument actions, a float dimension, a content function and an
 * int count. When invoked with a LazyGridScope, it forwards them all to a StreamsLayoutKt helper
 * that receives the scope last. caseId 0 selects l and every other value selects o; both get the
 * same arguments in the same order.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyGridStreamsContent implements Function1 {
    public final int caseId;
    public final int count;
    /**
     * The float and the count are passed through unchanged. This class applies no range checks, so
     * any value given at construction reaches the helper as is.
     */
    public final float dimension;
    public final Function4 content;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;
    public final List streams;

    public LazyGridStreamsContent(List streams, Function1 primaryAction, Function1 secondaryAction, float dimension, Function4 content, int count, int caseId) {
        this.caseId = caseId;
        this.streams = streams;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.dimension = dimension;
        this.content = content;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                LazyGridScope lazyGridScope = (LazyGridScope) obj;
                List list = this.streams;
                float f = this.dimension;
                Function4 function4 = this.content;
                return StreamsLayoutKt.l(list, this.primaryAction, this.secondaryAction, f, function4, this.count, lazyGridScope);
            }
            default: {
                LazyGridScope lazyGridScope = (LazyGridScope) obj;
                List list = this.streams;
                float f = this.dimension;
                Function4 function4 = this.content;
                return StreamsLayoutKt.o(list, this.primaryAction, this.secondaryAction, f, function4, this.count, lazyGridScope);
            }
        }
    }
}
