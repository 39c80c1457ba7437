/*
 * Packs the arguments of one of two composable calls into a Function2 that Compose can re-invoke
 * with a Composer and a changed value. The constructor used sets kind. The first constructor
 * stores a change-password screen's modifier, two view models, text and three callbacks, with kind
 * 0. The second stores a permissions wall's two permissions, two callbacks and two handlers, with
 * kind 1. The shared Object and Function fields hold different types for each kind, so invoke
 * casts them back according to kind.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.account.ui.login.LoginViewModel;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenState;
import uk.co.valroro.feature.livestream.ui.compose.PermissionsWallKt;

public final class PermissionsWallUpdater implements Function2 {
    /**
     * Fixed by the constructor; invoke relies on it to know how to cast the shared fields.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function thirdCallback;
    /**
     * These two flag values are passed through unchanged on every invoke; only the changed
     * argument comes from the caller.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PermissionsWallUpdater(Modifier modifier, ChangePasswordViewModel changePasswordViewModel, LoginViewModel loginViewModel, String text, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = changePasswordViewModel;
        this.second = loginViewModel;
        this.third = text;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        // The second argument must be a boxed Integer; anything else throws ClassCastException
        // before either branch runs.
        int intValue = ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                return ChangePasswordScreenKt.callChangePasswordScreen(this.modifier, (ChangePasswordViewModel) this.first, (LoginViewModel) this.second, (String) this.third, this.firstCallback, this.secondCallback, (Function0) this.thirdCallback, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
            default:
                // For kind 1, third and thirdCallback hold the two Function1 handlers. They are
                // therefore cast to Function1 here, not to the String and Function0 used for kind
                // 0.
                return PermissionsWallKt.PermissionsWallWithArgs(this.modifier, (LivestreamScreenState.Permission) this.first, (LivestreamScreenState.Permission) this.second, this.firstCallback, this.secondCallback, (Function1) this.third, (Function1) this.thirdCallback, this.changedFlags, this.defaultFlags, (Composer) composer, intValue);
        }
    }

    public PermissionsWallUpdater(Modifier modifier, LivestreamScreenState.Permission permission, LivestreamScreenState.Permission secondPermission, Function0 firstCallback, Function0 secondCallback, Function1 firstHandler, Function1 secondHandler, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.first = permission;
        this.second = secondPermission;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        // The handlers go into third and thirdCallback, matching the casts in invoke's default
        // branch.
        this.third = firstHandler;
        this.thirdCallback = secondHandler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
