/*
 * Serves as the body of two different Compose DisposableEffect blocks, picked by kind. The
 * constructor stores three captured values. invoke casts them to the types the chosen top-level
 * function expects and passes along the DisposableEffectScope it receives; that function's return
 * value becomes the effect's result.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import android.view.View;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class PermissionStateEffect implements Function1 {
    public final Object argument;
    public final Object holder;
    public final int kind;
    public final Object target;

    public PermissionStateEffect(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.holder = obj3;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) p0;
        // Kind 0 runs the keyboard overlay effect. Any other value falls to the permission
        // lifecycle observer, so only 0 is special.
        switch (i) {
            case 0:
                return KeyboardOverlayPopupKt.keyboardOverlayEffect((View) this.target, (Function1) this.argument, (MutableState) this.holder, $this$DisposableEffect);
            default:
                return PermissionsWallKt.observePermissionLifecycle((LifecycleOwner) this.target, (String) this.argument, (PermissionState) this.holder, $this$DisposableEffect);
        }
    }
}
