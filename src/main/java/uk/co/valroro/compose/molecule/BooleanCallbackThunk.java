/*
 * A no-argument callback that captures a target and a boolean. When it is invoked, it passes both
 * to one of four static helpers, chosen by the kind tag set at construction, and returns that
 * helper's result.
 */
package uk.co.valroro.compose.molecule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreenKt;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel;

public final class BooleanCallbackThunk implements Function0 {
    /**
     * Kinds 0, 1 and 2 select helpers that cast target to Function1. Any other value, including a
     * negative one, falls to the default branch, which casts target to HashtagFeedViewModel.
     */
    public final int kind;
    public final Object target;
    public final boolean value;

    public BooleanCallbackThunk(Object target, boolean value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The casts run only inside invoke, so a target of the wrong type for its kind raises a
        // ClassCastException when the callback is called, not when it is built.
        switch (this.kind) {
            case 0:
                return CheckboxesKt.toggleChecked((Function1) this.target, this.value);
            case 1:
                return FormFields.invokeWithFlag((Function1) this.target, this.value);
            case 2:
                return WelcomeScreenKt.invokeWithFlag((Function1) this.target, this.value);
            default:
                return HashtagFeedViewModel.applyFlag((HashtagFeedViewModel) this.target, this.value);
        }
    }
}
