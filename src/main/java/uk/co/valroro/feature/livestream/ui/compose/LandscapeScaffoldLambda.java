/*
 * Holds every input of the landscape livestream scaffold and replays
 * ScaffoldLivestreamLandscapeKt.landscapeScaffold with them plus a Composer and an int from the
 * caller. The inputs are a BoxScope, visibility and live flags, chat state, components,
 * participants, an indicator, toolbar state, side effects, streams, content and overlay
 * composables, and three changed-bit ints. There is no branch, so every invoke makes the same
 * call.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class LandscapeScaffoldLambda implements Function2 {
    /**
     * Declared apart from the other fields but set in the constructor like them, and passed second
     * to the scaffold.
     */
    public final boolean isVisible;

    @Override
    public final Object invoke(final Object p1, final Object p2) {

        // The call passes isLive before indicator, as the constructor does, even though the fields
        // declare indicator first; keep the call's order when editing.
        return ScaffoldLivestreamLandscapeKt.landscapeScaffold(scope, isVisible, chatState, components, participants, isLive, indicator, toolbarState, effects, streams, content, overlay, changed, changedBits, changedBits2, (Composer) p1, (int) p2);

    }

    public final BoxScope scope;
    public final ChatScreenState chatState;
    public final Components components;
    public final ParticipantList participants;
    public final LivestreamIndicator indicator;
    public final boolean isLive;
    public final LivestreamToolbarState toolbarState;
    public final LivestreamScreenSideEffects effects;
    public final Streams streams;
    public final Function4 content;
    public final Function2 overlay;
    /**
     * The scaffold takes changed, changedBits and changedBits2 as separate ints, and all three
     * pass through untouched.
     */
    public final int changed;
    public final int changedBits;
    public final int changedBits2;

    public LandscapeScaffoldLambda(BoxScope scope, boolean isVisible, ChatScreenState chatState, Components components, ParticipantList participants, boolean isLive, LivestreamIndicator indicator, LivestreamToolbarState toolbarState, LivestreamScreenSideEffects effects, Streams streams, Function4 content, Function2 overlay, int changed, int changedBits, int changedBits2) {
        this.scope = scope;
        this.isVisible = isVisible;
        this.chatState = chatState;
        this.components = components;
        this.participants = participants;
        this.isLive = isLive;
        this.indicator = indicator;
        this.toolbarState = toolbarState;
        this.effects = effects;
        this.streams = streams;
        this.content = content;
        this.overlay = overlay;
        this.changed = changed;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }
}
