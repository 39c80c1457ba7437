/*
 * Routes one argument to one of 29 fixed static helpers from the deep-link, event, media-folder
 * and pagination code, chosen by the index given at construction. Callers build one instance per
 * index and pass it wherever a single-argument function is expected. invoke casts the argument to
 * the type that helper takes and returns the helper's result unchanged. The index never changes
 * after construction, so one object always performs the same mapping.
 */
package uk.co.valroro.feature.deeplink;

import androidx.media3.common.MediaItem;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

import uk.co.valroro.feature.event.data.EventDto;
import uk.co.valroro.feature.event.data.EventMapper;
import uk.co.valroro.feature.event.data.EventsDto;
import uk.co.valroro.feature.event.data.NetworkGetEvent;
import uk.co.valroro.feature.event.data.SetEventsRsvp;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.event.domain.EventFilter;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged;
import uk.co.valroro.feature.event.ui.EventFilterGroup;
import uk.co.valroro.feature.event.ui.EventListViewModel;
import uk.co.valroro.feature.event.ui.EventsViewModel;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.ArchiveRepository;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.lib.pubnub.ChannelPresence;

/**
 * Shared single-argument function that dispatches to one of several lambda bodies, chosen by index.
 */
public final class DeepLinkHandler2 implements Function1 {
   /**
    * Fixed branch selector read on every invoke call; it is public and final, so it can be read
    * but never reassigned.
    */
   public final int index;

   public DeepLinkHandler2(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object o) {
      // Each case casts o before the call, so an argument of the wrong type for the index throws
      // ClassCastException rather than returning a value; for example, index 7 needs an Object[]
      // for SetEventsRsvp.zipResults.
      switch (index) {
         case 0:
            return DeepLinkParams.pathSegment((DeepLinkPath) o);
         case 1:
            return DeepLinkParams.pathArgument((DeepLinkPath) o);
         case 2:
            return DeepLinkParams.pathParameter((DeepLinkPath) o);
         case 3:
            return DeepLinkParams.pathValue((DeepLinkPath) o);
         case 4:
            return DeepLinkParams.pathKey((DeepLinkPath) o);
         case 5:
            return EventMapper.mapGroupRestrictions((EventDto.GroupRestrictions) o);
         case 6:
            return NetworkGetEvent.mapEventsDto((EventsDto) o);
         case 7:
            return SetEventsRsvp.zipResults((Object[]) o);
         // Indices 7 to 9 all route to SetEventsRsvp: 7 takes an Object[], while 8 and 9 take a
         // single Event.
         case 8:
            return SetEventsRsvp.toRsvpRequest((Event) o);
         case 9:
            return SetEventsRsvp.toUpdatedEvent((Event) o);
         case 10:
            return EventFilter.Date.Factory.fromStartDate((LocalDate) o);
         case 11:
            return EventFilter.Date.Factory.fromEndDate((LocalDate) o);
         case 12:
            return IsLivestreamAvailable.availabilityFromMap((Map) o);
         case 13:
            return OnEventRsvpChanged.fromDeepLinkArguments((DeepLinkArguments) o);
         case 14:
            return EventFilterGroup.mapDateFilter((EventFilter.Date) o);
         case 15:
            return EventListViewModel.onLoadError((Throwable) o);
         // Cases 16 to 22 all feed EventsViewModel, with errors arriving as Throwable in 17, 20
         // and 22.
         case 16:
            return EventsViewModel.onTick((Long) o);
         case 17:
            return EventsViewModel.onTimerError((Throwable) o);
         case 18:
            return EventsViewModel.onLivestreamAvailability((Boolean) o);
         case 19:
            return EventsViewModel.onLiveStreamState((LiveStreamState) o);
         case 20:
            return EventsViewModel.onLiveStreamError((Throwable) o);
         case 21:
            return EventsViewModel.onChannelPresence((ChannelPresence) o);
         case 22:
            return EventsViewModel.onPresenceError((Throwable) o);
         case 23:
            return ApiMediaLibrarySessionCallback.onLoadError((Throwable) o);
         case 24:
            return ApiMediaLibrarySessionCallback.toMediaItems((List) o);
         case 25:
            return ApiMediaLibrarySessionCallback.toLibraryResult((List) o);
         case 26:
            return ArchiveRepository.mapFolder((Folder) o);
         case 27:
            return ArchiveRepository.mapPage((Page) o);
         case 28:
            return PrepareMediaItems.prepareMediaItem((MediaItem) o);
         // The default branch serves index 29 and also any out-of-range index, negative ones
         // included, so a bad index is not rejected but ends here, casting o to Object[] for
         // PrepareMediaItems.combineMediaItems.
         default:
            return PrepareMediaItems.combineMediaItems((Object[]) o);
      }
   }
}
