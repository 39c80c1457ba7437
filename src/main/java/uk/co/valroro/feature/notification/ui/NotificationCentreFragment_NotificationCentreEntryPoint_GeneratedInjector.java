/*
 * Hilt entry-point interface for NotificationCentreFragment. The fragment's Hilt base class casts
 * its component to this type and calls injectEntryPoint once, from inject().
 */
package uk.co.valroro.feature.notification.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationCentreFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector {
  void injectEntryPoint(NotificationCentreFragment.NotificationCentreEntryPoint entryPoint);
}
