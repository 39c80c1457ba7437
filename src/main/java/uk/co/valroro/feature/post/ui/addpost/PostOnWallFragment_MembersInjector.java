/*
 * Fills four fields of a PostOnWallFragment: the mention watcher factory, navigation handler,
 * submit error mapper and account repository. Providers are held from construction. Each
 * injectMembers call reads every provider once and writes the results straight into the fragment
 * through the static inject methods. create and createFromJavax differ only in whether
 * javax.inject providers must first be wrapped as Dagger providers.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory;

@QualifierMetadata
@DaggerGenerated
public final class PostOnWallFragment_MembersInjector implements MembersInjector<PostOnWallFragment> {
  private final Provider<AtMentionWatcherFactory> atMentionWatcherFactory;

  private final Provider<INavigationHandler> navigationHandler;

  private final Provider<PostSubmitErrorMapper> postSubmitErrorMapper;

  private final Provider<AccountRepository> accountRepository;

  public PostOnWallFragment_MembersInjector(
      Provider<AtMentionWatcherFactory> atMentionWatcherFactory,
      Provider<INavigationHandler> navigationHandler,
      Provider<PostSubmitErrorMapper> postSubmitErrorMapper,
      Provider<AccountRepository> accountRepository) {
    this.atMentionWatcherFactory = atMentionWatcherFactory;
    this.navigationHandler = navigationHandler;
    this.postSubmitErrorMapper = postSubmitErrorMapper;
    this.accountRepository = accountRepository;
  }

  public static MembersInjector<PostOnWallFragment> create(
      Provider<AtMentionWatcherFactory> atMentionWatcherFactory,
      Provider<INavigationHandler> navigationHandler,
      Provider<PostSubmitErrorMapper> postSubmitErrorMapper,
      Provider<AccountRepository> accountRepository) {
    return new PostOnWallFragment_MembersInjector(atMentionWatcherFactory, navigationHandler, postSubmitErrorMapper, accountRepository);
  }

  public static MembersInjector<PostOnWallFragment> createFromJavax(
      javax.inject.Provider<AtMentionWatcherFactory> atMentionWatcherFactory,
      javax.inject.Provider<INavigationHandler> navigationHandler,
      javax.inject.Provider<PostSubmitErrorMapper> postSubmitErrorMapper,
      javax.inject.Provider<AccountRepository> accountRepository) {
    // Wrapping adapts each javax.inject provider, so the same constructor and fields serve both
    // entry points.
    return new PostOnWallFragment_MembersInjector(Providers.asDaggerProvider(atMentionWatcherFactory), Providers.asDaggerProvider(navigationHandler), Providers.asDaggerProvider(postSubmitErrorMapper), Providers.asDaggerProvider(accountRepository));
  }

  /**
   * Fields are written in a fixed order. If a provider throws partway, the fields already written
   * stay set and the rest keep their previous values.
   */
  @Override
  public void injectMembers(PostOnWallFragment instance) {
    // get() may return a new or a shared object depending on how each binding is scoped; this
    // class caches nothing.
    injectAtMentionWatcherFactory(instance, atMentionWatcherFactory.get());
    injectNavigationHandler(instance, navigationHandler.get());
    injectPostSubmitErrorMapper(instance, postSubmitErrorMapper.get());
    injectAccountRepository(instance, accountRepository.get());
  }

  /**
   * These static setters write the field directly, so each field must stay visible from this
   * package; they can also set one field without an injector instance.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.accountRepository")
  public static void injectAccountRepository(PostOnWallFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.atMentionWatcherFactory")
  public static void injectAtMentionWatcherFactory(PostOnWallFragment instance,
      AtMentionWatcherFactory atMentionWatcherFactory) {
    instance.atMentionWatcherFactory = atMentionWatcherFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.navigationHandler")
  public static void injectNavigationHandler(PostOnWallFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.postSubmitErrorMapper")
  public static void injectPostSubmitErrorMapper(PostOnWallFragment instance,
      PostSubmitErrorMapper postSubmitErrorMapper) {
    instance.postSubmitErrorMapper = postSubmitErrorMapper;
  }
}
