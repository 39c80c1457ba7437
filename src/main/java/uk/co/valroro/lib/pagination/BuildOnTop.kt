package uk.co.valroro.lib.pagination

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter

/** Builds an adapter around this paging adapter with its load-state rows, from [build]. */
fun PagingDataAdapter<*, *>.buildOnTop(build: LoadStateAdapterFactory.() -> ConcatAdapter): ConcatAdapter =
    LoadStateAdapterFactory(this).build()
