/*
 * One click listener class serves all three clickable areas of a member view holder.
 * switching_field picks the static handler, and each handler gets the holder and the clicked view.
 */
package uk.co.valroro.feature.member.ui.directory;

import android.view.View;

// Click listener whose index selects which member view holder handler runs.
public final class MemberViewHolderClickListener implements View.OnClickListener {
    public final int switching_field;
    public final MembersDirectoryAdapter.MemberDirectoryMemberViewHolder holder;

    public MemberViewHolderClickListener(MembersDirectoryAdapter.MemberDirectoryMemberViewHolder holder, int switching_field) {
        this.switching_field = switching_field;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        MembersDirectoryAdapter.MemberDirectoryMemberViewHolder memberDirectoryMemberViewHolder = this.holder;
        // Index 0 runs the primary handler and index 1 the secondary handler. Every other value,
        // such as 2 or -1, runs the tertiary handler.
        switch (i) {
            case 0:
                MembersDirectoryAdapter.MemberDirectoryMemberViewHolder.onPrimaryClick(memberDirectoryMemberViewHolder, view);
                return;
            case 1:
                MembersDirectoryAdapter.MemberDirectoryMemberViewHolder.onSecondaryClick(memberDirectoryMemberViewHolder, view);
                return;
            default:
                MembersDirectoryAdapter.MemberDirectoryMemberViewHolder.onTertiaryClick(memberDirectoryMemberViewHolder, view);
                return;
        }
    }
}
