/*
 * Builds the three state rows a load-state adapter can show: an empty message, a loading spinner,
 * and an error with a retry button. Each public method wraps its arguments in a private
 * LayoutFactory. Its create inflates the row's view binding, applies the optional colour family
 * and returns the binding in a BindingHolder. Only the error row reads the load state later, in
 * bind, to set its message. The callback defaults are DispatchFunction1 objects cast to the needed
 * function types.
 */
package uk.co.valroro.lib.pagination

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.upload.domain.DispatchFunction1
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.pagination.databinding.PaginationListErrorBinding
import uk.co.valroro.lib.pagination.databinding.PaginationListLoadingBinding

public class LayoutFactories {
    fun emptyBindingLayout(
        @StringRes emptyRes: Int,
        colorFamily: ColorFamily? = null,
        onBinding: (PaginationListEmptyBinding) -> Unit = DispatchFunction1(25) as (PaginationListEmptyBinding) -> Unit
    ): ConcreteStateAdapter.LayoutFactory {
        return EmptyBindingLayout(colorFamily, emptyRes, onBinding)
    }

    fun loadingLayout(
        layoutHeight: Int,
        colorFamily: ColorFamily? = null
    ): ConcreteStateAdapter.LayoutFactory {
        return LoadingLayout(colorFamily, layoutHeight)
    }

    fun retryOnErrorLayout(
        adapter: PagingDataAdapter<*, *>,
        layoutHeight: Int,
        colorFamily: ColorFamily? = null,
        mapError: (Throwable) -> CharSequence = DispatchFunction1(24) as (Throwable) -> CharSequence
    ): ConcreteStateAdapter.LayoutFactory {
        return RetryOnErrorLayout(colorFamily, adapter, mapError, layoutHeight)
    }

    companion object {
        @JvmStatic
        fun errorMessageFor(throwable: Throwable): CharSequence {
            // A throwable without a message maps to an empty string, so the error row shows no
            // text.
            return throwable.message ?: ""
        }

        @JvmStatic
        fun bindEmptyView(it: PaginationListEmptyBinding) { /* NOP */
        }
    }
}

/**
 * Keeps the inflated binding on the holder so bind can get the typed views back without looking
 * them up again.
 */
private class BindingHolder<B : androidx.viewbinding.ViewBinding>(val binding: B) :
    RecyclerView.ViewHolder(binding.root)

/** The empty-state row: the [emptyRes] text in the family's text colour, then [onBinding]. */
private class EmptyBindingLayout(
    private val colorFamily: ColorFamily?,
    @StringRes private val emptyRes: Int,
    private val onBinding: (PaginationListEmptyBinding) -> Unit
) : ConcreteStateAdapter.LayoutFactory {

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the holder's view itself. The parent is
        // still passed so the layout params are built for it.
        val binding = PaginationListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.messageText.setText(emptyRes)
        colorFamily?.let { binding.messageText.setTextColor(it.textColor()) }
        onBinding(binding)
        return BindingHolder(binding)
    }

    /**
     * Nothing here depends on the load state, so the row stays as create built it.
     */
    override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) = Unit
}

/** The loading row, [layoutHeight] high, its progress tinted with the family's tint. */
private class LoadingLayout(
    private val colorFamily: ColorFamily?,
    private val layoutHeight: Int
) : ConcreteStateAdapter.LayoutFactory {

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = PaginationListLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The caller's height replaces the one from the layout, so the row keeps the same size
        // whatever the spinner measures.
        binding.root.updateLayoutParams { height = layoutHeight }
        colorFamily?.let { binding.progressBar.indeterminateTintList = ColorStateList.valueOf(it.tintColor()) }
        return BindingHolder(binding)
    }

    override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) = Unit
}

/** The error row: the mapped error text and a button that retries the failed load. */
private class RetryOnErrorLayout(
    private val colorFamily: ColorFamily?,
    private val adapter: PagingDataAdapter<*, *>,
    private val mapError: (Throwable) -> CharSequence,
    private val layoutHeight: Int
) : ConcreteStateAdapter.LayoutFactory {

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = PaginationListErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.updateLayoutParams { height = layoutHeight }
        colorFamily?.let { binding.messageText.setTextColor(it.textColor()) }
        // The button retries through the PagingDataAdapter passed in, which re-runs whichever of
        // its loads failed.
        binding.retryButton.setOnClickListener { adapter.retry() }
        return BindingHolder(binding)
    }

    override fun bind(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        // The cast holds only for holders made by this factory's create; a holder with any other
        // binding throws here.
        val binding = (holder as BindingHolder<*>).binding as PaginationListErrorBinding
        // Any state other than Error, such as Loading or NotLoading, clears the message instead of
        // leaving an old one.
        binding.messageText.text = (loadState as? LoadState.Error)?.error?.let(mapError) ?: ""
    }
}
