/*
 * Defers one of two ProcessPurchaseImpl steps for a single PurchasedItem into a Callable, so the
 * step runs only when call is invoked.
 */
package uk.co.valroro.feature.purchase.data;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.purchase.domain.PurchasedItem;

/**
 * Callable that passes {@code item} to one of two static methods, chosen by {@code kind}.
 *
 * <ul>
 *   <li> kind==0: {@link ProcessPurchaseImpl#toApiVerified} ({@code item})
 *   <li> any other kind: {@link ProcessPurchaseImpl#toGoogleAcknowledged} ({@code item})
 * </ul>
 */
public final class PurchasedItemStep implements Callable {
  public final int kind;
  public final PurchasedItem item;
  public PurchasedItemStep(PurchasedItem item, int kind) {
      this.kind = kind;
      this.item = item;
  }
  @Override public final Object call() {
      PurchasedItem item = this.item;
      switch (this.kind) {
          case 0:
              return ProcessPurchaseImpl.toApiVerified(item);
          default:
              // Any kind other than 0, including negative values, selects the acknowledgement
              // step.
              return ProcessPurchaseImpl.toGoogleAcknowledged(item);
      }
  }
}
