package uk.co.valroro.feature.mention

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.mention.ui.AutoCompletionToken
import uk.co.valroro.feature.mention.ui.replaceText
import uk.co.valroro.feature.mention.ui.tokenObservable

/** What the mention watcher (P19) searches for as text is typed, and what a chosen suggestion replaces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentionTokensTest {

    @Test
    fun theTokenBeforeTheCursorIsSearchedAndReplacedWithItsPrefix() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        val tokens = mutableListOf<AutoCompletionToken?>()
        field.tokenObservable(charArrayOf('@', '#')).subscribe { tokens.add(it) }

        field.append("Hi @al")
        assertEquals(AutoCompletionToken('@', "al"), tokens.last())

        field.replaceText("@Alice")
        assertEquals("Hi @Alice ", field.text.toString())

        // A word without a prefix gives no token; a hashtag does.
        tokens.clear()
        field.append("and")
        assertEquals(emptyList<AutoCompletionToken>(), tokens)
        field.append(" #meet")
        assertEquals(AutoCompletionToken('#', "meet"), tokens.last())
    }
}
