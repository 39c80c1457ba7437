/*
 * Captures the arguments for one of four composable calls and makes that call when invoked with a
 * Composer and an int. The four calls are CheckboxesKt.triStateCheckbox, IconButtonKt.IconButton,
 * WalkthroughFragmentKt.stepsPagerWithRecompose and
 * ScaffoldLivestreamLandscapeKt.chatOrParticipantsContent. Each constructor fixes kind and spreads
 * its values over the shared modifier, the enabled flag and four Object fields whose meaning
 * changes with kind. invoke casts those fields back in the order that kind's constructor stored
 * them and forwards changed and defaults as given.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragmentKt;
import uk.co.valroro.feature.livestream.ui.compose.ChatScreenState;
import uk.co.valroro.feature.livestream.ui.compose.Components;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantList;
import uk.co.valroro.feature.livestream.ui.compose.ScaffoldLivestreamLandscapeKt;

public final class StatefulComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a ToggleableState for kind 0, IconButtonColors for 1, a PagerState for 2, and
     * Components for 3.
     */
    public final Object stateOrColors;
    /**
     * Holds the Function0 click handler for kinds 0 and 1, a String for 2, and a ChatScreenState
     * for 3.
     */
    public final Object actionOrData;
    public final boolean enabled;
    /**
     * Holds CheckboxColors for kind 0, the Function2 content for 1, a List for 2, and a
     * ParticipantList for 3.
     */
    public final Object slotOrList;
    /**
     * Holds a MutableInteractionSource for kinds 0 and 1, the Function2 content for 2, and
     * LivestreamScreenSideEffects for 3. Content sits here for kind 2 but in slotOrList for kind
     * 1.
     */
    public final Object sourceOrEffects;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 2. The pager state, text, list and content fill stateOrColors, actionOrData,
     * slotOrList and sourceOrEffects, which is the order that branch casts them back.
     */
    public StatefulComposable(Modifier modifier, PagerState pagerState, String text, boolean enabled, List list, Function2 content, int changed, int defaults) {
        this.kind = 2;
        this.modifier = modifier;
        this.stateOrColors = pagerState;
        this.actionOrData = text;
        this.enabled = enabled;
        this.slotOrList = list;
        this.sourceOrEffects = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 3. The participant list goes into slotOrList and the side effects into
     * sourceOrEffects, where the default branch reads them.
     */
    public StatefulComposable(Modifier modifier, Components components, ChatScreenState chatScreenState, ParticipantList participantList, boolean enabled, LivestreamScreenSideEffects sideEffects, int changed, int defaults) {
        this.kind = 3;
        this.modifier = modifier;
        this.stateOrColors = components;
        this.actionOrData = chatScreenState;
        this.slotOrList = participantList;
        this.enabled = enabled;
        this.sourceOrEffects = sideEffects;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 0, which routes invoke to CheckboxesKt.triStateCheckbox.
     */
    public StatefulComposable(ToggleableState toggleableState, Function0 onClick, Modifier modifier, boolean enabled, CheckboxColors checkboxColors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.kind = 0;
        this.stateOrColors = toggleableState;
        this.actionOrData = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.slotOrList = checkboxColors;
        this.sourceOrEffects = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 1. The colours go into stateOrColors and the content into slotOrList, which is the
     * layout IconButtonKt.IconButton's branch reads.
     */
    public StatefulComposable(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors iconButtonColors, MutableInteractionSource interactionSource, Function2 content, int changed, int defaults) {
        this.kind = 1;
        this.actionOrData = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.stateOrColors = iconButtonColors;
        this.sourceOrEffects = interactionSource;
        this.slotOrList = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The constructors set kind only to 0 through 3, so the default branch handles exactly
        // kind 3.
        switch (this.kind) {
            case 0:
                // The second argument is cast to Integer and unboxed, so it must be a non-null
                // Integer.
                int intValue = (Integer) obj2;
                return CheckboxesKt.triStateCheckbox((ToggleableState) this.stateOrColors, (Function0) this.actionOrData, this.modifier, this.enabled, (CheckboxColors) this.slotOrList, (MutableInteractionSource) this.sourceOrEffects, this.changed, this.defaults, (Composer) obj, intValue);
            case 1:
                int intValue2 = (Integer) obj2;
                return IconButtonKt.IconButton((Function0) this.actionOrData, this.modifier, this.enabled, (IconButtonColors) this.stateOrColors, (MutableInteractionSource) this.sourceOrEffects, (Function2) this.slotOrList, this.changed, this.defaults, (Composer) obj, intValue2);
            case 2:
                int intValue3 = (Integer) obj2;
                return WalkthroughFragmentKt.stepsPagerWithRecompose(this.modifier, (PagerState) this.stateOrColors, (String) this.actionOrData, this.enabled, (List) this.slotOrList, (Function2) this.sourceOrEffects, this.changed, this.defaults, (Composer) obj, intValue3);
            default:
                int intValue4 = (Integer) obj2;
                return ScaffoldLivestreamLandscapeKt.chatOrParticipantsContent(this.modifier, (Components) this.stateOrColors, (ChatScreenState) this.actionOrData, (ParticipantList) this.slotOrList, this.enabled, (LivestreamScreenSideEffects) this.sourceOrEffects, this.changed, this.defaults, (Composer) obj, intValue4);
        }
    }
}
