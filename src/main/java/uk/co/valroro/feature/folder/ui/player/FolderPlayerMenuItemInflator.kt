/*
 * Adds a player menu item to every Toolbar inflated through ViewPump and keeps it in step with
 * FolderPlayerConnection.State. The Toolbar override waits for attachment, finds the hosting
 * FragmentActivity and view-tree lifecycle owner, and observes the connection's state. Each
 * emission reuses or creates the item, then sets its visibility and icon animation. The icon is
 * tinted from the toolbar background, and a click opens the folder player through
 * NavigationHandler.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner

import io.github.inflationx.viewpump.ViewPump

import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.folder.ui.main.ArchiveMenuClickListener
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.GenericEntry
import uk.co.valroro.feature.theme.GenericOverrideScope
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.lib.resources.R as Resource

/**
 * Inflates and binds the shared player menu item in a Toolbar's menu.
 */
object FolderPlayerMenuItemInflator {

    /** Adds the player item to the toolbars [builder]'s ViewPump inflates. */
    @JvmStatic
    fun register(builder: ViewPump.Builder) = builder.attachPlayerMenuItem()

    /**
     * Registers a [Toolbar] override that attaches the player menu item and wires it to the shared
     * [FolderPlayerConnection] state through the owning [androidx.lifecycle.LifecycleOwner] /
     * [androidx.fragment.app.FragmentActivity].
     */
    fun ViewPump.Builder.attachPlayerMenuItem() {
        // The scope's entries apply per Toolbar instance; the built scope is added to this builder.
        val scope = GenericOverrideScope()
        scope.entries.add(
            GenericEntry(Toolbar::class.java) { toolbar, _ ->
                toolbar.doOnAttach {
                    val activity = ContextExt.findFragmentActivity(toolbar.context) ?: return@doOnAttach
                    val owner = toolbar.findViewTreeLifecycleOwner() ?: return@doOnAttach

                    val connection = activity.folderPlayerConnection()
                    val navigationHandler = NavigationHandler.from(activity)
                    // The item is created lazily on the first emitted state, so a toolbar whose
                    // connection never emits shows no item.
                    connection.state.observe(owner) { state ->
                        val menuItem = getOrCreateMenuItem(toolbar, toolbar.context, navigationHandler)
                        applyPlayerState(menuItem, state)
                    }
                }
            }
        )
        addInterceptor(scope.build())
    }

    /** The player item opens the player screen; returning true marks the click as handled. */
    @JvmStatic
    fun onMenuItemClicked(navigationHandler: NavigationHandler, item: MenuItem): Boolean {
        navigationHandler.openFolderPlayback()
        return true
    }

    /**
     * Only an AnimationDrawable icon animates; any other icon is just shown or hidden.
     */
    private fun applyPlayerState(menuItem: MenuItem, state: FolderPlayerConnection.State) {
        menuItem.isVisible = state.playerHasTimeline
        (menuItem.icon as? AnimationDrawable)?.apply {
            if (state.isPlayerPlaying) start() else stop()
        }
    }

    /**
     * A ColorDrawable background selects the family matching its colour. No background, or any
     * other drawable type, falls back to the TopBar family.
     */
    private fun resolveColorFamily(toolbar: Toolbar): ColorFamily {
        return toolbar.background?.let { drawable: Drawable ->
            ColorFamily.findFamily(
                toolbar.context,
                (drawable as? ColorDrawable)?.color ?: return@let null
            )
        } ?: ColorFamily.TopBar.getOrCreate(toolbar.context)
    }

    private fun getOrCreateMenuItem(
        toolbar: Toolbar,
        context: Context,
        navigationHandler: NavigationHandler,
    ): MenuItem {
        // The lookup by id makes repeated emissions reuse one item instead of adding duplicates.
        val existing = toolbar.menu.findItem(R.id.menu_item_player)
        if (existing != null) return existing

        // The tint is resolved once at creation, so later background changes do not retint the
        // icon.
        val menuIcon = context.getDrawable(Resource.drawable.ic_player_animation)
            ?.apply {
                setTintList(ColorStateList.valueOf(resolveColorFamily(toolbar).textColor))
            }

        return toolbar.menu.add(0, R.id.menu_item_player, 0, Resource.string.player_menu_title)
            .setIcon(menuIcon)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            .also { item ->
                item.setOnMenuItemClickListener(ArchiveMenuClickListener(navigationHandler, 1))
            }
    }
}
