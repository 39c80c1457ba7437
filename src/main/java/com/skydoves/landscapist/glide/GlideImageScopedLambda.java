/*
 * Stores the full argument list for GlideImage.a and passes it on together with the Composer
 * received by invoke. That list holds the retry callback, request type, request transform and
 * callback functions, plugin, options, state-change listener, loading Painter and three
 * ComposableLambdaImpl contents. Both flag ints go through RecomposeScopeImplKt.a on every call
 * while the stored fields stay unchanged, so repeated invokes pass identical values.
 */
package com.skydoves.landscapist.glide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.skydoves.landscapist.ImageOptions;
import com.skydoves.landscapist.components.ImagePluginComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GlideImageScopedLambda implements Function2 {
   // selects the branch in invoke
   public final int classId;
   public final Function0 onRetry;
   public final Modifier modifier;
   public final GlideRequestType requestType;
   public final Function2 requestTransform;
   public final Function2 requestCallback;
   public final ImagePluginComponent plugin;
   public final ImageOptions options;
   public final Function1 onStateChange;
   public final Painter loading;
   public final ComposableLambdaImpl content;
   public final ComposableLambdaImpl loadingContent;
   public final ComposableLambdaImpl errorContent;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * Every value, null included, is stored as given with no checks; the first twelve parameters
    * are in the same order in which GlideImage.a receives them.
    */
   public GlideImageScopedLambda(Function0 onRetry, Modifier modifier, GlideRequestType requestType, Function2 requestTransform, Function2 requestCallback, ImagePluginComponent plugin, ImageOptions options, Function1 onStateChange, Painter loading, ComposableLambdaImpl content, ComposableLambdaImpl loadingContent, ComposableLambdaImpl errorContent, int changedFlags, int defaultFlags, int classId) {
      this.classId = classId;
      this.onRetry = onRetry;
      this.modifier = modifier;
      this.requestType = requestType;
      this.requestTransform = requestTransform;
      this.requestCallback = requestCallback;
      this.plugin = plugin;
      this.options = options;
      this.onStateChange = onStateChange;
      this.loading = loading;
      this.content = content;
      this.loadingContent = loadingContent;
      this.errorContent = errorContent;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      switch(this.classId) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         // The lowest bit is set first, so a stored changedFlags of 6 reaches
         // RecomposeScopeImplKt.a as 7.
         int updatedFlags = RecomposeScopeImplKt.a(this.changedFlags | 1);
         // Unlike changedFlags, defaultFlags goes through RecomposeScopeImplKt.a without any bit
         // being set.
         int defaults = RecomposeScopeImplKt.a(this.defaultFlags);
         GlideImage.a(this.onRetry, this.modifier, this.requestType, this.requestTransform, this.requestCallback, this.plugin, this.options, this.onStateChange, this.loading, this.content, this.loadingContent, this.errorContent, composer, updatedFlags, defaults);
         return Unit.a;
      }
      // Any classId other than 0 lands here and makes the same call with the same arguments as
      // case 0.
      default: {
         Composer composer = (Composer)composerArg;
         ((Integer)changed).getClass();
         int updatedFlags = RecomposeScopeImplKt.a(this.changedFlags | 1);
         int defaults = RecomposeScopeImplKt.a(this.defaultFlags);
         GlideImage.a(this.onRetry, this.modifier, this.requestType, this.requestTransform, this.requestCallback, this.plugin, this.options, this.onStateChange, this.loading, this.content, this.loadingContent, this.errorContent, composer, updatedFlags, defaults);
         return Unit.a;
      }
      }
   }
}
