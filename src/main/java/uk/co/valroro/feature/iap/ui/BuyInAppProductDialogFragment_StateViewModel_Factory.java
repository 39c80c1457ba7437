/*
 * Dagger factory for the dialog fragment's StateViewModel, which needs no dependencies. The
 * factory itself is a shared singleton, yet every get() builds a new view model.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyInAppProductDialogFragment_StateViewModel_Factory implements Factory<BuyInAppProductDialogFragment.StateViewModel> {

    /**
     * The holder class defers creating the shared factory until create() first reads INSTANCE.
     */
    public static final class InstanceHolder {
        static final BuyInAppProductDialogFragment_StateViewModel_Factory INSTANCE = new BuyInAppProductDialogFragment_StateViewModel_Factory();

        private InstanceHolder() {
        }
    }

    @Override // javax.inject.Provider
    public BuyInAppProductDialogFragment.StateViewModel get() {
        return newInstance();
    }

    public static BuyInAppProductDialogFragment_StateViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * No caching: each call returns a distinct StateViewModel.
     */
    public static BuyInAppProductDialogFragment.StateViewModel newInstance() {
        return new BuyInAppProductDialogFragment.StateViewModel();
    }
}
