/*
 * Kotlin three-argument callback that casts an ImageView, its AttributeSet and a boxed defStyle,
 * passes all three to ImageViewInterceptorKt.applyTint and returns Unit.
 */
package uk.co.valroro.feature.theme;

import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.functions.Function3;

public final class ImageViewAttributeInterceptor implements Function3 {

  @Override
  public Object invoke(Object o1, Object o2, Object o3) {
    ImageView view = (ImageView) o1;
    AttributeSet attributeSet = (AttributeSet) o2;
    Integer defStyle = (Integer) o3;

    ImageViewInterceptorKt.applyTint(view, attributeSet, defStyle);
    return kotlin.Unit.INSTANCE;
  }
}
