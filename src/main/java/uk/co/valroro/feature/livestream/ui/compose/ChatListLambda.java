/*
 * Receives a LazyListScope and adds the captured list of items to it, styled with the captured
 * colour scheme. Branch 0 adds them as messages and any other branch as comments. The list and
 * colours are fixed at construction, and only the scope arrives per call.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;

public final class ChatListLambda implements Function1 {

    public final List items;
    public final LivestreamColorScheme colors;
    public final int branch;

    public ChatListLambda(List items, LivestreamColorScheme colors, int branch) {
        this.branch = branch;
        this.items = items;
        this.colors = colors;
    }

    @Override
    public final Object invoke(final Object lazyListScope) {
        switch (branch) {
            case 0:
                return ChatKt.addMessages(items, colors, (LazyListScope) lazyListScope);
            default:
                return ChatKt.addComments(items, colors, (LazyListScope) lazyListScope);
        }

    }
}
