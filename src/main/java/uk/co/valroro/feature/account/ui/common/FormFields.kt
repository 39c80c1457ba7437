/*
 * Compose building blocks for the account forms: label and placeholder lambdas, email and password
 * text fields, and a policy checkbox row. The fields hold no text of their own. Callers pass in
 * the current TextFieldValue and get edits and focus changes back, which matches FormField's
 * onValueChange and onFocusChanged. Each field carries a test tag from TestTags. Through
 * scrollToFocused, each field also scrolls the ScrollState read from scrollStateLocal when it
 * gains focus, so fields placed inside IntroPageScaffold scroll that page's column.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.BooleanCallbackThunk
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.composeText
import uk.co.valroro.compose.molecule.rememberTextFieldScope
import uk.co.valroro.compose.molecule.triStateCheckbox
import uk.co.valroro.compose.semantics.resourceTestTag as testTag
import uk.co.valroro.lib.resources.R

/**
 * Reusable composable content for common form UI components.
 */
@OptIn(ExperimentalComposeUiApi::class)
object FormFieldsComposables {
    /**
     * Field label text, hidden from accessibility services.
     */
    val fieldLabel = @Composable {
        // The text is read from a string resource during composition, so it follows the current
        // locale and configuration.
        val fieldLabel = stringResource(R.string.sb)
        // invisibleToUser removes this text from the accessibility tree, but it is still drawn on
        // screen.
        composeText(
            text = fieldLabel,
            modifier = Modifier.semantics { invisibleToUser() },
        )
    }

    /**
     * Label text followed by a required marker.
     */
    val requiredLabel = @Composable {
        val requiredLabel = stringResource(R.string.W5)
        // The "*" is joined to the resource text, so the marker is part of one Text node rather
        // than a separate element.
        composeText(requiredLabel + "*")
    }

    /**
     * Placeholder text, hidden from accessibility services.
     */
    val placeholder = @Composable {
        val fieldPlaceholder = stringResource(R.string.vb)
        // Like fieldLabel, the placeholder is drawn but kept out of the accessibility tree.
        composeText(
            text = fieldPlaceholder,
            modifier = Modifier.semantics { invisibleToUser() },
        )
    }
}

/**
 * Stateless field composables and helpers; all state they show comes from their parameters or from
 * locally remembered flags.
 */
object FormFields {
    /** The policy checkbox's tap: the opposite of [checked] goes to [onCheckedChange]. */
    @JvmStatic
    fun invokeWithFlag(onCheckedChange: (Boolean) -> Unit, checked: Boolean): Any {
        // The callback gets the inverse of the current state: checked true sends false, and
        // checked false sends true. The caller must then pass the new value back as checked.
        onCheckedChange(!checked)
        return Unit
    }


    /** A field's password starts masked. */
    @JvmStatic
    fun createInitialState(): MutableState<Boolean> = mutableStateOf(false)

    /**
     * IntroPageScaffold provides its column's ScrollState here. Without a provider, reads get a
     * default ScrollState that starts at 0.
     */
    val scrollStateLocal: ProvidableCompositionLocal<ScrollState> = compositionLocalOf { ScrollState(0) }

    /**
     * These tags are applied through resourceTestTag, imported as testTag, so UI tests can find
     * each element.
     */
    object TestTags {

        const val EMAIL = "email"

        const val EMAIL_ERROR_LABEL = "email_error_label"

        const val PASSWORD = "password"

        const val CONFIRM_PASSWORD = "confirm_password"

        const val PASSWORD_ERROR_LABEL = "password_error_label"

        const val PASSWORD_INFO_LABEL = "password_info_label"

        const val SHOW_PASSWORD = "show_password"

        const val ACCEPT_POLICY = "accept_policy"

        const val OPEN_POLICY = "open_policy"
    }

