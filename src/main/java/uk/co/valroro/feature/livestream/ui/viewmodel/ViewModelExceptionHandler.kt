/*
 * Acts as a coroutine exception handler for LivestreamViewModel: an uncaught exception in a
 * context holding it is logged and posted to errorEvents as the string form of errorMapper's
 * result.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ViewModelExceptionHandler(
  private val viewModel: LivestreamViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(
    context: CoroutineContext,
    exception: Throwable
  ) {
    viewModel.run {
      Timber.e(exception, "Error in LivestreamViewModel")
      errorEvents.post(errorMapper.map(exception).toString())
    }
  }
}
