/*
 * Builds a labelled text field from slots around Material 3's TextField. A TextFieldScope holds
 * one text style, one default colour set and three observable flags. boxDecoration stacks the
 * caller's label, field, error and help slots. textField reads the flags each time it composes, so
 * setting enabled, error or readOnly on the scope redraws the field without new arguments.
 * errorMessage and supportingText draw small texts and attach a semantics block that
 * SemanticsPropertyLambda makes from the text. TextFieldColors carries Material 3's colours and is
 * unwrapped only when the field is drawn. The companion's static helpers write error or
 * content-description semantics onto a receiver.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/** The design system's text field colours: Material 3's set, built by [TextFieldDefaults]. */
class TextFieldColors(val material: androidx.compose.material3.TextFieldColors) {
    companion object {
        /**
         * Does the same as the constructor: it wraps the given set, which textField later hands
         * back through material.
         */
        fun fromMaterial(materialTextFieldColors: androidx.compose.material3.TextFieldColors) =
            TextFieldColors(materialTextFieldColors)
    }
}

/**
 * One text field with its label above and its error and supporting texts below. The enabled, error
 * and read-only flags are state, so a change redraws the field.
 */
class TextFieldScope(
    val textStyle: TextStyle,
    val defaultColors: TextFieldColors,
) {
    /**
     * Backed by Compose state, so each composable that read the flag recomposes when it changes;
     * the field starts enabled.
     */
    var enabled by mutableStateOf(true)
    /**
     * Starts false; textField passes it to Material 3 as isError.
     */
    var error by mutableStateOf(false)
    var readOnly by mutableStateOf(false)

    /** The label, the field, then the error and supporting texts, stacked. */
    @Composable
    fun boxDecoration(
        modifier: Modifier = Modifier,
        textField: @Composable () -> Unit,
        label: @Composable () -> Unit = {},
        error: @Composable () -> Unit = {},
        info: @Composable () -> Unit = {},
    ) {
        // spacedBy puts 4dp only between children that are laid out, so the default empty slots
        // emit nothing and add no gap.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            label()
            textField()
            // Here error is the slot parameter, which shadows the scope's error flag; this.error
            // reads the flag.
            error()
            info()
        }
    }

    /**
     * Draws Material 3's TextField with enabled, readOnly, isError and textStyle taken from the
     * scope, so they can't be set per call. maxLines is derived from the singleLine actually
     * passed: singleLine = true gives 1, while singleLine = false without maxLines gives
     * Int.MAX_VALUE. The colours are unwrapped through material.
     */
    @Composable
    fun textField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        label: (@Composable () -> Unit)? = null,
        placeholder: (@Composable () -> Unit)? = null,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        prefix: (@Composable () -> Unit)? = null,
        suffix: (@Composable () -> Unit)? = null,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        singleLine: Boolean = true,
        minLines: Int = 1,
        maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
        interactionSource: MutableInteractionSource? = null,
        shape: Shape = TextFieldDefaults.cornerShape(),
        colors: TextFieldColors = defaultColors,
    ) = TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        isError = error,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors.material,
    )

    /** The field's error, announced as an error. */
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun errorMessage(modifier: Modifier = Modifier, text: String) {
        // The text and a kind go to SemanticsPropertyLambda. The cast checks at run time only that
        // the result is a one-argument function, and its parameter and return types go unchecked,
        // hence the suppression.
        val semantics = SemanticsPropertyLambda(text, SemanticsPropertyLambda.KIND_SEMANTICS_LABEL) as SemanticsPropertyReceiver.() -> Unit
        // The semantics block is chained after the caller's modifier. The colour is the theme's
        // error colour, in the shared small style.
        Text(text = text, modifier = modifier.semantics(properties = semantics), color = MaterialTheme.colorScheme.error, style = supportingStyle())
    }

    /** The field's help, read as the field's description. */
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun supportingText(modifier: Modifier = Modifier, text: String) {
        // Built the same way as in errorMessage, with this kind value.
        val semantics = SemanticsPropertyLambda(text, 2) as SemanticsPropertyReceiver.() -> Unit
        // Color.Unspecified lets Material 3 Text take the style's colour, or the ambient content
        // colour if the style has none.
        Text(text = text, modifier = modifier.semantics(properties = semantics), color = Color.Unspecified, style = supportingStyle())
    }

    /**
     * Composable because the theme's typography is read from the composition; both message texts
     * share it so they match in size.
     */
    @Composable
    private fun supportingStyle() = MaterialTheme.typography.bodySmall

    companion object {
        @JvmStatic
        fun semanticsLabelWrapper(label: String, receiver: SemanticsPropertyReceiver): Any {
            receiver.error(label)
            return Unit
        }

        @JvmStatic
        fun semanticsTextWrapper(label: String, receiver: SemanticsPropertyReceiver): Any {
            // Replaces the node's content description with the label; the result is again Unit
            // typed as Any.
            receiver.contentDescription = label
            return Unit
        }
    }
}
