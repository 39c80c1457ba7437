/*
 * Maps one ImageDto holding four versions, one of which has a blank url. It checks which version
 * versionFor picks for a given view size. It also checks that versions without a url are dropped,
 * that the rest come out ordered by width, and that an image with no usable version maps to null.
 * It finishes with how Ratio.of reduces a width and height.
 */
package uk.co.valroro.feature.image

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.data.ImageVersionDto
import uk.co.valroro.feature.image.domain.Ratio

class ImageMapperTest {

    /**
     * map returns a nullable image, so !! fails here if this valid input ever maps to null.
     */
    private val image = ImageMapper().map(
        ImageDto(
            mapOf(
                "1080" to ImageVersionDto(baseUrl = "https://x/1080", width = 1080, height = 1350),
                "no-url" to ImageVersionDto(baseUrl = " ", width = 2000, height = 2000),
                "360" to ImageVersionDto(baseUrl = "https://x/360", width = 360, height = 450),
                "720" to ImageVersionDto(baseUrl = "https://x/720", width = 720, height = 900),
            )
        )
    )!!

    @Test
    fun theSmallestVersionCoveringTheViewIsChosenElseTheLargest() {
        assertEquals("https://x/360", image.versionFor(100, 100)?.url)
        // A width of 361 is just over the 360 version, so the smallest version that covers it is
        // 720.
        assertEquals("https://x/720", image.versionFor(361, 450)?.url)
        // No version covers 4000 by 4000, so the largest one, 1080, is returned.
        assertEquals("https://x/1080", image.versionFor(4000, 4000)?.url)
    }

    @Test
    fun versionsWithoutAUrlAreDroppedAndAnImageWithNoneIsNull() {
        assertEquals(listOf(360, 720, 1080), image.versions.map { it.width })
        assertNull(ImageMapper().map(ImageDto(mapOf("a" to ImageVersionDto(baseUrl = null)))))
        assertNull(ImageMapper().map(ImageDto(null)))
    }

    @Test
    fun ratioIsInLowestTermsAndSquareWhenUnknown() {
        // 1920 and 1080 share the factor 120, which gives 16:9.
        assertEquals(Ratio(16, 9), Ratio.of(1920, 1080))
        assertEquals(Ratio(4, 5), Ratio.of(720, 900))
        // A zero width counts as unknown and gives 1:1.
        assertEquals(Ratio(1, 1), Ratio.of(0, 900))
    }
}
