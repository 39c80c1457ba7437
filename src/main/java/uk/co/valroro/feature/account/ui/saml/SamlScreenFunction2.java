/*
 * Acts as a Compose callback that takes a Composer and an int mask. It re-invokes either
 * SamlScreen or OnCloseScreen with the captured URL, the two action callbacks and the captured
 * $$changed value, followed by the Composer and the mask from p1.
 */
package uk.co.valroro.feature.account.ui.saml;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.OnCloseScreenKt;

public final class SamlScreenFunction2 implements Function2 {
    public final int $arity;
    public final String $samlUrl;
    public final Function0 $onPrimary;
    public final Function0 $onSecondary;
    public final int $$changed;

    public SamlScreenFunction2(String string, Function0 function0, Function0 function02, int n, int n2) {
        this.$arity = n2;
        this.$samlUrl = string;
        this.$onPrimary = function0;
        this.$onSecondary = function02;
        // Stored once at construction and passed on unchanged, next to the new mask that each
        // invoke call receives.
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int n = this.$arity;
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Any non-zero $arity renders OnCloseScreen; only 0 renders SamlScreen.
        if (n != 0) {
            return OnCloseScreenKt.OnCloseScreen(this.$samlUrl, this.$onPrimary, this.$onSecondary, this.$$changed, composer, changed);
        }
        return SamlScreenKt.SamlScreen(this.$samlUrl, this.$onPrimary, this.$onSecondary, this.$$changed, composer, changed);
    }
}
