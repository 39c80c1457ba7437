/*
 * Stores the arguments for one of eight screen-level composable entries and calls it when invoked
 * with a Composer and an int. The fields target, argument and handler, along with modifier and
 * flag, are reused by every entry with different types. kind decides both the callee and how
 * invoke casts each field back. Kinds 2 to 6 are fixed by typed constructors that place each value
 * where its branch reads it. The general constructor takes kind and untyped values from the
 * caller, who must supply the types that kind's branch expects.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.account.ui.common.IntroComponents;
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreenKt;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel;
import uk.co.valroro.feature.livestream.ui.compose.Streams;
import uk.co.valroro.feature.livestream.ui.compose.StreamsLayoutKt;
import uk.co.valroro.feature.theme.ColorFamily;

public final class ScreenComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a Function0 for kinds 0 and 2, a String for 1 and 5, IntroComponents for 3 and 4, a
     * ColorFamily for 6, and Streams for any other kind.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Holds ButtonColors for kind 0, a String for 1, 3 and 4, FormFields for 2, a
     * SnackbarHostStateWrapper for 5, a TermsPolicyViewModel for 6, and a LazyListState for any
     * other kind.
     */
    public final Object argument;
    /**
     * Declared as Object so that kind 3 can keep a SnackbarHostStateWrapper here. Kinds 0, 1 and 4
     * store a Function3, kinds 2, 5 and 6 a Function1, and the default branch expects a Function4.
     */
    public final Object handler;
    public final int changed;
    public final int defaults;

    /**
     * Takes kind from the caller and is the only constructor that yields kind 0, kind 1, or a
     * value outside 0 to 6. Nothing checks the values here, so a mismatch fails at the cast in
     * invoke. For example, kind 1 needs a String target, a String argument and a Function3
     * handler.
     */
    public ScreenComposable(Modifier modifier, Object target, boolean flag, Object argument, Function handler, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 2. The action is placed in target and FormFields in argument, which is the layout
     * invoke reads for FormFields.acceptPolicyCheckboxEntry.
     */
    public ScreenComposable(FormFields formFields, Modifier modifier, boolean flag, Function0 action, Function1 handler, int changed, int defaults) {
        this.kind = 2;
        this.argument = formFields;
        this.modifier = modifier;
        this.flag = flag;
        this.target = action;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 3. The wrapper goes into handler, not argument, matching the order in which
     * IntroComponents.invokeIntroLoading's branch casts the fields.
     */
    public ScreenComposable(IntroComponents introComponents, Modifier modifier, String text, SnackbarHostStateWrapper snackbarHostStateWrapper, boolean flag, int changed, int defaults) {
        this.kind = 3;
        this.target = introComponents;
        this.modifier = modifier;
        this.argument = text;
        this.handler = snackbarHostStateWrapper;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 4. It places IntroComponents and the text as kind 3 does, but keeps a Function3
     * content slot in handler for IntroComponents.invokePageScaffold.
     */
    public ScreenComposable(IntroComponents introComponents, Modifier modifier, String text, boolean flag, Function3 content, int changed, int defaults) {
        this.kind = 4;
        this.target = introComponents;
        this.modifier = modifier;
        this.argument = text;
        this.flag = flag;
        this.handler = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 5. The text is stored in target and the wrapper in argument, the reverse of the
     * kind 3 layout.
     */
    public ScreenComposable(Modifier modifier, boolean flag, String text, SnackbarHostStateWrapper snackbarHostStateWrapper, Function1 handler, int changed, int defaults) {
        this.kind = 5;
        this.modifier = modifier;
        this.flag = flag;
        this.target = text;
        this.argument = snackbarHostStateWrapper;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 6, which routes invoke to TermsPolicyScreenKt.termsPolicyScreenEntry.
     */
    public ScreenComposable(Modifier modifier, ColorFamily colorFamily, TermsPolicyViewModel termsPolicyViewModel, boolean flag, Function1 handler, int changed, int defaults) {
        this.kind = 6;
        this.modifier = modifier;
        this.target = colorFamily;
        this.argument = termsPolicyViewModel;
        this.flag = flag;
        this.handler = handler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch unboxes the second argument as an Integer, so null there throws before any
        // entry runs.
        switch (this.kind) {
            case 0:
                int intValue = (Integer) obj2;
                return ButtonsKt.buttonEntry(this.modifier, (Function0) this.target, this.flag, (ButtonColors) this.argument, (Function3) this.handler, this.changed, this.defaults, (Composer) obj, intValue);
            case 1:
                int intValue2 = (Integer) obj2;
                return ChangePasswordScreenKt.callIntroPageWithLoading(this.modifier, (String) this.target, this.flag, (String) this.argument, (Function3) this.handler, this.changed, this.defaults, (Composer) obj, intValue2);
            case 2:
                int intValue3 = (Integer) obj2;
                return FormFields.acceptPolicyCheckboxEntry((FormFields) this.argument, this.modifier, this.flag, (Function0) this.target, (Function1) this.handler, this.changed, this.defaults, (Composer) obj, intValue3);
            case 3:
                int intValue4 = (Integer) obj2;
                return IntroComponents.invokeIntroLoading((IntroComponents) this.target, this.modifier, (String) this.argument, (SnackbarHostStateWrapper) this.handler, this.flag, this.changed, this.defaults, (Composer) obj, intValue4);
            case 4:
                int intValue5 = (Integer) obj2;
                return IntroComponents.invokePageScaffold((IntroComponents) this.target, this.modifier, (String) this.argument, this.flag, (Function3) this.handler, this.changed, this.defaults, (Composer) obj, intValue5);
            case 5:
                int intValue6 = (Integer) obj2;
                return ForgotPasswordScreenKt.provideEmailEntry(this.modifier, this.flag, (String) this.target, (SnackbarHostStateWrapper) this.argument, (Function1) this.handler, this.changed, this.defaults, (Composer) obj, intValue6);
            case 6:
                int intValue7 = (Integer) obj2;
                return TermsPolicyScreenKt.termsPolicyScreenEntry(this.modifier, (ColorFamily) this.target, (TermsPolicyViewModel) this.argument, this.flag, (Function1) this.handler, this.changed, this.defaults, (Composer) obj, intValue7);
            // Reached for kinds above 6 and for negative kinds, which only the general constructor
            // can produce; it expects Streams, a LazyListState and a Function4.
            default:
                int intValue8 = (Integer) obj2;
                return StreamsLayoutKt.showStreamsLayout(this.modifier, (Streams) this.target, this.flag, (LazyListState) this.argument, (Function4) this.handler, this.changed, this.defaults, (Composer) obj, intValue8);
        }
    }
}
