/*
 * Hilt entry-point interface for ImageViewActivity: the activity component implements it, and
 * Hilt_ImageViewActivity calls inject once a context is available.
 */
package uk.co.valroro.feature.post.ui.image;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImageViewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageViewActivity_GeneratedInjector {
  void inject(ImageViewActivity imageViewActivity);
}
