/*
 * Builds WallItem.Factory objects for dependency injection. Four providers are held: the
 * application, the posts repository, the account-groups observer and the account observer. Each
 * get() call pulls one value from every provider and passes them to the WallItem.Factory
 * constructor. Whether those values are shared or new each time depends on the providers' own
 * scoping, not on this class. create takes Dagger providers directly, while createFromJavax first
 * wraps javax.inject providers so both kinds end up in the same fields.
 */
package uk.co.valroro.feature.post.ui.adapter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallItem_Factory_Factory implements Factory<WallItem.Factory> {
  /**
   * Providers are kept instead of resolved values, so nothing is obtained until get() is called.
   */
  private final Provider<Application> application;

  private final Provider<PostsRepositoryV2> postsRepository;

  private final Provider<ObserveAccountGroups> observeAccountGroups;

  private final Provider<ObserveAccount> observeAccount;

  public WallItem_Factory_Factory(Provider<Application> application,
      Provider<PostsRepositoryV2> postsRepository, Provider<ObserveAccountGroups> observeAccountGroups,
      Provider<ObserveAccount> observeAccount) {
    this.application = application;
    this.postsRepository = postsRepository;
    this.observeAccountGroups = observeAccountGroups;
    this.observeAccount = observeAccount;
  }

  @Override
  public WallItem.Factory get() {
    // Arguments are read in constructor order: application, repository, groups observer, account
    // observer. A provider that throws aborts the call before any WallItem.Factory is built.
    return newInstance(application.get(), postsRepository.get(), observeAccountGroups.get(), observeAccount.get());
  }

  public static WallItem_Factory_Factory create(Provider<Application> application,
      Provider<PostsRepositoryV2> postsRepository, Provider<ObserveAccountGroups> observeAccountGroups,
      Provider<ObserveAccount> observeAccount) {
    return new WallItem_Factory_Factory(application, postsRepository, observeAccountGroups, observeAccount);
  }

  public static WallItem_Factory_Factory createFromJavax(
      javax.inject.Provider<Application> application,
      javax.inject.Provider<PostsRepositoryV2> postsRepository,
      javax.inject.Provider<ObserveAccountGroups> observeAccountGroups,
      javax.inject.Provider<ObserveAccount> observeAccount) {
    return new WallItem_Factory_Factory(Providers.asDaggerProvider(application), Providers.asDaggerProvider(postsRepository), Providers.asDaggerProvider(observeAccountGroups), Providers.asDaggerProvider(observeAccount));
  }

  /**
   * Static, so code that already holds the four values can build the factory without any
   * providers.
   */
  public static WallItem.Factory newInstance(Application application,
      PostsRepositoryV2 postsRepository, ObserveAccountGroups observeAccountGroups,
      ObserveAccount observeAccount) {
    return new WallItem.Factory(application, postsRepository, observeAccountGroups, observeAccount);
  }
}
