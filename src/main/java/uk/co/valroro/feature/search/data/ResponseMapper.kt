/*
 * Adapts a Kotlin one-argument function to an RxJava Function. Kind 0 calls the function; any
 * other kind calls it and casts its result to ChangeDisplayNameResponseDto.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto

class ResponseMapper(
    val function: Function1<Any, Any>,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> function.invoke(o)
            else -> function.invoke(o) as ChangeDisplayNameResponseDto
        }
    }
}
