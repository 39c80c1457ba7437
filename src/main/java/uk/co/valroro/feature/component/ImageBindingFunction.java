/*
 * Applies one captured Image to whatever invoke receives. Branch 0 casts the argument to a View
 * for RectSetImage.applyImage; every other value casts it to an ImageLoader.Spec for
 * BadgeView.applyImageSpec. The argument's runtime type must match the branch, or the cast throws.
 */
package uk.co.valroro.feature.component;

import android.view.View;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.image.ui.ImageLoader;
import uk.co.valroro.lib.design.badge.BadgeView;

public final class ImageBindingFunction implements Function1 {
    public final int branch;
    public final Image image;

    public ImageBindingFunction(Image image, int branch) {
        this.branch = branch;
        this.image = image;
    }

    @Override
    public final Object invoke(Object p0) {
        Image image = this.image;
        // branch 0 binds the image to a view, otherwise it configures a loader spec
        switch (branch) {
            case 0:
                return RectSetImage.applyImage(image, (View) p0);
            default:
                return BadgeView.applyImageSpec(image, (ImageLoader.Spec) p0);
        }
    }
}
