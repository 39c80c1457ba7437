/*
 * Member-injection entry point installed in the fragment component, written by hand in the style
 * of Hilt's output. Hilt_MenuFragment casts its generated component to this type and calls inject
 * once.
 */
package uk.co.valroro.feature.menu.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragment_GeneratedInjector {
  void inject(MenuFragment menuFragment);
}
