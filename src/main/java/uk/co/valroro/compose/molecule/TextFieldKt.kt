/*
 * Returns a remembered text field scope whose enabled, error and read-only flags are refreshed on
 * each recomposition.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle

@Composable
fun rememberTextFieldScope(
    enabled: Boolean = true,
    showError: Boolean = false,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors()
): TextFieldScope {
    // With no remember keys, textStyle and colors are captured once; later values are ignored,
    // unlike the flags set below.
    val scope = remember {
        TextFieldScope(
            textStyle = textStyle,
            defaultColors = colors
        )
    }
    scope.enabled = enabled
    scope.error = showError
    scope.readOnly = readOnly
    return scope
}
