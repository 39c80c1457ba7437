package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/** The stream's chat: its messages with their authors' names, the newest at the bottom. */
@Composable
fun Chat(modifier: Modifier, chatState: ChatScreenState) {
    val scheme = LocalLivestreamColorScheme.current
    Column(modifier = modifier.verticalScroll(rememberScrollState(), reverseScrolling = true), verticalArrangement = Arrangement.Bottom) {
        chatState.messageList.messages.asReversed().forEach { message ->
            key(message.id) {
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    Text(text = message.authorName, color = scheme.text, fontSize = TypeScaleTokens.bodyMediumSize, fontWeight = FontWeight.Bold)
                    Text(text = message.text, color = scheme.text, fontSize = TypeScaleTokens.bodyFontSize)
                }
            }
        }
    }
}
