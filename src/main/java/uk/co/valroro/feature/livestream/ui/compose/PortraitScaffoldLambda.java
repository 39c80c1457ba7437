/*
 * Captures the inputs of the portrait livestream scaffold and replays them on invoke with the
 * caller's Composer and int. The inputs are a modifier, a snackbar host, visibility and live
 * flags, chat state, components, participants, an indicator, toolbar state, side effects, streams,
 * content and overlay composables, plus three changed-bit ints. The call goes to
 * ScaffoldLivestreamLandscapeKt.snackbarScaffold. Unlike LandscapeScaffoldLambda, it takes a
 * Modifier and a snackbar host instead of a BoxScope.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;

public final class PortraitScaffoldLambda implements Function2 {

    public final Modifier modifier;
    /**
     * The snackbar host is what sets this call apart from the landscape one, and it is passed
     * second, right after the modifier.
     */
    public final SnackbarHostStateWrapper snackbarHost;
    public final boolean isVisible;
    public final ChatScreenState chatState;
    public final Components components;
    public final ParticipantList participants;
    public final boolean isLive;
    public final LivestreamIndicator indicator;
    public final LivestreamToolbarState toolbarState;
    public final LivestreamScreenSideEffects effects;
    public final Streams streams;
    public final Function4 content;
    public final Function2 overlay;
    /**
     * changed, changedBits and changedBits2 are forwarded as given; nothing here reads or combines
     * them.
     */
    public final int changed;
    public final int changedBits;
    public final int changedBits2;


    public PortraitScaffoldLambda(Modifier modifier, SnackbarHostStateWrapper snackbarHost, boolean isVisible, ChatScreenState chatState, Components components, ParticipantList participants, boolean isLive, LivestreamIndicator indicator, LivestreamToolbarState toolbarState, LivestreamScreenSideEffects effects, Streams streams, Function4 content, Function2 overlay, int changed, int changedBits, int changedBits2) {
        this.modifier = modifier;
        this.snackbarHost = snackbarHost;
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

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // The arguments follow the constructor order, with isLive before indicator, and end with
        // the Composer cast from p1 and p2 unboxed as an int, so a non-Integer p2 throws
        // ClassCastException.
        return ScaffoldLivestreamLandscapeKt.snackbarScaffold(
                modifier,
                snackbarHost,
                isVisible,
                chatState,
                components,
                participants,
                isLive,
                indicator,
                toolbarState,
                effects,
                streams,
                content,
                overlay,
                changed,
                changedBits,
                changedBits2,
                (Composer) p1,
                (int) p2
        );
    }

}
