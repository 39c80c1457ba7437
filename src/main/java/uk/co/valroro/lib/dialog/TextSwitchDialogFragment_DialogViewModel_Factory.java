/*
 * Creates TextSwitchDialogFragment.DialogViewModel for Dagger: get() takes a SavedStateHandle from
 * the held provider and passes it through newInstance to the view model's constructor, so each
 * call builds a fresh view model. The create overloads accept either a Dagger or a javax.inject
 * provider; the second is adapted with Providers.asDaggerProvider so both paths store the same
 * provider type.
 */
package uk.co.valroro.lib.dialog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TextSwitchDialogFragment_DialogViewModel_Factory implements Factory<TextSwitchDialogFragment.DialogViewModel> {
    private final Provider<SavedStateHandle> handleProvider;
    
    public TextSwitchDialogFragment_DialogViewModel_Factory(Provider<SavedStateHandle> handleProvider) {
        this.handleProvider = handleProvider;
    }
    
    @Override
    public TextSwitchDialogFragment.DialogViewModel get() {
        // The handle is fetched anew on every get(), so the view model receives whatever the
        // provider returns at that moment.
        return newInstance(handleProvider.get());
    }
    
    public static TextSwitchDialogFragment_DialogViewModel_Factory create(
            Provider<SavedStateHandle> handleProvider) {
        return new TextSwitchDialogFragment_DialogViewModel_Factory(handleProvider);
    }
    
    public static TextSwitchDialogFragment_DialogViewModel_Factory create(
            javax.inject.Provider<SavedStateHandle> handleProvider) {
        return new TextSwitchDialogFragment_DialogViewModel_Factory(Providers.asDaggerProvider(handleProvider));
    }
    
    public static TextSwitchDialogFragment.DialogViewModel newInstance(SavedStateHandle handle) {
        return new TextSwitchDialogFragment.DialogViewModel(handle);
    }
}
