/*
 * Holds the captured arguments for one of four composable calls and replays them when invoked with
 * a Composer and an int. kind chooses the target. subject, argument and function are stored
 * loosely typed and cast on invoke to the types that target takes, while flag, changed and
 * defaults pass through unchanged. One constructor fixes kind to 1 for the banner call, and the
 * other accepts any kind with matching objects.
 */
package uk.co.valroro.feature.account.ui.welcome;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.feature.livestream.ui.compose.HighlightButtonColors;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamBannerKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamButtonsKt;
import uk.co.valroro.feature.livestream.ui.compose.Stream;
import uk.co.valroro.feature.livestream.ui.compose.StreamInfo;
import uk.co.valroro.feature.livestream.ui.compose.StreamOverlayKt;

public final class HighlightBoxRecomposeScope implements Function2 {
    public final int kind;
    public final Object subject;
    public final Object argument;
    public final boolean flag;
    public final Function function;
    public final int changed;
    public final int defaults;

    /**
     * Typed entry for kind 1: subject is the Modifier and argument the StreamInfo, exactly what
     * case 1 casts them back to.
     */
    public HighlightBoxRecomposeScope(Modifier modifier, StreamInfo streamInfo, boolean z, Function0 function0, int i, int i2) {
        this.kind = 1;
        this.subject = modifier;
        this.argument = streamInfo;
        this.flag = z;
        this.function = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * General entry whose parameter order is subject, flag, argument, function, changed, defaults,
     * kind. Callers must supply objects that match the case they select; for example, kind 2 needs
     * a Modifier, a HighlightButtonColors and a Function4, or invoke throws ClassCastException.
     */
    public HighlightBoxRecomposeScope(Object obj, boolean z, Object obj2, Function function, int i, int i2, int i3) {
        this.kind = i3;
        this.subject = obj;
        this.flag = z;
        this.argument = obj2;
        this.function = function;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = this.changed;
                int i2 = this.defaults;
                return WelcomeScreenKt.buildAppBuilderFunction((Modifier) this.subject, this.flag, (PaddingValues) this.argument, (Function0) this.function, i, i2, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LivestreamBannerKt.resolveDisplayCaption((Modifier) this.subject, (StreamInfo) this.argument, this.flag, (Function0) this.function, this.changed, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return LivestreamButtonsKt.decodeHighlightBox((Modifier) this.subject, this.flag, (HighlightButtonColors) this.argument, (Function4) this.function, this.changed, this.defaults, composer3, intValue3);
            // Kind 3 and any other unlisted kind land here, where subject must be a Stream and
            // both argument and function must be Function1.
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                int i3 = this.changed;
                int i4 = this.defaults;
                return StreamOverlayKt.streamOverlay((Stream) this.subject, this.flag, (Function1) this.argument, (Function1) this.function, i3, i4, composer4, intValue4);
        }
    }
}
