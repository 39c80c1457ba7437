/*
 * Holds one Application so that a Kotlin Function0 can later produce one of three different
 * objects from it. The result type depends entirely on kind, so callers must cast the Object that
 * invoke returns to whatever their kind yields.
 */
package uk.co.valroro.feature.purchase.data;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.lib.billingclient.BillingClientRxFactory;
import uk.co.valroro.lib.network.AuthInterceptor;

/**
 * Supplier that passes {@code application} to one of three static methods, chosen by {@code kind}.
 *
 * <ul>
 *   <li> kind==0: {@link PaymentLockStorage#readPreferences} ({@code application})
 *   <li> kind==1: {@link BillingClientRxFactory#createClientBuilder} ({@code application})
 *   <li> any other kind: {@link AuthInterceptor#fromApplication} ({@code application})
 * </ul>
 */
public final class ApplicationClientFactory implements Function0 {
  public final int kind;
  public final Application application;
  public ApplicationClientFactory(Application application, int kind) {
      this.kind = kind;
      this.application = application;
  }
  @Override public final Object invoke() {
      Application application = this.application;
      switch (this.kind) {
          case 0:
              return PaymentLockStorage.readPreferences(application);
          case 1:
              return BillingClientRxFactory.createClientBuilder(application);
          default:
              // Every kind other than 0 and 1 reaches this branch, so an unexpected value yields
              // the AuthInterceptor result instead of failing.
              return AuthInterceptor.fromApplication(application);
      }
  }
}
