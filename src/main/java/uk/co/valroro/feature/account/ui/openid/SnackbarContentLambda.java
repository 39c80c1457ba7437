/*
 * Wraps a ColumnScope and a SnackbarHostStateWrapper as a Compose Function2. Kind 0 calls
 * SSOOpenidScreenKt.loadingContentEntry and any other kind calls
 * SamlScreenKt.invokeSnackbarProgress, each with the stored changed mask plus the Composer and
 * Integer received at call time.
 */
package uk.co.valroro.feature.account.ui.openid;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SnackbarContentLambda implements Function2 {
  public final int kind;

  public final int changed;

  public final ColumnScope scope;

  public final SnackbarHostStateWrapper wrapper;

  public SnackbarContentLambda(ColumnScope scope, SnackbarHostStateWrapper wrapper, int changed,
      int kind) {
    this.kind = kind;
    this.scope = scope;
    this.wrapper = wrapper;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object param, Object param1) {
    switch (kind)
    {
      case 0:
        // param1 must be a non-null Integer; null or another type fails while casting or unboxing.
        return SSOOpenidScreenKt.loadingContentEntry(scope, wrapper, changed, (Composer) param, ((Integer) param1).intValue());
    }
    return SamlScreenKt.invokeSnackbarProgress(scope, wrapper, changed, (Composer) param, ((Integer) param1).intValue());
  }
}
