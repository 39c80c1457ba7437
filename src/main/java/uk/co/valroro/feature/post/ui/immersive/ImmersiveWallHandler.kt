package uk.co.valroro.feature.post.ui.immersive

/** A step of the immersive wall's view model as a one-argument function (PredicateMapper 21 hands it the value). */
class ImmersiveWallHandler(private val function: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = function(value)
}
