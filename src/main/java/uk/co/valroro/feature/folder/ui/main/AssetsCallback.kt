package uk.co.valroro.feature.folder.ui.main

/**
 * A step of the archive's loading (ActionDispatcher 19: the home navigation's folder for [query];
 * 21: a loaded page as the pager's result, keyed by [query]).
 */
class AssetsCallback(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val query: String?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> ArchiveAssetSource(0, owner as ArchiveViewModel, query).invoke(value)
        else -> ArchiveAssetSource(4, owner as UiAssetsSource, query).invoke(value)
    }
}
