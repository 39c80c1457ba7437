/*
 * Holds every argument of one banner card call so that the call can be run later as a two-argument
 * function. The caller passes a Composer and an Integer. invoke unboxes the Integer and hands it,
 * together with all twelve captured fields, to LivestreamBannerKt.callStreamCard. It returns
 * whatever that call returns.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.image.domain.Image;

public final class LivestreamBannerContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final Image image;
    public final long color;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long quaternaryColor;
    public final Function0 onClick;
    public final Function2 banner;
    public final Function3 itemContent;
    /**
     * Sent onward with its lowest bit turned on. For example, a captured 6 reaches callStreamCard
     * as 7, and a captured 7 stays 7.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Each argument is stored in its own field in declaration order, so the four long colours must
     * be passed in the order callStreamCard expects them.
     */
    public LivestreamBannerContent(Modifier modifier, String str, Image image, long j, long j2, long j3, long j4, Function0 function0, Function2 function2, Function3 function3, int i, int i2) {
        this.modifier = modifier;
        this.title = str;
        this.image = image;
        this.color = j;
        this.secondaryColor = j2;
        this.tertiaryColor = j3;
        this.quaternaryColor = j4;
        this.onClick = function0;
        this.banner = function2;
        this.itemContent = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * obj may be null or a Composer. Any other type makes the cast throw ClassCastException before
     * callStreamCard runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, because unboxing null throws NullPointerException.
        // changedFlags is passed with the force bit set; defaultFlags is passed exactly as captured.
        return LivestreamBannerKt.callStreamCard(this.modifier, this.title, this.image, this.color, this.secondaryColor, this.tertiaryColor, this.quaternaryColor, this.onClick, this.banner, this.itemContent, this.changedFlags | 1, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
