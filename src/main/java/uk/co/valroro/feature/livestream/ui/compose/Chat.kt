package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldColorsDefaults

/** The stream's chat: its messages with their authors' names, the newest at the bottom. */
@Composable
@Suppress("UNCHECKED_CAST")
fun Chat(modifier: Modifier, chatState: ChatScreenState) {
    val scheme = LocalLivestreamColorScheme.current
    // The messages come newest first; the reversed layout puts the first at the bottom.
    LazyColumn(
        modifier = modifier,
        reverseLayout = true,
        content = ChatListLambda(chatState.messageList.messages, scheme, 0) as LazyListScope.() -> Unit,
    )
}

/**
 * The chat beside the landscape streams: the messages as comments, with their authors' avatars,
 * above the field that sends one through [onMessageSend].
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun Chat(modifier: Modifier, chatState: ChatScreenState, onMessageSend: (String) -> Unit) {
    val scheme = LocalLivestreamColorScheme.current
    Column(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            reverseLayout = true,
            content = ChatListLambda(chatState.messageList.messages, scheme, 1) as LazyListScope.() -> Unit,
        )
        AddCommentTextField(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = chatState.sessionState == ChatSessionState.Active,
            messageSubmitState = chatState.messageSubmitState,
            textFieldColors = LivestreamTextFieldColorsDefaults.colors(scheme.text, scheme.surface),
            onFocus = onMessageSend,
        )
    }
}

/** The rows' keys: each message's id. */
@Suppress("UNCHECKED_CAST")
private fun messageKeys(items: List<Message>) = ItemKeyLambda(Message::id as (Any) -> Any?, items) as (Int) -> Any

/** The chat's rows: each message under its author's name. */
fun addMessages(items: List<Message>, colors: LivestreamColorScheme, scope: LazyListScope): Any = scope.items(items.size, key = messageKeys(items)) { index ->
    val message = items[index]
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(text = message.authorName, color = colors.text, fontSize = TypeScaleTokens.bodyMediumSize, fontWeight = FontWeight.Bold)
        Text(text = message.text, color = colors.text, fontSize = TypeScaleTokens.bodyFontSize)
    }
}

/** The comments' rows: each message beside its author's avatar, under the author's name. */
fun addComments(items: List<Message>, colors: LivestreamColorScheme, scope: LazyListScope): Any = scope.items(items.size, key = messageKeys(items)) { index ->
    val message = items[index]
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.Top) {
        Avatar(
            modifier = Modifier.padding(end = 8.dp),
            size = 32f,
            hasBadge = message.author.highlighted,
            image = message.author.avatar,
            contentDescription = message.authorName,
        )
        Column {
            Text(text = message.authorName, color = colors.text, fontSize = TypeScaleTokens.bodyMediumSize, fontWeight = FontWeight.Bold)
            Text(text = message.text, color = colors.text, fontSize = TypeScaleTokens.bodyFontSize)
        }
    }
}
