/*
 * Fills the injectable fields of a CourseDetailsPageFragment from three stored providers: profile
 * opening, deeplink opening and image loading. A factory is built once through create or
 * createFromJavax, and then injectMembers is called for each fragment instance. The static inject
 * methods write the fields directly, so those fields must be visible to this package, and they are
 * overwritten on every injection.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.image.ui.ImageLoader;
import uk.co.valroro.feature.lms.ui.OpenProfile;

@DaggerGenerated
@QualifierMetadata
public final class CourseDetailsPageFragment_MembersInjector implements MembersInjector<CourseDetailsPageFragment> {
  /**
   * Each provider is queried once per injection, so the provider's binding decides whether the
   * fragment gets a fresh instance or a shared one.
   */
  private final Provider<OpenProfile> openProfileProvider;

  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public CourseDetailsPageFragment_MembersInjector(final Provider<OpenProfile> openProfileProvider,
                                                   final Provider<OpenDeeplink> openDeeplinkProvider,
                                                   final Provider<ImageLoader> imageLoaderProvider) {
    this.openProfileProvider = openProfileProvider;
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<CourseDetailsPageFragment> create(
      final Provider<OpenProfile> openProfileProvider,
      final Provider<OpenDeeplink> openDeeplinkProvider,
      final Provider<ImageLoader> imageLoaderProvider) {
    return new CourseDetailsPageFragment_MembersInjector(openProfileProvider, openDeeplinkProvider, imageLoaderProvider);
  }

  public static MembersInjector<CourseDetailsPageFragment> createFromJavax(
      final javax.inject.Provider<OpenProfile> openProfileProvider,
      final javax.inject.Provider<OpenDeeplink> openDeeplinkProvider,
      final javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    // Wraps each javax provider so that the same constructor serves both kinds of provider.
    return new CourseDetailsPageFragment_MembersInjector(Providers.asDaggerProvider(openProfileProvider), Providers.asDaggerProvider(openDeeplinkProvider), Providers.asDaggerProvider(imageLoaderProvider));
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.imageLoader")
  public static void injectImageLoader(final CourseDetailsPageFragment instance,
      final ImageLoader imageLoader) {
    // Assigns whatever is passed, including null, so the caller must supply a usable ImageLoader.
    instance.imageLoader = imageLoader;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.openDeepLink")
  public static void injectDeeplink(final CourseDetailsPageFragment instance,
      final OpenDeeplink openDeepLink) {
    instance.openDeepLink = openDeepLink;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.openProfile")
  public static void injectOpenProfile(final CourseDetailsPageFragment instance,
      final OpenProfile openProfile) {
    instance.openProfile = openProfile;
  }

  @Override
  public void injectMembers(final CourseDetailsPageFragment instance) {
    // Kept as the MembersInjector entry point; all the work happens in injectFragment, which can
    // also be called directly.
    injectFragment(instance);
  }

  /**
   * Injects in a fixed order: openProfile, then openDeepLink, then imageLoader; if a provider
   * throws, the earlier fields are already assigned and the later ones stay unset.
   */
  public void injectFragment(final CourseDetailsPageFragment instance) {
    injectOpenProfile(instance, openProfileProvider.get());
    injectDeeplink(instance, openDeeplinkProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }
}
