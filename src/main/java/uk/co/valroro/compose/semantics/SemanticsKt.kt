/*
 * Builds resource-id style test tags for Compose nodes: the modifier reads the current Context,
 * prefixes the id with its package name and switches on testTagsAsResourceId in the node's
 * semantics, so the tag is reported as a resource id.
 */
package uk.co.valroro.compose.semantics

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

@VisibleForTesting
fun Context.testTagResourceId(id: String): String {
  // Package a.b with id save gives "a.b:id/save".
  return "${packageName}:id/$id"
}

// Exposes the test tag as a resource id ("<package>:id/<id>") so UI tests can find the node
@Composable
fun Modifier.resourceTestTag(id: String): Modifier {
  val context = LocalContext.current
  return semantics(properties = { setTestTagsAsResourceId() })
    .testTag(context.testTagResourceId(id))
}

fun SemanticsPropertyReceiver.setTestTagsAsResourceId() {
  testTagsAsResourceId = true
}
