/*
 * Holds one of two pending composable calls behind the two-argument function interface. Each
 * constructor fixes `variant` and stores a count, a target object and an int. `invoke` casts
 * `target` back to the type that variant implies and passes it along with the `Composer` and int
 * it receives. Variant 0 shows page indicators and variant 1 renders chat content.
 */
package uk.co.valroro.compose.organism;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.ui.compose.ChatKt;

public final class PageIndicatorLambda implements Function2 {
    public final int variant;
    public final int count;
    /**
     * Typed as `Object` so that one field can hold either a `Modifier` (variant 0) or a
     * `LazyListState` (variant 1).
     */
    public final Object target;
    public final int changed;

    /**
     * Sets `variant` to 0 together with a `Modifier` target, so the cast to `Modifier` in `invoke`
     * matches.
     */
    public PageIndicatorLambda(Modifier modifier, int i, int i2) {
        this.variant = 0;
        this.target = modifier;
        this.count = i;
        this.changed = i2;
    }

    /**
     * Sets `variant` to 1 together with a `LazyListState` target. Anything other than 0 takes the
     * default branch, which casts `target` to `LazyListState`.
     */
    public PageIndicatorLambda(int i, LazyListState lazyListState, int i2) {
        this.variant = 1;
        this.count = i;
        this.target = lazyListState;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer assertStandard = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                return PageIndicatorsKt.showPageIndicators((Modifier) this.target, this.count, this.changed, assertStandard, intValue);
            default:
                Composer assertStandard2 = (Composer) p0;
                int intValue2 = ((Integer) p1).intValue();
                return ChatKt.chatContent(this.count, (LazyListState) this.target, this.changed, assertStandard2, intValue2);
        }
    }
}
