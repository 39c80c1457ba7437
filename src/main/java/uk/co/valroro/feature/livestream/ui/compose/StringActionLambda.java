/*
 * Holds a single string and, on invoke, returns the result of one of three helpers given that
 * string: the paywall dialog pass-through for branch 0, avatar initials for branch 1, and a text
 * state for any other value.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

public final class StringActionLambda implements Function0 {

    public final String text;

    public StringActionLambda(String text, int branch) {
        this.branch = branch;
        this.text = text;
    }

    public final int branch;

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                return PaywallDialogKt$PaywallDialog$4.passThrough(text);
            case 1:
                return AvatarKt.initialsFor(text);
            default:
                return LivestreamTextFieldKt.createTextState(text);

        }
    }
}
