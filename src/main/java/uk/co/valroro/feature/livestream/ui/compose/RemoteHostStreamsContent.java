/*
 * Holds every argument for a StreamsLayoutKt call that takes a modifier, a remote-host stream, a
 * stream list, a LazyListState and a content function, so the call can be run again through the
 * two-argument Function2 interface. invoke receives the Composer and a boxed int, unboxes the int
 * and passes it after the stored changed and defaults flags. caseId 0 selects f and any other
 * value selects b. The stored flags are fixed at construction, while the int passed to invoke is
 * supplied fresh on each call.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RemoteHostStreamsContent implements Function2 {
    public final int caseId;
    /**
     * These are bit flags captured at construction and passed through untouched; this class never
     * reads or alters individual bits.
     */
    public final int changed;
    public final int defaults;
    public final LazyListState listState;
    public final Function4 content;
    public final Stream.RemoteHost remoteHost;
    public final List streams;
    public final Modifier modifier;

    public RemoteHostStreamsContent(Modifier modifier, Stream.RemoteHost remoteHost, List streams, LazyListState listState, Function4 content, int changed, int defaults, int caseId) {
        this.caseId = caseId;
        this.modifier = modifier;
        this.remoteHost = remoteHost;
        this.streams = streams;
        this.listState = listState;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.caseId) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Unboxing throws NullPointerException on null, and ClassCastException if
                // changedObj is not an Integer, before any helper runs.
                int intValue = ((Integer) changedObj).intValue();
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return StreamsLayoutKt.f(this.modifier, this.remoteHost, this.streams, this.listState, this.content, changedFlags, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return StreamsLayoutKt.b(this.modifier, this.remoteHost, this.streams, this.listState, this.content, changedFlags, defaultFlags, composer, intValue);
            }
        }
    }
}