    // Scrolls the surrounding scroll state to this element's position, less the inset padding, when it gains focus.
    @Composable
    private fun Modifier.scrollToFocused(): Modifier {
        // The field's latest root-relative position is kept in remembered state. It is refreshed
        // on every layout pass, so the focus handler always reads the current offset.
        var focusOffset by remember { mutableStateOf(Offset.Zero) }
        val scrollState = scrollStateLocal.current
        val scope = rememberCoroutineScope()
        // The IME insets are read during composition, so the padding values used in the focus
        // handler follow the keyboard as it opens and closes.
        val paddingValues = WindowInsets.ime.asPaddingValues()

        return onGloballyPositioned { layoutCoordinates ->
            focusOffset = layoutCoordinates.localToRoot(Offset.Zero)
        }.onFocusEvent { focusState ->
            if (focusState.isFocused) {
                // Aim is the field's root-relative y less the IME top inset. animateScrollBy takes
                // a delta, and the root-relative y already reflects the current scroll, so it is
                // used as is: a y of 900 and inset 0 scrolls by 900.
                val scrollAmount = focusOffset.y - paddingValues.calculateTopPadding().value
                // animateScrollBy suspends, so it runs in the composition's coroutine scope. That
                // scope is cancelled when the field leaves composition.
                scope.launch {
                    // The amount is rounded to whole pixels before scrolling: a computed 900.6
                    // scrolls by 901.
                    scrollState.animateScrollBy(scrollAmount.roundToInt().toFloat())
                }
            }
        }
    }

    /**
     * Email input whose text is hoisted: value is shown as given, and every edit goes only to
     * onValueChanged, so the caller must store it for the text to change.
     */
    @Composable
    fun EmailField(
        modifier: Modifier = Modifier,
        value: TextFieldValue,
        enabled: Boolean,
        errorMessage: String? = null,
        onValueChanged: (TextFieldValue) -> Unit,
        onFocusChanged: (FocusState) -> Unit = {},
        options: KeyboardOptions = KeyboardOptions.Default,
        actions: KeyboardActions = KeyboardActions.Default,
    ) {
        // The text-field scope is recreated when enabled changes, and both the input and its
        // decorations take the enabled state from it.
        val scope = rememberTextFieldScope(enabled = enabled)

        // The modifier order tags the input, widens it, hooks the scroll-on-focus behavior, and
        // then reports focus changes to the caller.
        scope.boxDecoration(
            modifier = modifier,
            textField = {
                scope.textField(
                    value = value,
                    onValueChange = { onValueChanged(it) },
                    modifier = Modifier
                        .testTag(TestTags.EMAIL)
                        .fillMaxWidth()
                        .scrollToFocused()
                        .onFocusChanged(onFocusChanged),
                    placeholder = { composeText(text = "Email address") },
                    keyboardOptions = options,
                    keyboardActions = actions
                )
            },
            label = { composeText(text = "Email") },
            error = {
                if (!errorMessage.isNullOrBlank()) {
                    // An error line appears only for a non-null, non-blank message, so passing
                    // null or "" hides it.
                    scope.errorMessage(
                        modifier = Modifier.testTag(TestTags.EMAIL_ERROR_LABEL),
                        text = errorMessage
                    )
                }
            }
        )
    }

