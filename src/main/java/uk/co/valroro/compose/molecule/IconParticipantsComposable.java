/*
 * Captures the arguments for either an icon or a participant role selector, and makes the chosen
 * call when invoked with a Composer and an int. Both forms share the modifier, a colour held as a
 * long, and changed and defaults. The two Object fields carry the icon and content description for
 * kind 0, or the role and handler for kind 1.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantsKt;

public final class IconParticipantsComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Kept as a primitive long and passed on unchanged in both branches.
     */
    public final long color;
    public final Object iconOrRole;
    public final Object descriptionOrHandler;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 1, which routes invoke to ParticipantsKt.roleSelectorPublic with the role and
     * handler in the Object fields.
     */
    public IconParticipantsComposable(Modifier modifier, long color, Participant.Role role, Function1 handler, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.color = color;
        this.iconOrRole = role;
        this.descriptionOrHandler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 0, which routes invoke to IconKt.Icon with the ImageVector and description in the
     * Object fields.
     */
    public IconParticipantsComposable(ImageVector imageVector, String contentDescription, Modifier modifier, long color, int changed, int defaults) {
        this.kind = 0;
        this.iconOrRole = imageVector;
        this.descriptionOrHandler = contentDescription;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any non-zero kind takes the role-selector branch; the constructors set kind only to 0 or
        // 1.
        switch (this.kind) {
            case 0:
                int intValue = (Integer) obj2;
                return IconKt.Icon((ImageVector) this.iconOrRole, (String) this.descriptionOrHandler, this.modifier, this.color, this.changed, this.defaults, (Composer) obj, intValue);
            default:
                int intValue2 = (Integer) obj2;
                return ParticipantsKt.roleSelectorPublic(this.modifier, this.color, (Participant.Role) this.iconOrRole, (Function1) this.descriptionOrHandler, this.changed, this.defaults, (Composer) obj, intValue2);
        }
    }
}
