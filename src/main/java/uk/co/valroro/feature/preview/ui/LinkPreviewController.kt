package uk.co.valroro.feature.preview.ui

/** Keeps a composer's link card up to date; [onPreviewChanged] runs on each preview event. */
class LinkPreviewController(private val onPreviewChanged: () -> Unit) {

    companion object {
        @JvmStatic
        fun onPreviewEvent(controller: LinkPreviewController, event: Unit) = controller.onPreviewChanged()
    }
}
