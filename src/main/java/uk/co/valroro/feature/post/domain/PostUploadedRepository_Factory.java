/*
 * Builds PostUploadedRepository objects for Dagger from a single PubNubClient provider. create()
 * and createFromJavaxProvider() differ only in whether the provider is first adapted with
 * Providers.asDaggerProvider. get() resolves the client on every call and passes it to
 * newInstance(), so each call yields a new repository; whether the client is shared depends on how
 * its provider is bound.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostUploadedRepository_Factory implements Factory<PostUploadedRepository> {
    private final Provider<PubNubClient> pubNubClientProvider;

    public PostUploadedRepository_Factory(Provider<PubNubClient> pubNubClientProvider) {
        this.pubNubClientProvider = pubNubClientProvider;
    }

    public static PostUploadedRepository_Factory create(Provider<PubNubClient> pubNubClientProvider) {
        return new PostUploadedRepository_Factory(pubNubClientProvider);
    }

    public static PostUploadedRepository_Factory createFromJavaxProvider(
            javax.inject.Provider<PubNubClient> pubNubClientProvider) {
        return new PostUploadedRepository_Factory(Providers.asDaggerProvider(pubNubClientProvider));
    }

    /**
     * Usable without a factory when a client is already at hand.
     */
    public static PostUploadedRepository newInstance(PubNubClient pubNubClient) {
        return new PostUploadedRepository(pubNubClient);
    }

    @Override
    public PostUploadedRepository get() {
        return newInstance(pubNubClientProvider.get());
    }
}
