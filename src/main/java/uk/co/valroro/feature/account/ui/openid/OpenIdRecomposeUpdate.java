/*
 * Packs up to four captured objects and a changed mask into a Compose Function2. When invoked with
 * a Composer and an Integer, it forwards everything to one composable chosen by kind: 0 to
 * SSOOpenidScreenKt, 1 to the SAML snackbar message, 2 to the startup anonymous content, and any
 * other value to HostPortraitScreenKt. The two constructors take the same six values in different
 * orders and fill the same fields. The second one requires secondary to be a Function0.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.content.Intent;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper;
import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.account.ui.startup.AnonymousUser;
import uk.co.valroro.feature.account.ui.startup.PageNavigation;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.Components;
import uk.co.valroro.feature.livestream.ui.compose.HostPortraitScreenKt;
import uk.co.valroro.feature.livestream.ui.compose.LivestreamScreenSideEffects;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class OpenIdRecomposeUpdate implements Function2 {
  public final int kind;

  public final Object primary;

  public final Object secondary;

  public final Object tertiary;

  public final Object fourth;

  // changed is forwarded to the target as captured; it is never combined with the param1 value
  // supplied at call time.
  public final int changed;

  public OpenIdRecomposeUpdate(int changed, int kind, Object primary,
      Object secondary, Object tertiary, Object fourth) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.fourth = fourth;
    this.changed = changed;
  }

  public OpenIdRecomposeUpdate(Object primary, Object tertiary, Object fourth,
      Function0 secondary, int changed, int kind) {
    this.kind = kind;
    this.primary = primary;
    this.tertiary = tertiary;
    this.fourth = fourth;
    this.secondary = secondary;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object param, Object param1) {
    switch (kind)
    {
      case 0:
        // Kind 0 casts both tertiary and fourth to Function1, so both slots must hold callbacks.
        return SSOOpenidScreenKt.launchOpenIdFlowEntry((Intent) primary, (Function0) secondary, (Function1) tertiary, (Function1) fourth, changed, (Composer) param, ((Integer) param1).intValue());
      case 1:
        return SamlScreenKt.invokeSnackbarMessage((ColumnScope) primary, (SnackbarHostStateWrapper) tertiary, (String) fourth, (Function0) secondary, changed, (Composer) param, ((Integer) param1).intValue());
      case 2:
        return StartupScreenKt.anonymousContent((AnonymousUser) primary, (NavHostController) tertiary, (PageNavigation.Anonymous) fourth, (Function0) secondary, changed, (Composer) param, ((Integer) param1).intValue());
    }
    // Here secondary is cast to Components, not Function0 as in the other branches, so the object
    // stored there must match this kind.
    return HostPortraitScreenKt.hostPortraitContent((Modifier) primary, (Components) secondary, (String) tertiary, (LivestreamScreenSideEffects) fourth, changed, (Composer) param, ((Integer) param1).intValue());
  }
}
