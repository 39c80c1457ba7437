/*
 * Creates EventsViewModel instances from nine collaborators: a SavedStateHandle, then event
 * loading, live-stream status, channel presence, account and account-group observation, RSVP
 * update, livestream availability and RSVP-change notification. The constructor and static
 * creators only store providers. get() resolves all nine in one pass and forwards them to
 * newInstance, which calls the view model constructor by position. Each get() yields a new view
 * model with whatever SavedStateHandle its provider returns at that moment.
 */
package uk.co.valroro.feature.event.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.domain.GetEvent;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;
import uk.co.valroro.lib.pubnub.GetChannelPresence;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  /**
   * Supplies the SavedStateHandle passed first to the EventsViewModel constructor; it is read
   * again on every get().
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetEvent> getEventProvider;

  private final Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider;

  private final Provider<GetChannelPresence> getChannelPresenceProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<UpdateEventRsvp> updateEventRsvpProvider;

  private final Provider<IsLivestreamAvailable> isLivestreamAvailableProvider;

  private final Provider<OnEventRsvpChanged> onEventRsvpChangedProvider;

  public EventsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEvent> getEventProvider,
      Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider,
      Provider<GetChannelPresence> getChannelPresenceProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<IsLivestreamAvailable> isLivestreamAvailableProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getEventProvider = getEventProvider;
    this.observeLiveStreamStatusProvider = observeLiveStreamStatusProvider;
    this.getChannelPresenceProvider = getChannelPresenceProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.updateEventRsvpProvider = updateEventRsvpProvider;
    this.isLivestreamAvailableProvider = isLivestreamAvailableProvider;
    this.onEventRsvpChangedProvider = onEventRsvpChangedProvider;
  }

  @Override
  public EventsViewModel get() {
    // All nine providers are resolved left to right before the constructor runs. If any get()
    // throws, no view model is built, and the providers already resolved are not undone.
    return newInstance(savedStateHandleProvider.get(), getEventProvider.get(), observeLiveStreamStatusProvider.get(), getChannelPresenceProvider.get(), observeAccountProvider.get(), observeAccountGroupsProvider.get(), updateEventRsvpProvider.get(), isLivestreamAvailableProvider.get(), onEventRsvpChangedProvider.get());
  }

  public static EventsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetEvent> getEventProvider,
      Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider,
      Provider<GetChannelPresence> getChannelPresenceProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<UpdateEventRsvp> updateEventRsvpProvider,
      Provider<IsLivestreamAvailable> isLivestreamAvailableProvider,
      Provider<OnEventRsvpChanged> onEventRsvpChangedProvider) {
    return new EventsViewModel_Factory(savedStateHandleProvider, getEventProvider, observeLiveStreamStatusProvider, getChannelPresenceProvider, observeAccountProvider, observeAccountGroupsProvider, updateEventRsvpProvider, isLivestreamAvailableProvider, onEventRsvpChangedProvider);
  }

  /**
   * Same as create, except that each javax.inject provider is first wrapped with
   * Providers.asDaggerProvider, keeping the same nine-argument order.
   */
  public static EventsViewModel_Factory createFromJavaxProviders(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetEvent> getEventProvider,
      javax.inject.Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider,
      javax.inject.Provider<GetChannelPresence> getChannelPresenceProvider,
      javax.inject.Provider<ObserveAccount> observeAccountProvider,
      javax.inject.Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      javax.inject.Provider<UpdateEventRsvp> updateEventRsvpProvider,
      javax.inject.Provider<IsLivestreamAvailable> isLivestreamAvailableProvider,
      javax.inject.Provider<OnEventRsvpChanged> onEventRsvpChangedProvider) {
    return new EventsViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(getEventProvider), Providers.asDaggerProvider(observeLiveStreamStatusProvider), Providers.asDaggerProvider(getChannelPresenceProvider), Providers.asDaggerProvider(observeAccountProvider), Providers.asDaggerProvider(observeAccountGroupsProvider), Providers.asDaggerProvider(updateEventRsvpProvider), Providers.asDaggerProvider(isLivestreamAvailableProvider), Providers.asDaggerProvider(onEventRsvpChangedProvider));
  }

  /**
   * Arguments go to the EventsViewModel constructor by position. All nine have distinct types, so
   * a mismatch between this list and the constructor fails to build rather than silently swapping
   * values.
   */
  public static EventsViewModel newInstance(SavedStateHandle savedStateHandle, GetEvent getEvent,
      ObserveLiveStreamStatus observeLiveStreamStatus, GetChannelPresence getChannelPresence,
      ObserveAccount observeAccount, ObserveAccountGroups observeAccountGroups,
      UpdateEventRsvp updateEventRsvp, IsLivestreamAvailable isLivestreamAvailable,
      OnEventRsvpChanged onEventRsvpChanged) {
    return new EventsViewModel(savedStateHandle, getEvent, observeLiveStreamStatus, getChannelPresence, observeAccount, observeAccountGroups, updateEventRsvp, isLivestreamAvailable, onEventRsvpChanged);
  }
}
