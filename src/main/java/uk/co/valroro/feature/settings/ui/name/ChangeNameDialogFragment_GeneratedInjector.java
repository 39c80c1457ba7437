/*
 * Installed in FragmentComponent, so each fragment's component implements inject for
 * ChangeNameDialogFragment and fills its Hilt-injected members.
 */
package uk.co.valroro.feature.settings.ui.name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeNameDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChangeNameDialogFragment_GeneratedInjector {
    void inject(ChangeNameDialogFragment changeNameDialogFragment);
}
