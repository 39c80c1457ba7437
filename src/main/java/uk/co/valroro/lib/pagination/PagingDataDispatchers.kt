/*
 * Supplies coroutine dispatchers through a replaceable dispatcherFactory. Each property passes a
 * provider lambda to the factory and returns the result, and the default factory just calls the
 * provider.
 */
package uk.co.valroro.lib.pagination

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

public object PagingDataDispatchers {

    // Resolves each dispatcher from its provider; can be replaced
    @JvmStatic
    var dispatcherFactory: (() -> CoroutineDispatcher) -> CoroutineDispatcher = { dispatcherProvider ->
        dispatcherProvider()
    }

    private fun createDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    private fun createMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    /**
     * Because this is a getter, the factory is asked again on every read, so replacing the factory
     * affects later reads only.
     */
    @JvmStatic
    public val computeDispatcher: CoroutineDispatcher
        get() = dispatcherFactory.invoke { createDefaultDispatcher() }

    @JvmStatic
    val ioDispatcher: CoroutineDispatcher
        get() = dispatcherFactory.invoke { createMainDispatcher() }
}
