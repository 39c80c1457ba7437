package uk.co.valroro.lib.pagination

import androidx.annotation.StringRes
import androidx.paging.PagingDataAdapter

import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding

public class LayoutFactories {
    /**
     * By default onBinding does nothing with the binding.
     */
    fun emptyBindingLayout(
        @StringRes emptyRes: Int,
        colorFamily: ColorFamily? = null,
        onBinding: (PaginationListEmptyBinding) -> Unit = { consumeBinding(it) }
    ): ConcreteStateAdapter.LayoutFactory {
        return EmptyBindingLayout(colorFamily, emptyRes, onBinding)
    }

    fun loadingLayout(
        loadingRes: Int,
        colorFamily: ColorFamily? = null
    ): ConcreteStateAdapter.LayoutFactory {
        return LoadingLayout(colorFamily, loadingRes)
    }

    /**
     * By default an error without a message maps to empty text, so the layout always gets a
     * CharSequence.
     */
    fun retryOnErrorLayout(
        adapter: PagingDataAdapter<*, *>,
        retryRes: Int,
        colorFamily: ColorFamily? = null,
        mapError: (Throwable) -> CharSequence = { messageOrEmpty(it) }
    ): ConcreteStateAdapter.LayoutFactory {
        return RetryOnErrorLayout(colorFamily, adapter, mapError, retryRes)
    }
}

/**
 * A null message becomes "" rather than the text "null".
 */
private fun messageOrEmpty(throwable: Throwable): CharSequence {
    return throwable.message ?: ""
}

private fun consumeBinding(it: PaginationListEmptyBinding) { /* NOP */
}
