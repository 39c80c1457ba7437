/*
 * Packs the arguments of one of four composable calls so the call can be replayed later with a
 * Composer and an int, which invoke unpacks from its two Object parameters. The general
 * constructor takes the case number explicitly, while the two typed constructors fix it at 0 and
 * 2. The shared fields hold different kinds of value in each case, so a field's name fits only
 * some cases, and invoke casts every field to the type its case expects.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkError;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreenKt;
import uk.co.valroro.feature.folder.ui.compose.VerticalCellKt;
import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamTextFieldKt;
import uk.co.valroro.feature.livestream.ui.compose.MessageSubmitState;

// Composable re-entry lambda shared by several screens, chosen by $arity.
public final class ForgotPasswordContentLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 introPageEntry, 1 updateCodeProvider, 2 VerticalCell, and
     * any other value addCommentTextFieldEntry.
     */
    public final int $arity;
    /**
     * Passed unchanged to every target together with $$default, just before the Composer and the
     * int that invoke receives.
     */
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    /**
     * Typed only as Function; the cases cast it to Function3, Function0 or Function1 as their
     * target requires.
     */
    public final Function $error;
    /**
     * This field and the three after it hold strings, text values, callbacks, state objects,
     * images or colors depending on the case; each case's casts show the actual types.
     */
    public final Object $onClickSubmit;
    public final Object $onNext;
    public final Object $state;
    public final Object $title;
    public final Modifier $modifier;

    /**
     * The arity passed in must fit the objects given, because a mismatch throws ClassCastException
     * only when invoke runs, not here; for example, arity 1 needs a TextFieldValue as
     * onClickSubmit, a Function1 as title and a MagicLinkError as state.
     */
    public ForgotPasswordContentLambda(Modifier modifier, Object onClickSubmit, boolean enabled, Object title, Object state, Object onNext, Function error, int changed, int defaults, int arity) {
        this.$arity = arity;
        this.$modifier = modifier;
        this.$onClickSubmit = onClickSubmit;
        this.$enabled = enabled;
        this.$title = title;
        this.$state = state;
        this.$onNext = onNext;
        this.$error = error;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Fixes the case at 0; the parameter order matches introPageEntry: two strings, the enabled
     * flag, the snackbar wrapper as state, and two Function3 values as onNext and error.
     */
    public ForgotPasswordContentLambda(Modifier modifier, String onClickSubmit, String title, boolean enabled, SnackbarHostStateWrapper state, Function3 onNext, Function3 error, int changed, int defaults) {
        this.$arity = 0;
        this.$modifier = modifier;
        this.$onClickSubmit = onClickSubmit;
        this.$title = title;
        this.$enabled = enabled;
        this.$state = state;
        this.$onNext = onNext;
        this.$error = error;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Fixes the case at 2; the parameter order matches VerticalCell, with onNext and error as the
     * two Function3 slots, onClickSubmit and title as strings, and state holding the Image.
     */
    public ForgotPasswordContentLambda(Modifier modifier, Function3 onNext, Function3 error, boolean enabled, String onClickSubmit, Image state, String title, int changed, int defaults) {
        this.$arity = 2;
        this.$modifier = modifier;
        this.$onNext = onNext;
        this.$error = error;
        this.$enabled = enabled;
        this.$onClickSubmit = onClickSubmit;
        this.$state = state;
        this.$title = title;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$arity) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument must be a boxed Integer; a null would throw
                // NullPointerException when unboxed.
                int intValue = ((Integer) obj2).intValue();
                return ForgotPasswordScreenKt.introPageEntry$lambda$8(this.$modifier, (String) this.$onClickSubmit, (String) this.$title, this.$enabled, (SnackbarHostStateWrapper) this.$state, (Function3) this.$onNext, (Function3) this.$error, this.$$changed, this.$$default, composer, intValue);
            }
            // In this case title carries a Function1, state a MagicLinkError, onNext a Function1
            // and error a Function0, in updateCodeProvider's order.
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return MagicLinkScreenKt.updateCodeProvider$lambda$14(this.$modifier, (TextFieldValue) this.$onClickSubmit, this.$enabled, (Function1) this.$title, (MagicLinkError) this.$state, (Function1) this.$onNext, (Function0) this.$error, this.$$changed, this.$$default, composer2, intValue2);
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                Function3 function3 = (Function3) this.$onNext;
                return VerticalCellKt.VerticalCell$lambda$5(this.$modifier, function3, (Function3) this.$error, this.$enabled, (String) this.$onClickSubmit, (Image) this.$state, (String) this.$title, this.$$changed, this.$$default, composer3, intValue3);
            }
            // Every unmatched value lands here, so any arity other than 0, 1 or 2 is treated as
            // the text field call; title holds the MessageSubmitState, state the TextFieldColors
            // and onNext the FocusRequester.
            default: {
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                MessageSubmitState messageSubmitState = (MessageSubmitState) this.$title;
                TextFieldColors textFieldColors = (TextFieldColors) this.$state;
                return LivestreamTextFieldKt.addCommentTextFieldEntry$lambda$6(this.$modifier, (String) this.$onClickSubmit, this.$enabled, messageSubmitState, textFieldColors, (FocusRequester) this.$onNext, (Function1) this.$error, this.$$changed, this.$$default, composer4, intValue4);
            }
        }
    }
}
