/*
 * Adapts two banner-interception callbacks to one Kotlin Function2, choosing the target by kind;
 * both receive the stored items list plus the layout and AttributeSet that invoke is given.
 */
package uk.co.valroro.lib.design.banner;

import android.util.AttributeSet;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class AnchorLayoutInvoker implements Function2 {
    // Selects which anchor layout this instance handles.
    public final int kind;
    public final List items;

    public AnchorLayoutInvoker(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the bottom layout; any other kind, not just 1, takes the app-bar path,
        // and a first argument of the wrong layout type fails its cast with ClassCastException.
        switch (this.kind) {
            case 0:
                return BannerAnchorLayoutInterceptor.interceptBottomBannerAnchorLayout(this.items, (BottomBannerAnchorLayout) obj, (AttributeSet) obj2);
            default:
                return BannerAnchorLayoutInterceptor.interceptAppBarBannerAnchorLayout(this.items, (AppBarBannerAnchorLayout) obj, (AttributeSet) obj2);
        }
    }
}
