/*
 * Produces a value on demand from a captured PostOnWallFragment. Each call passes the fragment to
 * the selected static method again, so nothing is cached here.
 */
package uk.co.valroro.feature.post.ui.addpost;

import kotlin.jvm.functions.Function0;

// Shared no-argument function bound to a fragment; the index selects which value is produced.
public final class FragmentSupplier implements Function0 {
   public final int index;
   public final PostOnWallFragment fragment;

   public FragmentSupplier(PostOnWallFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch(index) {
         case 0:
            return PostOnWallFragment.provideValue(this.fragment);
         case 1:
            return PostOnWallFragment.provideState(this.fragment);
         default:
            // Indexes 0 and 1 have their own routes; every other value, such as 2 or -1, goes to
            // provideResult.
            return PostOnWallFragment.provideResult(this.fragment);
      }
   }
}
