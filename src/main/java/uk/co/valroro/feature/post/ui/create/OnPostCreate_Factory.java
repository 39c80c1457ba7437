/*
 * Produces OnPostCreate for Dagger from six providers: the Retrofit posts service, the paywall
 * lookup, the posts converter, the uploaded-post repository, ProcessingPosts and the event bus.
 * get() resolves five of them to instances but passes the service provider itself, so OnPostCreate
 * holds a provider and fetches the service later. create and createFromJavax build the factory
 * from Dagger or javax providers, and newInstance is the direct constructor path.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.post.data.PostsServiceRetrofit;
import uk.co.valroro.feature.post.domain.PostUploadedRepository;
import uk.co.valroro.feature.post.domain.PostsConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnPostCreate_Factory implements Factory<OnPostCreate> {
  /**
   * Unlike the other fields, this provider is handed on unresolved in get().
   * dagger.internal.Provider extends javax.inject.Provider, which is why it fits newInstance's
   * first parameter.
   */
  private final Provider<PostsServiceRetrofit> serviceProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<PostsConverter> converterProvider;

  private final Provider<PostUploadedRepository> uploadedRepositoryProvider;

  private final Provider<ProcessingPosts> processingPostsProvider;

  private final Provider<DiscipleEventBus> eventBusProvider;

  /**
   * The constructor only stores the providers, and nothing is resolved until get() is called.
   */
  public OnPostCreate_Factory(Provider<PostsServiceRetrofit> serviceProvider,
      Provider<GetPaywall> paywallProvider, Provider<PostsConverter> converterProvider,
      Provider<PostUploadedRepository> uploadedRepositoryProvider,
      Provider<ProcessingPosts> processingPostsProvider, Provider<DiscipleEventBus> eventBusProvider)
   {this.serviceProvider = serviceProvider;
    this.paywallProvider = paywallProvider;
    this.converterProvider = converterProvider;
    this.uploadedRepositoryProvider = uploadedRepositoryProvider;
    this.processingPostsProvider = processingPostsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public OnPostCreate get() {
    // The argument order must match newInstance. The service goes through without get(), so each
    // new OnPostCreate receives the same provider object rather than a resolved service.
    return newInstance(serviceProvider, paywallProvider.get(), converterProvider.get(), uploadedRepositoryProvider.get(), processingPostsProvider.get(), eventBusProvider.get());
  }

  public static OnPostCreate_Factory create(Provider<PostsServiceRetrofit> serviceProvider,
      Provider<GetPaywall> paywallProvider, Provider<PostsConverter> converterProvider,
      Provider<PostUploadedRepository> uploadedRepositoryProvider,
      Provider<ProcessingPosts> processingPostsProvider, Provider<DiscipleEventBus> eventBusProvider)
   {
    return new OnPostCreate_Factory(serviceProvider, paywallProvider, converterProvider, uploadedRepositoryProvider, processingPostsProvider, eventBusProvider);
  }

  public static OnPostCreate_Factory createFromJavax(
      javax.inject.Provider<PostsServiceRetrofit> serviceProvider,
      javax.inject.Provider<GetPaywall> paywallProvider,
      javax.inject.Provider<PostsConverter> converterProvider,
      javax.inject.Provider<PostUploadedRepository> uploadedRepositoryProvider,
      javax.inject.Provider<ProcessingPosts> processingPostsProvider,
      javax.inject.Provider<DiscipleEventBus> eventBusProvider) {
    // Each javax provider is adapted through Providers.asDaggerProvider, so the service provider
    // that later reaches OnPostCreate is the adapted wrapper, not the caller's original object.
    return new OnPostCreate_Factory(Providers.asDaggerProvider(serviceProvider), Providers.asDaggerProvider(paywallProvider), Providers.asDaggerProvider(converterProvider), Providers.asDaggerProvider(uploadedRepositoryProvider), Providers.asDaggerProvider(processingPostsProvider), Providers.asDaggerProvider(eventBusProvider));
  }

  /**
   * Only the service is typed as a provider here, while the other five arguments are plain
   * instances matching OnPostCreate's constructor.
   */
  public static OnPostCreate newInstance(
      javax.inject.Provider<PostsServiceRetrofit> serviceProvider, GetPaywall paywall,
      PostsConverter converter, PostUploadedRepository uploadedRepository,
      ProcessingPosts processingPosts, DiscipleEventBus eventBus) {
    return new OnPostCreate(serviceProvider, paywall, converter, uploadedRepository, processingPosts, eventBus);
  }
}
