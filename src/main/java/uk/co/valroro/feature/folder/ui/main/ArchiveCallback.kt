package uk.co.valroro.feature.folder.ui.main

/** The folder to load for a connection change (ActionDispatcher 18). */
class ArchiveCallback(@JvmField val viewModel: ArchiveViewModel) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = ArchiveItemAction(viewModel, 0).invoke(value)
}
