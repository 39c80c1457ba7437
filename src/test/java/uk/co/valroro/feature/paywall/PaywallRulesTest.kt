/*
 * Checks the paywall rules beneath the screen. PaywallMapper builds a Paywall from the backend's
 * plan list, the store's ProductDetails, the set of owned store product ids and the set of owned
 * web package ids. PremiumStatusMapper then decides whether a piece of content needs a plan or a
 * product the user lacks. The last test checks that fetchPaywall refreshes before it reads. The
 * first two tests share one mapper and one PaywallDto, so the single gold plan, with its monthly
 * and yearly store products, always yields two Paywall plans.
 */
package uk.co.valroro.feature.paywall

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.ProductDetails
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.paywall.data.Base64Encoder
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.IAPScope
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PaywallDto
import uk.co.valroro.feature.paywall.data.PaywallMapper
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDto
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.domain.fetchPaywall

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built once and shared by every map call below, since each call passes in all of its varying
     * input as arguments.
     */
    private val mapper = PaywallMapper(app, Base64Encoder(), PaywallMapper.PlanMapper(app, Base64Encoder()), SubscriptionPlanDtoMapper())
    /**
     * One backend plan, gold, with two Android subscriptions, each pairing a store product id with
     * a base plan id. Each of these becomes its own Paywall plan, which is why every map below
     * sees two plans.
     */
    private val dto = PaywallDto(
        paywallHeading = "Join",
        plans = listOf(
            SubscriptionPlanDto(
                id = "gold", name = "Gold",
                androidSubscriptions = listOf(
                    SubscriptionPlanDto.AndroidSubscriptionDto("gold_monthly", "monthly"),
                    SubscriptionPlanDto.AndroidSubscriptionDto("gold_yearly", "yearly"),
                ),
            ),
        ),
    )

    /**
     * The ProductDetails String constructor is not public, so reflection opens it and passes the
     * store's JSON, much as the billing library builds it from a store answer.
     */
    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /**
     * Store details for gold_monthly, with two offers on the monthly base plan: a one-week free
     * trial followed by €4.99 a month, and the plain €4.99 monthly offer. The assertions below
     * expect 4_990_000 micros and P1M, so the plan does not report the trial's free P1W phase.
     */
    private val monthly = details(
        """{"productId":"gold_monthly","type":"subs","title":"Gold","name":"Gold","description":"",
           "subscriptionOfferDetails":[
             {"basePlanId":"monthly","offerId":"trial","offerIdToken":"t-trial","offerTags":[],"pricingPhases":[
               {"priceAmountMicros":0,"priceCurrencyCode":"EUR","formattedPrice":"Free","billingPeriod":"P1W","recurrenceMode":2,"billingCycleCount":1},
               {"priceAmountMicros":4990000,"priceCurrencyCode":"EUR","formattedPrice":"€4.99","billingPeriod":"P1M","recurrenceMode":1}]},
             {"basePlanId":"monthly","offerIdToken":"t-base","offerTags":[],"pricingPhases":[
               {"priceAmountMicros":4990000,"priceCurrencyCode":"EUR","formattedPrice":"€4.99","billingPeriod":"P1M","recurrenceMode":1}]}]}"""
    )

    @Test
    fun ownershipComesFromTheBackendOnly() {
        // The store lists and prices the product; nobody owns anything: the paywall is required.
        val unpaid = mapper.map(dto, listOf(monthly), emptySet(), emptySet())
        // Both store products of the gold plan are listed, although only gold_monthly has store
        // details.
        assertEquals(2, unpaid.plans.size)
        // With both owned sets empty there is no subscription and no current plan, even though the
        // store priced a product.
        assertFalse(unpaid.hasSubscription)
        assertNull(unpaid.currentPlan)
        val priced = unpaid.plans.first { it.productId == "gold_monthly" }
        assertEquals(4_990_000L, priced.price)
        assertEquals("EUR", priced.currency)
        assertEquals("P1M", priced.period)
        // Without store details a plan stays listed, unpriced and not owned.
        assertEquals(0L, unpaid.plans.first { it.productId == "gold_yearly" }.price)

        // The backend's startup says the yearly product is owned: that plan is current.
        val owned = mapper.map(dto, emptyList(), setOf("gold_yearly"), emptySet())
        // Ownership is matched on productId alone, so gold_yearly becomes current even with no
        // store details passed at all.
        assertTrue(owned.hasSubscription)
        assertEquals("gold_yearly", owned.currentPlan?.productId)

        // A web package of the plan counts too.
        val web = mapper.map(dto, emptyList(), emptySet(), setOf("gold"))
        // The web set holds backend plan ids ("gold"), not store product ids, and still turns
        // hasSubscription on.
        assertTrue(web.hasSubscription)
    }

    @Test
    fun contentNeedsAPlanTheUserDoesNotHold() {
        // fromPaywall weighs a content scope against a Paywall that has already been mapped, so
        // ownership comes only from the owned sets given to the mapper.
        val statuses = PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper()))
        // Content restricted to the gold plan. The restriction carries the backend plan id, which
        // is compared with the plans the user holds.
        val goldOnly = object : SubscriptionScope {
            override val subscriptionPlanRestrictions =
                listOf(SubscriptionScope.PlanRestrictionDto(SubscriptionPlanDto(id = "gold", name = "Gold")))
        }
        // Null restrictions stand for content open to everyone.
        val free = object : SubscriptionScope {
            override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
        }
        val nothingOwned = mapper.map(dto, emptyList(), emptySet(), emptySet())
        // Owning either store product of gold counts as holding gold; here it is the monthly one.
        val goldOwned = mapper.map(dto, emptyList(), setOf("gold_monthly"), emptySet())

        assertEquals(PremiumStatus.Free, statuses.fromPaywall(free, nothingOwned))
        // Restricted content with nothing owned yields Subscription, listing the plan ids that
        // would unlock it.
        val needed = statuses.fromPaywall(goldOnly, nothingOwned) as PremiumStatus.Subscription
        assertEquals(listOf("gold"), needed.plans.map { it.planId })
        assertEquals(PremiumStatus.Free, statuses.fromPaywall(goldOnly, goldOwned))

        // In-app products are judged from the owned products list, not the paywall. An empty list
        // yields InAppPurchase naming the product; a list holding an item with that name yields
        // Free.
        val product = object : IAPScope { override val productName = "course_1" }
        assertEquals(PremiumStatus.InAppPurchase("course_1"), statuses.fromOwnedProducts(product, OwnedProductsDto(listOf())))
        assertEquals(PremiumStatus.Free, statuses.fromOwnedProducts(product, OwnedProductsDto(listOf(OwnedProductsDto.Item("course_1")))))
    }

    @Test
    fun fetchPaywallDropsTheHeldPaywallFirst() {
        // Counts refresh calls. fromCallable reads the counter only when the Single is subscribed,
        // so the title records how many refreshes ran before that.
        var refreshed = 0
        val getPaywall = object : GetPaywall {
            override fun invoke(): Single<Paywall> = Single.fromCallable { Paywall(title = "after $refreshed") }
            override fun refresh() { refreshed++ }
        }
        // "after 1" shows that fetchPaywall called refresh exactly once, before the Single was
        // subscribed. Had refresh come after subscription, the title would read "after 0".
        getPaywall.fetchPaywall().test().assertValue(Paywall(title = "after 1"))
    }
}