    /**
     * Password input with a show/hide toggle. Like EmailField, its text is owned by the caller.
     */
    @Composable
    fun PasswordField(
        modifier: Modifier = Modifier,
        label: String,
        value: TextFieldValue,
        enabled: Boolean,
        errorMessage: String? = null,
        supportingText: String? = null,
        textFieldTag: String? = TestTags.PASSWORD,
        onValueChanged: (TextFieldValue) -> Unit,
        onFocusChanged: (FocusState) -> Unit = {},
        options: KeyboardOptions = KeyboardOptions.Default,
        actions: KeyboardActions = KeyboardActions.Default,
    ) {
        // The visibility flag is kept with remember rather than rememberSaveable, so it is held
        // only while this composable stays in composition. The unchecked cast requires the
        // provider to be a no-argument function that yields a MutableState<Boolean>.
        @Suppress("UNCHECKED_CAST")
        var showPassword by remember(DefaultFlagProvider(1) as () -> MutableState<Boolean>)

        // As in EmailField, the scope tracks enabled and drives the input and decorations.
        val scope = rememberTextFieldScope(enabled = enabled)

        scope.boxDecoration(
            modifier = modifier,
            textField = {
                scope.textField(
                    value = value,
                    onValueChange = { onValueChanged(it) },
                    modifier = Modifier
                        .testTag(textFieldTag.orEmpty())
                        .fillMaxWidth()
                        .scrollToFocused()
                        .onFocusChanged(onFocusChanged),
                    placeholder = { composeText(text = "Password") },
                    visualTransformation = if (showPassword) {
                        // Only the display changes: the value passed to onValueChanged is always
                        // the plain text, whether or not the password is masked.
                        VisualTransformation.None
                    } else {
                        // A new masking transformation is created on each recomposition while the
                        // password is hidden.
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = options,
                    keyboardActions = actions,
                    trailingIcon = {
                        IconButton(
                            modifier = Modifier.testTag(TestTags.SHOW_PASSWORD),
                            onClick = { showPassword = !showPassword },
                        ) {
                            // Both the icon and its content description switch with the flag, so
                            // the button's spoken label changes along with the image.
                            Icon(
                                image = if (showPassword) Icons.Filled.visibility else Icons.Filled.visibilityOff,
                                contentDescription = if (showPassword) {
                                    stringResource(id = R.string.q4)
                                } else {
                                    stringResource(id = R.string.qb)
                                }
                            )
                        }
                    }
                )
            },
            label = { composeText(text = label) },
            error = {
                if (!errorMessage.isNullOrBlank()) {
                    // The error and supporting-text slots are checked separately, so both can show
                    // at once when both strings are non-blank.
                    scope.errorMessage(
                        modifier = Modifier.testTag(TestTags.PASSWORD_ERROR_LABEL),
                        text = errorMessage
                    )
                }
            },
            info = {
                if (!supportingText.isNullOrBlank()) {
                    scope.supportingText(
                        modifier = Modifier.testTag(TestTags.PASSWORD_INFO_LABEL),
                        text = supportingText
                    )
                }
            }
        )
    }

    /** The policy row's tap: the checkbox's toggle, when it has one. */
    @JvmStatic
    fun handleKeyboardAction(action: (() -> Unit)?): Any = action?.invoke() ?: Unit

    /** The policy text's tap. */
    @JvmStatic
    fun handleClick(onClick: () -> Unit): Any = onClick()

    /**
     * Row with a two-state checkbox and HTML policy text. Whether the box is checked is controlled
     * by the caller through checked and onCheckedChange.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun acceptPolicyCheckbox(
        modifier: Modifier = Modifier,
        checked: Boolean = false,
        onClick: () -> Unit,
        onCheckedChange: ((Boolean) -> Unit)? = null,
    ) {
        // The policy text is HTML held in a string resource.
        val policyHtml = stringResource(id = R.string.u4)
        // The HTML is parsed again only when the resource string changes, not on every
        // recomposition.
        val checkBoxText = remember(policyHtml) { AnnotatedString.fromHtml(policyHtml) }

        // Only On and Off are produced here; the three-state checkbox never shows Indeterminate.
        val toggledState = if (checked) ToggleableState.On else ToggleableState.Off

        // The checkbox gets a click handler only when onCheckedChange is given. Without it,
        // onCheckClick is null.
        @Suppress("UNCHECKED_CAST")
        val onCheckClick: (() -> Unit)? = if (onCheckedChange != null) {
            BooleanCallbackThunk(onCheckedChange, checked, 1) as () -> Unit
        } else {
            null
        }

        // The row is clickable as a whole, and its handler is built from onCheckClick, which may
        // be null.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clickable(onClick = BackPressAction(onCheckClick, 0) as () -> Unit),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // When onCheckClick is null, the checkbox receives no onClick.
            triStateCheckbox(
                state = toggledState,
                onClick = onCheckClick,
                modifier = Modifier.testTag(TestTags.ACCEPT_POLICY)
            )

            // The policy text has its own clickable built from onClick. Taps on the text are
            // handled there, not by the row's handler.
            Text(
                text = checkBoxText,
                modifier = Modifier
                    .testTag(TestTags.OPEN_POLICY)
                    .padding(horizontal = 8.dp)
                    .alignByBaseline()
                    .clickable(onClick = BackPressAction(onClick, 1) as () -> Unit),
                fontSize = TypeScaleTokens.bodyFontSize
            )
        }
    }

}
