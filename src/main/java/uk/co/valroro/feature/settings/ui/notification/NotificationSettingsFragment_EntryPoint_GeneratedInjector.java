/*
 * Declares the Hilt entry point, installed in FragmentComponent, through which the notification
 * settings fragment receives its EntryPoint injection.
 */
package uk.co.valroro.feature.settings.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = NotificationSettingsFragment.class
)
public interface NotificationSettingsFragment_EntryPoint_GeneratedInjector {
    /**
     * Called from the notification fragment base's onAttach, at most once per fragment because of
     * its injected flag, with the fragment cast to EntryPoint.
     */
    void injectEntryPoint(NotificationSettingsFragment.EntryPoint notificationsEntryPoint);
}
