/*
 * Acts as a Compose content lambda. invoke expects a Composer and an Integer and renders the
 * stored plugin component, modifier, model, image options and bitmap through
 * ImageComponentExtensionsKt.c, then returns Unit. The constructor's last int is not kept.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.components.ImageComponentExtensionsKt;
import com.skydoves.landscapist.components.ImagePluginComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageComposable implements Function2 {
    public final ImagePluginComponent component;
    public final Modifier modifier;
    public final Object model;
    public final ImageOptions imageOptions;
    public final AndroidImageBitmap bitmap;

    public ImageComposable(ImagePluginComponent imagePluginComponent, Modifier modifier, Object obj, ImageOptions imageOptions, AndroidImageBitmap androidImageBitmap, int i) {
        this.component = imagePluginComponent;
        this.modifier = modifier;
        this.model = obj;
        this.imageOptions = imageOptions;
        this.bitmap = androidImageBitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The last argument is always built from a fixed RecomposeScopeImplKt.a(1), whatever
        // Integer invoke received.
        ImageComponentExtensionsKt.c(this.component, this.modifier, this.model, this.imageOptions, this.bitmap, composer, RecomposeScopeImplKt.a(1));
        return Unit.INSTANCE;
    }
}
