/*
 * Hilt entry point whose injectFragment fills in the dependencies of a
 * BuyInAppProductDialogFragment.EntryPoint; the fragment's Hilt base class casts its component to
 * this type and calls it.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BuyInAppProductDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector {
    void injectFragment(BuyInAppProductDialogFragment.EntryPoint fragment);
}
