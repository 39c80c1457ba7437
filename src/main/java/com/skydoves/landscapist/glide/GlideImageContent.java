/*
 * Captures the arguments for GlideImage__GlideImageKt.a (a StableHolder image model, a Modifier,
 * ImageOptions, a request type, two more StableHolder values, a ComposableLambdaImpl and two flag
 * ints) and replays them with the Composer passed to invoke. Every invoke reads the same stored
 * values, so the object can be called repeatedly with different Composers.
 */
package com.skydoves.landscapist.glide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.StableHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GlideImageContent implements Function2 {
   public final Modifier modifier;
   public final ComposableLambdaImpl content;
   public final StableHolder errorPlaceholderHolder;
   public final ImageOptions imageOptions;
   public final StableHolder loadingPlaceholderHolder;
   public final StableHolder imageModelHolder;
   public final GlideRequestType requestType;
   public final int changedFlags;
   public final int defaultFlags;

   public GlideImageContent(StableHolder imageModelHolder, Modifier modifier, ImageOptions imageOptions, GlideRequestType requestType, StableHolder loadingPlaceholderHolder, StableHolder errorPlaceholderHolder, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
      this.imageModelHolder = imageModelHolder;
      this.modifier = modifier;
      this.imageOptions = imageOptions;
      this.requestType = requestType;
      this.loadingPlaceholderHolder = loadingPlaceholderHolder;
      this.errorPlaceholderHolder = errorPlaceholderHolder;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      // Only changedFlags gets its lowest bit set and goes through RecomposeScopeImplKt.a;
      // defaultFlags is passed exactly as stored, unlike in GlideImageScopedLambda.
      GlideImage__GlideImageKt.a(this.imageModelHolder, this.modifier, this.imageOptions, this.requestType, this.loadingPlaceholderHolder, this.errorPlaceholderHolder, this.content, (Composer)composer, RecomposeScopeImplKt.a(this.changedFlags | 1), this.defaultFlags);
      return Unit.a;
   }
}
