/*
 * Holds the fully qualified LivestreamDebugViewModel class name used as the lazy map key for
 * BindsModule.binds, plus a typed field that keeps that class referenced.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class LivestreamDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    @KeepFieldType
    static LivestreamDebugViewModel livestreamDebugViewModel;
    public static String className = "uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel";
}
