/*
 * Wraps a Kotlin function as an RxJava Function and casts its result by mode. The no-argument
 * constructor reads an account's newsletterByEmail flag. ChangeEmailSubmitHandler builds it with
 * mode 2 around a ChangeEmailDialogViewHandler.
 */
package uk.co.valroro.feature.settings.ui.email

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.account.domain.Account

/** Adapts a [Function1] to an Rx [Function]; [mode] selects the expected result type. */
class FunctionDispatcher(val function: Function1<Any?, Any?>, val mode: Int) : Function<Any, Any> {

    constructor() : this({ account: Any? -> (account as Account).newsletterByEmail }, 0)

    override fun apply(t: Any): Any {
        return when (mode) {
            0 -> function.invoke(t) as Boolean
            // Throws ClassCastException unless the wrapped function is a ChangeEmailSubmitHandler.
            1 -> (function as ChangeEmailSubmitHandler).invoke(t) as SingleSource<*>
            else -> (function as ChangeEmailDialogViewHandler).invoke(t) as SettingsChangeResponse
        }
    }
}
