/*
 * Captures five Object slots and one mask, then on invoke casts each slot to whatever the selected
 * screen composable expects. It passes them on with the Composer and the incoming int. The slot
 * names fit only some branches: in the start-up branch modifier carries a Function0 and onAction a
 * NavHostController, and in the default branch state is a String. One constructor fixes the
 * change-password kind with typed parameters. The other takes any kind and any objects, leaving
 * the casts at invoke time to check type agreement.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenKt;
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreenState;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenDisplayState;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.HostState;
import uk.co.valroro.feature.livestream.ui.compose.OnCloseScreenKt;

/**
 * Composable {@code (Composer, Int)} lambda that forwards five captured values and a
 * changed mask to one of several screen composables, selected by {@link #kind}.
 */
public final class ScreenContentLambda implements Function2<Object, Object, Object> {

    /**
     * Three named kinds. Any other value, including 3, renders onCloseScreen in the default
     * branch.
     */
    public static final int KIND_SNACKBAR_SCAFFOLD_DEFAULT = 0;
    public static final int KIND_CHANGE_PASSWORD_CONTENT = 1;
    public static final int KIND_START_UP_CONTENT = 2;

    public final int kind;
    /**
     * Its runtime type varies by kind: SnackbarVisuals for 0, ChangePasswordScreenState for 1,
     * StartupScreenDisplayState for 2 and String otherwise.
     */
    public final Object state;
    public final Object modifier;
    public final Object onBack;
    public final Object onAction;
    public final Object navigation;
    public final int changed;

    /**
     * Always builds kind 1 and checks the argument types at compile time, so the change-password
     * branch's casts cannot fail for an instance made here.
     */
    public ScreenContentLambda(Modifier modifier,
                               ChangePasswordScreenState state,
                               SnackbarHostStateWrapper onBack,
                               Function0 onAction,
                               Function0 navigation,
                               int changed) {
        this.kind = KIND_CHANGE_PASSWORD_CONTENT;
        this.modifier = modifier;
        this.state = state;
        this.onBack = onBack;
        this.onAction = onAction;
        this.navigation = navigation;
        this.changed = changed;
    }

    /**
     * General constructor for any kind. Nothing is validated here, so a wrong type for the kind
     * fails with ClassCastException only once invoke runs.
     */
    public ScreenContentLambda(Object state,
                               Object modifier,
                               Object onBack,
                               Object onAction,
                               Object navigation,
                               int changed,
                               int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onAction = onAction;
        this.navigation = navigation;
        this.changed = changed;
    }

    /**
     * Unboxes the incoming Integer, so a null second argument throws NullPointerException. The
     * chosen target's result is returned as is.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int flags = (Integer) changedFlags;
        switch (kind) {
            case KIND_SNACKBAR_SCAFFOLD_DEFAULT:
                // ContentSnackbar receives the shape from the onBack slot, the colour scheme from
                // onAction and a Function3 from navigation.
                return SnackbarKt.contentSnackbar(
                    (androidx.compose.material3.SnackbarVisuals) state,
                    (Modifier) modifier,
                    (RoundedCornerShape) onBack,
                    (SnackbarColorScheme) onAction,
                    (Function3) navigation,
                    changed,
                    (Composer) composer,
                    flags
                );
            case KIND_CHANGE_PASSWORD_CONTENT:
                return ChangePasswordScreenKt.callChangePasswordScaffold(
                    (Modifier) modifier,
                    (ChangePasswordScreenState) state,
                    (SnackbarHostStateWrapper) onBack,
                    (Function0) onAction,
                    (Function0) navigation,
                    changed,
                    (Composer) composer,
                    flags
                );
            case KIND_START_UP_CONTENT:
                // Arguments go in field declaration order here, state first, unlike the
                // change-password branch, which passes modifier before state.
                return StartupScreenKt.startupScreenContentPublic(
                    (StartupScreenDisplayState) state,
                    (Function0) modifier,
                    (Function1) onBack,
                    (NavHostController) onAction,
                    (PageNavigation) navigation,
                    changed,
                    (Composer) composer,
                    flags
                );
            default:
                return OnCloseScreenKt.onCloseScreen(
                    (String) state,
                    (HostState) modifier,
                    (Function0) onBack,
                    (Function2) onAction,
                    (Function0) navigation,
                    changed,
                    (Composer) composer,
                    flags
                );
        }
    }
}
