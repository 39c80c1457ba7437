/*
 * Captures the arguments of one of three composable calls so the call can be re-run later from a
 * Function2 that takes a Composer and an Integer. The three calls are a livestream text field, a
 * form text field, and the portrait livestream scaffold. Each constructor fixes kind and stores
 * its arguments in shared Object fields, whose meaning depends on kind. invoke switches on kind,
 * casts those fields back to the types that constructor stored, and passes them to the matching
 * restart function. It also passes the captured changed and defaults values and the incoming
 * composer and integer. All fields are final, so every invocation replays the same captured
 * arguments.
 */
package app.ui.compose2;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamIndicator;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.ScaffoldLivestreamPortraitKt;

public final class LivestreamComposable implements Function2 {
    // Selects which composable this instance re-invokes: 0 text field, 1 form field, 2 portrait scaffold.
    public final int kind;
    /**
     * Holds the modifier in all three kinds, so it needs no cast.
     */
    public final Modifier modifier;
    /**
     * Holds the text String for kind 0, the label String for kind 1, and the
     * SnackbarHostStateWrapper for kind 2.
     */
    public final Object textOrSnackbarHost;
    /**
     * Holds the boolean argument of each call, stored in the same slot for all kinds.
     */
    public final boolean flag;
    /**
     * Holds the value-change Function1 for kinds 0 and 1, and the LivestreamScreenState for kind
     * 2.
     */
    public final Object callbackOrState;
    /**
     * Holds the TextFieldColors for kind 0, the FormFields receiver for kind 1, and the
     * LivestreamIndicator for kind 2.
     */
    public final Object colorsFormOrIndicator;
    /**
     * Holds the placeholder Function2 for kind 0, the TextFieldValue for kind 1, and the content
     * Function2 for kind 2.
     */
    public final Object contentOrValue;
    /**
     * Holds the leading-content Function2 for kind 0, the focus-change Function1 for kind 1, and
     * the LivestreamScreenSideEffects for kind 2.
     */
    public final Object contentOrSideEffects;
    /**
     * Holds the trailing-content Function2 for kind 0, the KeyboardOptions for kind 1, and the
     * onAction Function0 for kind 2.
     */
    public final Object contentOrOptions;
    /**
     * Holds the FocusRequester for kind 0, the KeyboardActions for kind 1, and the overlay
     * Function4 for kind 2.
     */
    public final Object focusOrActions;
    /**
     * Captured at construction and forwarded unchanged to the restart function. It is separate
     * from the integer that arrives through invoke.
     */
    public final int changed;
    public final int defaults;

