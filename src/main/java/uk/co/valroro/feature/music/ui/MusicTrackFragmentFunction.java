/*
 * Adapts two MusicTrackFragment callbacks to one Kotlin Function1 type, picking the callback by id
 * and casting the untyped argument to the type that callback takes.
 */
package uk.co.valroro.feature.music.ui;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.music.data.MusicAlbum;

public final class MusicTrackFragmentFunction implements Function1 {
   // Selects which fragment callback this function forwards to
   public final int id;
   public final MusicTrackFragment fragment;

   public MusicTrackFragmentFunction(MusicTrackFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.id) {
      case 0:
         return MusicTrackFragment.handleEndlessList(this.fragment, (EndlessList)value);
      default:
         // Any id other than 0 lands here, so the argument must be a MusicAlbum or the cast throws
         // ClassCastException.
         return MusicTrackFragment.handleAlbum(this.fragment, (MusicAlbum)value);
      }
   }
}
