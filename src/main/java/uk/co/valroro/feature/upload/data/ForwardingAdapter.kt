/*
 * Routes each call to a helper chosen by the opcode fixed at construction, casting `target` to
 * whatever type that helper expects and passing the input through. `apply` handles the mapping
 * opcodes and `test` handles the predicate opcodes. `onInAppMessageResponse` ignores the opcode
 * and calls `target` as a function. Neither `apply` nor `test` rejects an opcode it does not list;
 * each sends it to its own `else` helper instead. A `target` of the wrong type fails with a
 * `ClassCastException` at the cast. Both fields are read-only, so a given instance always takes
 * the same branch.
 */
package uk.co.valroro.feature.upload.data

import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.InAppMessageResult

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import binding.StringDispatchFunction

import uk.co.valroro.feature.post.ui.details.LambdaDispatcher
import uk.co.valroro.feature.post.ui.groupfeed.BoundLambda
import uk.co.valroro.feature.post.ui.home.HomeFeedItem
import uk.co.valroro.feature.upload.domain.DispatchFunction1
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.webview.WebViewContainer
import uk.co.valroro.feature.webview.WebViewTarget
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import uk.co.valroro.lib.billingclient.BillingClientRxImpl
import uk.co.valroro.lib.billingclient.BillingResultRouter
import uk.co.valroro.lib.billingclient.ChainedFunction1

// Routes each call to the handler picked by opcode, passing target as its captured receiver.
class ForwardingAdapter(val target: Any, val opcode: Int) :
    InAppMessageResponseListener,
    Predicate<Any>,
    Function<Any, Any> {
  /**
   * Worked example: opcode 5 with a `WebViewTarget` target gives
   * `WebViewContainer.applyContainerMapper(target, input)`. Opcode 7 is not listed here, so
   * `apply` on an opcode-7 instance falls to the `else` branch and casts `target` to
   * `StringDispatchFunction`.
   */
  override fun apply(input: Any): Any {
    var result: Any
    when(this.opcode) {
      0 -> {
        val t = input
        return NetworkBatchFileUpload.applyObservableMapperStatic(target as BoundLambda, t)
      }
      1 -> {
        val t = input
        return NetworkFileUpload.applyUploadMapper(target as LambdaDispatcher, t)
      }
      2 -> {
        val t = input
        return NetworkFileUpload.mapToFileStatus(target as BillingClientCallback, t)
      }
      3 -> {
        val t = input
        // Here `target` itself is invoked rather than passed to a helper. The result is cast to
        // `SingleSource`, so a function returning anything else throws at this cast.
        return (target as DispatchFunction1).invoke(t) as SingleSource<*>
      }
      4 -> {
        val t = input
        // The result is cast to `UrlVideo` the same way, so any other return type throws a
        // `ClassCastException` here.
        return (target as StringDispatchFunction).invoke(t) as UrlVideo
      }
      5 -> {
        val t = input
        return WebViewContainer.applyContainerMapper(target as WebViewTarget, t)
      }
      6 -> {
        val t = input
        return WebViewContainer.applyContainerFunction(target as WebViewTarget, t)
      }
      // Opcodes 8 and 9 go through `BillingClientRxFactory` rather than `BillingClientRxImpl`.
      // Both expect a `DispatchFunction1` target.
      8 -> {
        val t = input
        return BillingClientRxFactory.forwardClientFunction(target as DispatchFunction1, t)
      }
      9 -> {
        val t = input
        return BillingClientRxFactory.forwardDisconnectedMapper(target as DispatchFunction1, t)
      }
      11 -> {
        val t = input
        // From opcode 11 on, branches store into `result` and return after the `when` rather than
        // returning inline; the caller sees the same value either way.
        result = BillingClientRxImpl.applySingleSourceTransform(target as HomeFeedItem, t)
      }
      14 -> {
        val t = input
        result = BillingClientRxImpl.applyObservableTransform(target as BillingResultRouter, t)
      }
      16 -> {
        val t = input
        result = BillingClientRxImpl.applyListMapper(target as DispatchFunction1, t)
      }
      18 -> {
        val t = input
        result = BillingClientRxImpl.applyMaybeSourceSupplier(target as ChainedFunction1, t)
      }
      19 -> {
        val t = input
        result = BillingClientRxImpl.applySingleSourceMapper(target as ChainedFunction1, t)
      }
      20 -> {
        val t = input
        result = BillingClientRxImpl.applyMaybeQueryMapper(target as HomeFeedItem, t)
      }
      21 -> {
        val t = input
        result = BillingClientRxImpl.applySingleResolver(target as ChainedFunction1, t)
      }
      22 -> {
        val t = input
        result = BillingClientRxImpl.applyMaybeSourceSelector(target as ChainedFunction1, t)
      }
      23 -> {
        val t = input
        result = BillingClientRxImpl.applyBooleanFunction(target as DispatchFunction1, t)
      }
      24 -> {
        val t = input
        result = BillingClientRxImpl.applyMaybeSourceMapper(target as ChainedFunction1, t)
      }
      26 -> {
        val t = input
        result = BillingClientRxImpl.applyObservableFunction(target as BillingResultRouter, t)
      }
      27 -> {
        val t = input
        result = BillingClientRxImpl.applyMaybeFactory(target as HomeFeedItem, t)
      }
      28 -> {
        val t = input
        result = BillingClientRxImpl.applyMaybeMapperFor(target as ChainedFunction1, t)
      }
      else -> {
        // This catches every opcode not matched above, which includes 7, 10, 12, 13, 15, 17, 25,
        // anything above 28 and negatives.
        val t = input
        result = BillingClientRxImpl.applyQueryMaybe(target as StringDispatchFunction, t)
      }
    }
    return result
  }

  /**
   * Every branch here, the `else` branch included, casts `target` to `DispatchFunction1`. Opcodes
   * 7, 10, 12, 13 and 15 are explicit; any other opcode goes to `testUpdatePredicate`.
   */
  override fun test(input: Any): Boolean {
    var matches: Boolean
    when(this.opcode) {
      7 -> {
        val t = input
        matches = BillingClientRxFactory.forwardConnectedPredicate(target as DispatchFunction1, t)
      }
      10 -> {
        val t = input
        matches = BillingClientRxFactory.forwardBooleanFunction(target as DispatchFunction1, t)
      }
      12 -> {
        val t = input
        matches = BillingClientRxImpl.testBooleanFilter(target as DispatchFunction1, t)
      }
      13 -> {
        val t = input
        matches = BillingClientRxImpl.testObjectFilter(target as DispatchFunction1, t)
      }
      15 -> {
        val t = input
        matches = BillingClientRxImpl.testPurchaseFilter(target as DispatchFunction1, t)
      }
      else -> {
        val t = input
        matches = BillingClientRxImpl.testUpdatePredicate(target as DispatchFunction1, t)
      }
    }
    return matches
  }

  /**
   * The suppression is needed because the cast to a function type only verifies that `target` is a
   * one-argument function; its parameter type is erased at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onInAppMessageResponse(result: InAppMessageResult) {
    (target as (InAppMessageResult) -> Unit).invoke(result)
  }
}