    /**
     * Sets up kind 0, the livestream text field. Each argument goes to the slot that branch 0 of
     * invoke reads back.
     */
    public LivestreamComposable(Modifier modifier, String text, boolean flag, Function1 onValueChange, TextFieldColors textFieldColors, Function2 placeholder, Function2 leadingContent, Function2 trailingContent, FocusRequester focusRequester, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.textOrSnackbarHost = text;
        this.flag = flag;
        this.callbackOrState = onValueChange;
        this.colorsFormOrIndicator = textFieldColors;
        this.contentOrValue = placeholder;
        this.contentOrSideEffects = leadingContent;
        this.contentOrOptions = trailingContent;
        this.focusOrActions = focusRequester;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // A field whose runtime type does not match its kind's cast throws ClassCastException
        // here. changedObj must be a non-null Integer, or unboxing it throws NullPointerException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changedValue = ((Integer) changedObj).intValue();
                Modifier fieldModifier = this.modifier;
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                // Returns whatever the restart function returns, so the caller receives that
                // result instead of a value built here.
                return LivestreamTextFieldKt.restartLivestreamTextField(fieldModifier, (String) this.textOrSnackbarHost, this.flag, (Function1) this.callbackOrState, (TextFieldColors) this.colorsFormOrIndicator, (Function2) this.contentOrValue, (Function2) this.contentOrSideEffects, (Function2) this.contentOrOptions, (FocusRequester) this.focusOrActions, changedFlags, defaultFlags, composer, changedValue);
            case 1:
                Composer formComposer = (Composer) composerObj;
                int formChangedValue = ((Integer) changedObj).intValue();
                // For kind 1, the FormFields object is the receiver and is passed first to
                // restartTextField, ahead of the modifier.
                FormFields formFields = (FormFields) this.colorsFormOrIndicator;
                Modifier formModifier = this.modifier;
                TextFieldValue textFieldValue = (TextFieldValue) this.contentOrValue;
                boolean formFlag = this.flag;
                String label = (String) this.textOrSnackbarHost;
                Function1 onValueChange = (Function1) this.callbackOrState;
                Function1 onFocusChange = (Function1) this.contentOrSideEffects;
                KeyboardOptions keyboardOptions = (KeyboardOptions) this.contentOrOptions;
                KeyboardActions keyboardActions = (KeyboardActions) this.focusOrActions;
                int formChanged = this.changed;
                int formDefaults = this.defaults;
                return FormFields.restartTextField(formFields, formModifier, textFieldValue, formFlag, label, onValueChange, onFocusChange, keyboardOptions, keyboardActions, formChanged, formDefaults, formComposer, formChangedValue);
            // Only kind 2 reaches this branch, because the three constructors set kind only to 0,
            // 1 or 2 and the field is final.
            default:
                Composer scaffoldComposer = (Composer) composerObj;
                int scaffoldChangedValue = ((Integer) changedObj).intValue();
                Modifier scaffoldModifier = this.modifier;
                SnackbarHostStateWrapper snackbarHostStateWrapper = (SnackbarHostStateWrapper) this.textOrSnackbarHost;
                LivestreamScreenState livestreamScreenState = (LivestreamScreenState) this.callbackOrState;
                LivestreamIndicator livestreamIndicator = (LivestreamIndicator) this.colorsFormOrIndicator;
                LivestreamScreenSideEffects livestreamScreenSideEffects = (LivestreamScreenSideEffects) this.contentOrSideEffects;
                boolean scaffoldFlag = this.flag;
                Function0 onAction = (Function0) this.contentOrOptions;
                Function4 overlayContent = (Function4) this.focusOrActions;
                // The content lambda is read from contentOrValue, not from a content-named slot,
                // because the kind 2 constructor stores it there.
                Function2 content = (Function2) this.contentOrValue;
                int scaffoldChanged = this.changed;
                int scaffoldDefaults = this.defaults;
                return ScaffoldLivestreamPortraitKt.restartScaffoldLivestreamPortrait(scaffoldModifier, snackbarHostStateWrapper, livestreamScreenState, livestreamIndicator, livestreamScreenSideEffects, scaffoldFlag, onAction, overlayContent, content, scaffoldChanged, scaffoldDefaults, scaffoldComposer, scaffoldChangedValue);
        }
    }

    /**
     * Sets up kind 2, the portrait scaffold. onAction goes into contentOrOptions and content into
     * contentOrValue, matching the casts in the default branch.
     */
    public LivestreamComposable(Modifier modifier, SnackbarHostStateWrapper snackbarHostStateWrapper, LivestreamScreenState livestreamScreenState, LivestreamIndicator livestreamIndicator, LivestreamScreenSideEffects livestreamScreenSideEffects, boolean flag, Function0 onAction, Function4 overlayContent, Function2 content, int changed, int defaults) {
        this.kind = 2;
        this.modifier = modifier;
        this.textOrSnackbarHost = snackbarHostStateWrapper;
        this.callbackOrState = livestreamScreenState;
        this.colorsFormOrIndicator = livestreamIndicator;
        this.contentOrSideEffects = livestreamScreenSideEffects;
        this.flag = flag;
        this.contentOrOptions = onAction;
        this.focusOrActions = overlayContent;
        this.contentOrValue = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets up kind 1, the form text field. FormFields is stored in colorsFormOrIndicator and the
     * TextFieldValue in contentOrValue, matching the casts in branch 1.
     */
    public LivestreamComposable(FormFields formFields, Modifier modifier, TextFieldValue textFieldValue, boolean flag, String label, Function1 onValueChange, Function1 onFocusChange, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int changed, int defaults) {
        this.kind = 1;
        this.colorsFormOrIndicator = formFields;
        this.modifier = modifier;
        this.contentOrValue = textFieldValue;
        this.flag = flag;
        this.textOrSnackbarHost = label;
        this.callbackOrState = onValueChange;
        this.contentOrSideEffects = onFocusChange;
        this.contentOrOptions = keyboardOptions;
        this.focusOrActions = keyboardActions;
        this.changed = changed;
        this.defaults = defaults;
    }
}
