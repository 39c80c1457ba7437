/*
 * Snapshot of every text field argument plus three masks, taken at construction and replayed
 * unchanged on each invoke. There is one path: invoke unboxes the incoming int and calls
 * textFieldWrapper. The call passes scope first, then the other eighteen parameter fields in
 * declaration order, then the three masks, the Composer and that int. No field is ever reassigned,
 * so a new instance is needed whenever any argument changes.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable {@code (Composer, Int)} lambda that forwards all captured text field
 * parameters to {@link TextFieldScope}'s text field composable.
 */
public final class TextFieldBodyLambda implements Function2<Object, Object, Object> {

    /**
     * Passed first to textFieldWrapper, ahead of the value and callbacks.
     */
    public final TextFieldScope scope;
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    /**
     * The six slot lambdas are stored as raw Function2 and forwarded without casts or null checks,
     * so whatever the caller supplied reaches the target as is.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    /**
     * MinLines and maxLines are stored and forwarded without any range check here.
     */
    public final int minLines;
    public final int maxLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * Three captured masks forwarded in this order after colors. They are separate from the int
     * that invoke receives, which goes last.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Parameter order matches both the field order and invoke's argument order, so adding a text
     * field parameter means updating all three together.
     */
    public TextFieldBodyLambda(TextFieldScope scope,
                               TextFieldValue value,
                               Function1 onValueChange,
                               Modifier modifier,
                               Function2 label,
                               Function2 placeholder,
                               Function2 leadingIcon,
                               Function2 trailingIcon,
                               Function2 prefix,
                               Function2 suffix,
                               VisualTransformation visualTransformation,
                               KeyboardOptions keyboardOptions,
                               KeyboardActions keyboardActions,
                               boolean singleLine,
                               int minLines,
                               int maxLines,
                               MutableInteractionSource interactionSource,
                               Shape shape,
                               TextFieldColors colors,
                               int changed,
                               int changed1,
                               int changed2) {
        this.scope = scope;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * Unboxes the incoming Integer, so null throws NullPointerException, and returns
     * textFieldWrapper's result unchanged.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int changedFlags = (Integer) changedArg;
        return TextFieldScope.textFieldWrapper(
            scope, value, onValueChange, modifier,
            label, placeholder, leadingIcon, trailingIcon, prefix, suffix,
            visualTransformation, keyboardOptions, keyboardActions, singleLine,
            minLines, maxLines, interactionSource, shape, colors,
            changed, changed1, changed2,
            (Composer) composer, changedFlags
        );
    }
}
