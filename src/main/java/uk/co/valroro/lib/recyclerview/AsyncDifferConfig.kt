package uk.co.valroro.lib.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/** Diffs lists with [callback] on the library's background executor. */
fun <T : Any> createAsyncDifferConfig(callback: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T> =
    AsyncDifferConfig.Builder(callback).build()
