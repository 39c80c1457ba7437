/*
 * Kotlin one-argument function that maps one of three music DTO shapes through MusicRepository,
 * passing along the repository and paywall captured at construction. kind decides which mapper
 * runs and which DTO type the input is cast to.
 */
package uk.co.valroro.feature.music.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.paywall.domain.Paywall;

// kind selects which MusicRepository mapping is applied to the input
public final class MusicRepositoryMapping implements Function1 {
   public final int kind;
   public final MusicRepository repository;
   public final Paywall paywall;

   public MusicRepositoryMapping(MusicRepository repository, Paywall paywall, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.paywall = paywall;
   }

   @Override
   public final Object invoke(Object value) {
      // Kind 0 expects a MusicArchiveItemDto, kind 1 a MusicAlbumResponseDto, and any other value
      // a MusicArchiveItemsDto. An input of the wrong type throws ClassCastException.
      switch (this.kind) {
         case 0:
            return MusicRepository.mapArchiveItem(this.repository, this.paywall, (MusicArchiveItemDto) value);
         case 1:
            return MusicRepository.mapAlbumResponse(this.repository, this.paywall, (MusicAlbumResponseDto) value);
         default:
            return MusicRepository.mapArchiveItems(this.repository, this.paywall, (MusicArchiveItemsDto) value);
      }
   }
}
