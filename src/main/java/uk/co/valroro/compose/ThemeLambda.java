/*
 * Repeats one of two theme composable calls with a stored ColorFamily and content function: kind 0
 * calls updateAppTheme, and any other kind calls provideColorFamilyScoped. Both branches forward
 * the same stored values and the invoke arguments in the same order, so the two targets are
 * interchangeable by kind alone.
 */
package uk.co.valroro.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.CompositionLocalsKt;
import uk.co.valroro.feature.theme.ColorFamily;

public final class ThemeLambda implements Function2 {
    public final Function2 content;
    public final ColorFamily colorFamily;
    public final int changed;
    public final int defaults;
    public final int kind;

    /**
     * kind is taken last; any value other than 0, including negatives, selects
     * provideColorFamilyScoped.
     */
    public ThemeLambda(ColorFamily colorFamily, Function2 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.colorFamily = colorFamily;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                ColorFamily colorFamily = this.colorFamily;
                Function2 content = this.content;
                int changed = this.changed;
                int defaults = this.defaults;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                return AppThemeKt.updateAppTheme(colorFamily, content, changed, defaults, composer, intValue);
            }
            default: {
                ColorFamily colorFamily = this.colorFamily;
                Function2 content = this.content;
                int changed = this.changed;
                int defaults = this.defaults;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                return CompositionLocalsKt.provideColorFamilyScoped(colorFamily, content, changed, defaults, composer, intValue);
            }
        }
    }
}
