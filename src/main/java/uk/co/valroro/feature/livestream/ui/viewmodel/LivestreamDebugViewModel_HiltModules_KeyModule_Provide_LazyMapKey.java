/*
 * Supplies the fully qualified LivestreamDebugViewModel name as the lazy key for
 * KeyModule.provide, matching the string used for the binds-side key.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class LivestreamDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    @KeepFieldType
    static LivestreamDebugViewModel livestreamDebugViewModel;
    public static String className = "uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel";
}
