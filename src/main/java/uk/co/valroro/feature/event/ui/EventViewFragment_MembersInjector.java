/*
 * Fills five dependency fields of an EventViewFragment once the fragment exists. Providers for
 * each dependency are stored by the constructor or by either static creator. injectMembers walks
 * them in a fixed order and calls the matching static setter, which assigns the fragment's field
 * directly. Four fields receive a resolved value, but the server URL field receives the provider
 * itself, so the fragment reads the URL only when it asks for it.
 */
package uk.co.valroro.feature.event.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.lib.network.ServerUrl;

@QualifierMetadata
@DaggerGenerated
public final class EventViewFragment_MembersInjector implements MembersInjector<EventViewFragment> {
  private final Provider<ButtonNavigation> buttonNavigationProvider;

  /**
   * Provider for the String marked with the ServerUrl qualifier; it is never resolved in this
   * class, only handed to the fragment.
   */
  private final Provider<String> serverUrlProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<EventTimeFactory> eventTimeFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public EventViewFragment_MembersInjector(Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<String> serverUrlProvider, Provider<INavigationHandler> navigationHandlerProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.serverUrlProvider = serverUrlProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.eventTimeFactoryProvider = eventTimeFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<EventViewFragment> create(
      Provider<ButtonNavigation> buttonNavigationProvider, Provider<String> serverUrlProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new EventViewFragment_MembersInjector(buttonNavigationProvider, serverUrlProvider, navigationHandlerProvider, eventTimeFactoryProvider, errorMapperProvider);
  }

  public static MembersInjector<EventViewFragment> createFromJavaxProviders(
      javax.inject.Provider<ButtonNavigation> buttonNavigationProvider,
      javax.inject.Provider<String> serverUrlProvider,
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<EventTimeFactory> eventTimeFactoryProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    // Every javax.inject provider is wrapped with Providers.asDaggerProvider. The stored serverUrl
    // provider can later be passed to injectServerUrl unchanged, because that setter accepts a
    // javax.inject.Provider.
    return new EventViewFragment_MembersInjector(Providers.asDaggerProvider(buttonNavigationProvider), Providers.asDaggerProvider(serverUrlProvider), Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(eventTimeFactoryProvider), Providers.asDaggerProvider(errorMapperProvider));
  }

  @Override
  public void injectMembers(EventViewFragment instance) {
    EventViewFragment_MembersInjector.injectButtonNavigation(instance, buttonNavigationProvider.get());
    // Unlike the other four, this passes the provider rather than provider.get(), so no URL string
    // is read during injection, and each later get() by the fragment goes back to the provider.
    EventViewFragment_MembersInjector.injectServerUrl(instance, serverUrlProvider);
    EventViewFragment_MembersInjector.injectNavigationHandler(instance, navigationHandlerProvider.get());
    EventViewFragment_MembersInjector.injectEventTimeFactory(instance, eventTimeFactoryProvider.get());
    EventViewFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.buttonNavigation")
  public static void injectButtonNavigation(EventViewFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  /**
   * The ServerUrl qualifier on this setter records which String binding the field takes, so it is
   * told apart from any other String in the graph.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.serverUrl")
  @ServerUrl
  public static void injectServerUrl(EventViewFragment instance,
      javax.inject.Provider<String> serverUrl) {
    // Stores the provider object itself, so the fragment's serverUrl field must be typed to accept
    // a javax.inject.Provider<String>.
    instance.serverUrl = serverUrl;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.navigationHandler")
  public static void injectNavigationHandler(EventViewFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.eventTimeFactory")
  public static void injectEventTimeFactory(EventViewFragment instance,
      EventTimeFactory eventTimeFactory) {
    instance.eventTimeFactory = eventTimeFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventViewFragment.errorMapper")
  public static void injectErrorMapper(EventViewFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }
}
