/*
 * Captures a list of streams and a four-argument content function. When invoked with a
 * LazyListScope, it hands all three to one of two StreamsLayoutKt helpers chosen by caseId and
 * returns their result.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class StreamsLazyListContent implements Function1 {
    public final int caseId;
    public final List streams;
    public final Function4 content;

    public StreamsLazyListContent(List streams, Function4 content, int caseId) {
        this.caseId = caseId;
        this.streams = streams;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.caseId;
        // The cast runs before the switch, so a non-LazyListScope argument throws
        // ClassCastException whichever case is chosen. Only caseId 0 selects k; every other value
        // selects h.
        LazyListScope lazyListScope = (LazyListScope) obj;
        switch (id) {
            case 0:
                return StreamsLayoutKt.k(this.streams, this.content, lazyListScope);
            default:
                return StreamsLayoutKt.h(this.streams, this.content, lazyListScope);
        }
    }
}
