package uk.co.valroro.feature.settings.ui.email

import io.reactivex.internal.operators.single.SingleMap
import uk.co.valroro.feature.account.data.SettingsChangeResponse

/**
 * Mode 0 reloads the account after a settings change and maps it back to the response;
 * any other mode reports a failure to the [ChangeEmailDialogVM].
 */
class ChangeEmailSubmitHandler(val viewModel: ChangeEmailDialogVM, val mode: Int) : Function1<Any?, Any> {

    override fun invoke(obj: Any?): Any {
        when (mode) {
            0 -> {
                val settings = obj as SettingsChangeResponse
                // fetchAccount errors propagate. The mapped Single emits the original response
                // once the account reloads.
                val single = viewModel.accountRepository.fetchAccount()
                val handler = ChangeEmailDialogViewHandler(settings, 1)
                val dispatcher = FunctionDispatcher(handler, 2)
                return SingleMap(single, dispatcher)
            }
            else -> {
                val throwable = obj as Throwable
                val message = throwable.message
                // No event is sent when the throwable has no message.
                val event = if (message != null) ChangeEmailDialogViewEvent.NotifyError(message) else null
                if (event != null) {
                    viewModel.sendEvent(event)
                }
                return Unit
            }
        }
    }
}
