/*
 * Builds a ShareFacebook for a Fragment: get() asks fragmentProvider for the fragment and wraps it
 * in a new ShareFacebook on each call, so every instance is tied to whichever fragment the
 * provider yields at that moment.
 */
package uk.co.valroro.feature.post.ui.video;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShareFacebook_Factory implements Factory<ShareFacebook> {
    private final Provider<Fragment> fragmentProvider;

    public ShareFacebook_Factory(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static ShareFacebook_Factory create(Provider<Fragment> fragmentProvider) {
        return new ShareFacebook_Factory(fragmentProvider);
    }

    /**
     * Accepts a javax.inject provider and passes it through Providers.a before storing it.
     */
    public static ShareFacebook_Factory createFromProvider(javax.inject.Provider<Fragment> fragmentProvider) {
        return new ShareFacebook_Factory(Providers.asDaggerProvider(fragmentProvider));
    }

    /**
     * Static route for callers that already hold the fragment.
     */
    public static ShareFacebook newInstance(Fragment fragment) {
        return new ShareFacebook(fragment);
    }

    @Override // javax.inject.Provider
    public ShareFacebook get() {
        return newInstance(this.fragmentProvider.get());
    }
}
