package uk.co.valroro.feature.livestream.ui

import androidx.media3.common.Player

/** What a folder player controller does with its player once connected (DelegatingFunction 5). */
object FolderPlayerControllerFactoryCreate1 {

    /** The player starts as soon as it is ready. */
    @JvmStatic
    fun configurePlayer(player: Player) {
        player.playWhenReady = true
    }
}
