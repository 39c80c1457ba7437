/*
 * The click of a folder cell: the folder the holder was bound to goes to the holder's click callback.
 */
package uk.co.valroro.feature.folder.ui.main;

public final class FolderViewHolder$bind$1$1 {

    private FolderViewHolder$bind$1$1() {
    }

    public static Object invokeItemClick(FolderViewHolder holder, UiFolder element) {
        return holder.getOnItemClick().invoke(element.getFolder());
    }
}
