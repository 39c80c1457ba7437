/*
 * Fills three fields of PostVideoPlayerFragment from their providers. d() is the MembersInjector
 * entry, injectFields resolves each provider once per call, and the static inject methods assign
 * the fields directly. Because these methods write the fields from outside the class,
 * exoPlayerFactory, shareFacebook and navigationHandler must stay visible to this package.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
@QualifierMetadata
public final class PostVideoPlayerFragment_MembersInjector implements MembersInjector<PostVideoPlayerFragment> {
    private final Provider<INavigationHandler> navigationHandlerProvider;
    private final Provider<PostExoPlayerFactory> postExoPlayerFactoryProvider;
    private final Provider<ShareFacebook> shareFacebookProvider;

    /**
     * Parameter order is player factory, share, navigation, not the field declaration order;
     * create and createFromProvider pass the arguments in this same order.
     */
    public PostVideoPlayerFragment_MembersInjector(Provider<PostExoPlayerFactory> postExoPlayerFactoryProvider, Provider<ShareFacebook> shareFacebookProvider, Provider<INavigationHandler> navigationHandlerProvider) {
        this.postExoPlayerFactoryProvider = postExoPlayerFactoryProvider;
        this.shareFacebookProvider = shareFacebookProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    public static MembersInjector<PostVideoPlayerFragment> create(Provider<PostExoPlayerFactory> postExoPlayerFactoryProvider, Provider<ShareFacebook> shareFacebookProvider, Provider<INavigationHandler> navigationHandlerProvider) {
        return new PostVideoPlayerFragment_MembersInjector(postExoPlayerFactoryProvider, shareFacebookProvider, navigationHandlerProvider);
    }

    /**
     * Each javax.inject provider is passed through Providers.a, and the constructor stores that
     * result.
     */
    public static MembersInjector<PostVideoPlayerFragment> createFromProvider(javax.inject.Provider<PostExoPlayerFactory> postExoPlayerFactoryProvider, javax.inject.Provider<ShareFacebook> shareFacebookProvider, javax.inject.Provider<INavigationHandler> navigationHandlerProvider) {
        return new PostVideoPlayerFragment_MembersInjector(Providers.asDaggerProvider(postExoPlayerFactoryProvider), Providers.asDaggerProvider(shareFacebookProvider), Providers.asDaggerProvider(navigationHandlerProvider));
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PostVideoPlayerFragment object) {
        injectFields(object);
    }

    /**
     * Calls get() on every provider on each injection; whether a second injection yields new
     * objects depends on how each binding is scoped.
     */
    public void injectFields(PostVideoPlayerFragment instance) {
        injectPostExoPlayerFactory(instance, (PostExoPlayerFactory) this.postExoPlayerFactoryProvider.get());
        injectShareFacebook(instance, (ShareFacebook) this.shareFacebookProvider.get());
        injectNavigationHandler(instance, (INavigationHandler) this.navigationHandlerProvider.get());
    }

    /**
     * The annotation records the fully qualified field this method writes; the method is static so
     * other injectors can set the field without an instance of this class.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.exoPlayerFactory")
    public static void injectPostExoPlayerFactory(PostVideoPlayerFragment instance, PostExoPlayerFactory postExoPlayerFactory) {
        instance.exoPlayerFactory = postExoPlayerFactory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.shareFacebook")
    public static void injectShareFacebook(PostVideoPlayerFragment instance, ShareFacebook shareFacebook) {
        instance.shareFacebook = shareFacebook;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.navigationHandler")
    public static void injectNavigationHandler(PostVideoPlayerFragment instance, INavigationHandler navigationHandler) {
        instance.navigationHandler = navigationHandler;
    }
}
