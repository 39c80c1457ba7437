/*
 * Holds a long model, two StableHolder values, an ImageOptions and an int of flags captured at
 * construction, and on each invoke replays them into GlideImage__GlideImageKt.b with the Composer
 * passed in.
 */
package com.skydoves.landscapist.glide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.StableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlideImageRecomposer implements Function2 {
   public final ImageOptions options;
   public final StableHolder requestHolder;
   public final int changedFlags;
   public final long model;
   public final StableHolder placeholderHolder;

   public GlideImageRecomposer(long model, StableHolder requestHolder, ImageOptions options, StableHolder placeholderHolder, int changedFlags) {
      this.model = model;
      this.requestHolder = requestHolder;
      this.options = options;
      this.placeholderHolder = placeholderHolder;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // The stored changedFlags is never changed; its lowest bit is set only in the copy handed to
      // RecomposeScopeImplKt.a, so a stored 4 goes in as 5 and a stored 5 stays 5 on every invoke.
      GlideImage__GlideImageKt.b(this.model, this.requestHolder, this.options, this.placeholderHolder, (Composer)composer, RecomposeScopeImplKt.a(this.changedFlags | 1));
      return Unit.a;
   }
}
