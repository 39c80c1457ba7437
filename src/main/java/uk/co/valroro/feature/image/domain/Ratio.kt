package uk.co.valroro.feature.image.domain

/** An aspect ratio in lowest terms, e.g. 1920 x 1080 is 16:9. */
data class Ratio(val horizontal: Int, val vertical: Int) {

    companion object {
        /** Unknown (0 or less) sides give 1:1. */
        fun of(width: Int, height: Int): Ratio {
            if (width <= 0 || height <= 0) return Ratio(1, 1)
            val divisor = gcd(width, height)
            return Ratio(width / divisor, height / divisor)
        }

        private tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
    }
}
