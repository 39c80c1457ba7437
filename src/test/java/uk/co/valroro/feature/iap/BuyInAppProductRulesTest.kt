/*
 * Checks BuyInAppProductViewModel's purchase rules using a loader lambda and a PurchaseInAppItem
 * fake. Each call to the fake's purchase creates a new PublishSubject and appends it to flows, so
 * the test can push results into a given attempt by its index. After each emission the main looper
 * is idled before the view model's state is read. The last test calls
 * NetworkGetInAppProducts.mapProducts directly to check how backend descriptions are joined with
 * store product details.
 */
package uk.co.valroro.feature.iap

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.iap.data.NetworkGetInAppProducts
import uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.billingclient.BillingError

/** L15: a one-time product unlocks only after an acknowledged purchase of it, bought once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyInAppProductRulesTest {

    /**
     * The ProductDetails constructor that takes a JSON String is opened through reflection. The
     * price comes from oneTimePurchaseOfferDetails: 4990000 micros is 4.99 in EUR, and the
     * formatted price "€4.99" is what the load test reads back.
     */
    private val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance("""{"productId":"album","type":"inapp","title":"Album","name":"Album","description":"",
            "oneTimePurchaseOfferDetails":{"priceAmountMicros":4990000,"priceCurrencyCode":"EUR","formattedPrice":"€4.99"}}""")
    /**
     * The only product the loader knows; its id "album" is what loadProduct is matched against.
     */
    private val product = InAppProduct("album", "Album", "All tracks", null, details)
    /**
     * Holds one subject per purchase call, in call order: flows[0] is the first attempt and
     * flows[1] the second.
     */
    private val flows = mutableListOf<PublishSubject<PurchasedItem<InAppProduct>>>()
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    /**
     * The loader keeps only the requested ids that match the single product, so an unknown id
     * yields an empty list.
     */
    private val viewModel = BuyInAppProductViewModel(
        { ids -> Single.just(listOf(product).filter { it.productId in ids }) },
        object : PurchaseInAppItem {
            override fun purchase(activity: Activity, product: InAppProduct): Observable<PurchasedItem<InAppProduct>> =
                PublishSubject.create<PurchasedItem<InAppProduct>>().also { flows += it }
        },
    )

    /**
     * Runs every task queued on the main looper; each assertion that follows an emission depends
     * on this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun buyingNeedsTheLoadedProductAndUnlocksOnlyOnAcknowledgement() {
        // No product has been loaded yet, so buy refuses. The next assertions also rely on no
        // subject being created here.
        assertFalse("nothing loaded yet", viewModel.buy(activity))
        viewModel.loadProduct("album")
        idle()
        assertEquals("€4.99", (viewModel.product.value as BuyInAppProductViewModel.ProductQueryResult.Loaded).product.price)

        // The first accepted attempt creates flows[0].
        assertTrue(viewModel.buy(activity))
        // Refused while flows[0] is still open. The next accepted attempt uses flows[1], which
        // shows that this refusal added no subject.
        assertFalse("one purchase at a time", viewModel.buy(activity))
        // A user-cancelled BillingError ends the first attempt without unlocking the product.
        flows[0].onError(BillingError(BillingError.Code.USER_CANCELED, BillingClient.BillingResponseCode.USER_CANCELED))
        idle()
        assertFalse("a cancelled purchase unlocks nothing", viewModel.unlocked.value!!)

        assertTrue("after a cancel the product can be bought again", viewModel.buy(activity))
        // An API-verified item on its own leaves unlocked false.
        flows[1].onNext(PurchasedItem(product, "tok", PurchasedItem.Status.API_VERIFIED))
        idle()
        assertFalse(viewModel.unlocked.value!!)
        // The same purchase flow emits again with the acknowledged status, and only this emission
        // sets unlocked to true.
        flows[1].onNext(PurchasedItem(product, "tok", PurchasedItem.Status.GOOGLE_ACKNOWLEDGED))
        idle()
        assertTrue(viewModel.unlocked.value!!)
        // Once the product is unlocked, buy refuses.
        assertFalse("an unlocked product is not bought twice", viewModel.buy(activity))
    }

    @Test
    fun aProductTheBackendDoesNotSellFailsToLoad() {
        // "unknown" matches no product, so the loader returns an empty list and the result is
        // Error rather than Loaded.
        viewModel.loadProduct("unknown")
        idle()
        assertTrue(viewModel.product.value is BuyInAppProductViewModel.ProductQueryResult.Error)
    }

    @Test
    fun onlyProductsTheStoreSellsAreOfferedWithTheBackendsDescription() {
        val described = mapOf("album" to NetworkGetInAppProducts.ProductDto("album", null, "All tracks", null))
        // details("single") has no backend entry, so mapProducts leaves it out of the result.
        val joined = NetworkGetInAppProducts.mapProducts(described, listOf(details, details("single")))
        // The store's name stands in for a missing backend title; a product the backend does not describe is left out.
        assertEquals(listOf(InAppProduct("album", "Album", "All tracks", null, details)), joined)
    }

    /**
     * Builds store details with only an id and names and no offer details, using the same
     * reflective constructor as details.
     */
    private fun details(id: String) = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance("""{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":""}""")
}
