package uk.co.valroro.feature.post.ui.home.adapter

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.Post

/** A post as the home carousel shows it: its title, its text with mentions and hashtags in bold. */
data class HomePost(
    val id: String,
    val title: String?,
    val text: CharSequence,
    val authorName: String?,
    val groupName: String?,
    val imageUrl: String?,
) {
    companion object {
        fun from(application: Application, post: Post, mapper: Highlight.Mapper): HomePost {
            val text = SpannableString(post.text)
            mapper.map(post.text, post.mentions, post.hashtagIndices).forEach { highlight ->
                text.setSpan(StyleSpan(Typeface.BOLD), highlight.start, highlight.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val size = application.resources.displayMetrics.widthPixels / 2
            return HomePost(
                id = post.id,
                title = post.title,
                text = text,
                authorName = post.author?.getNameForDisplay(),
                groupName = post.groupName,
                imageUrl = post.images.firstOrNull()?.versionFor(size, size)?.url,
            )
        }
    }
}
