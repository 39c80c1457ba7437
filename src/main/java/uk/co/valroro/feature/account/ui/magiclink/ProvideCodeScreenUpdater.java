/*
 * Holds every argument of one call to MagicLinkScreenKt.updateProvideCodeScreen so that the call
 * can be replayed later as a Function2 taking a Composer and an Integer. The constructor only
 * copies its eighteen arguments into final fields, and invoke appends the two values supplied at
 * call time before forwarding everything in the same positional order. None of the captured values
 * is inspected or changed here; the three trailing ints are passed through as opaque values.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets;

public final class ProvideCodeScreenUpdater implements Function2 {
    /**
     * Fields mirror the constructor parameters one to one, and since all are final, a different
     * set of arguments needs a new updater instance.
     */
    public final Modifier modifier;
    public final OnboardingSnippets onboardingSnippets;
    public final String text;
    public final TextFieldValue fieldValue;
    public final MagicLinkError error;
    public final boolean primaryFlag;
    public final Function1 onFieldChange;
    public final SnackbarHostStateWrapper snackbarHostState;
    public final boolean secondaryFlag;
    public final Function1 firstListener;
    public final Function1 secondListener;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    /**
     * changed, changed1 and defaults are forwarded positionally to updateProvideCodeScreen just
     * before the Composer, so swapping their order would change which parameter receives each
     * value.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ProvideCodeScreenUpdater(Modifier modifier, OnboardingSnippets onboardingSnippets, String str, TextFieldValue textFieldValue, MagicLinkError magicLinkError, boolean z, Function1 function1, SnackbarHostStateWrapper snackbarHostStateWrapper, boolean z2, Function1 function12, Function1 function13, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i, int i2, int i3) {
        this.modifier = modifier;
        this.onboardingSnippets = onboardingSnippets;
        this.text = str;
        this.fieldValue = textFieldValue;
        this.error = magicLinkError;
        this.primaryFlag = z;
        this.onFieldChange = function1;
        this.snackbarHostState = snackbarHostStateWrapper;
        this.secondaryFlag = z2;
        this.firstListener = function12;
        this.secondListener = function13;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer and the second unboxed from Integer, so a null or
        // wrongly typed second argument throws before the screen function is reached.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = this.changed1;
        int i2 = this.defaults;
        // The argument order here must match updateProvideCodeScreen exactly: the captured fields
        // first, then the Composer, and the call-time int last.
        return MagicLinkScreenKt.updateProvideCodeScreen(this.modifier, this.onboardingSnippets, this.text, this.fieldValue, this.error, this.primaryFlag, this.onFieldChange, this.snackbarHostState, this.secondaryFlag, this.firstListener, this.secondListener, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.changed, i, i2, composer, intValue);
    }
}
