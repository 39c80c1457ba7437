/*
 * Entry point installed in the activity component; Hilt_LivestreamActivity casts its generated
 * component to this interface and calls injectLivestreamActivity, which fills the activity's
 * folder player factory and QA debug flag.
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LivestreamActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LivestreamActivity_GeneratedInjector {
  void injectLivestreamActivity(LivestreamActivity livestreamActivity);
}
