/*
 * Turns one captured target and an integer kind into a LiveData observer that forwards each change
 * to the target chosen by the kind. Kinds 0 and 1 push the new value into a Compose state or a
 * coroutine producer scope. Kinds 2 to 4, and every other value, call a static handler on a widget
 * or message observer, passing the target first and the cast value second.
 */
package androidx.compose.runtime.livedata;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.channels.ProducerScope;

import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup;
import uk.co.valroro.feature.post.ui.common.MessagePipe;
import uk.co.valroro.feature.post.ui.common.MessagePipeHandlerObserver;
import uk.co.valroro.feature.post.ui.widgets.media.MediaData;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;

public final /* synthetic */ class a_2 implements Observer {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object d;

    /**
     * The kind must match the target's type; a mismatch only shows up as ClassCastException on the
     * first change.
     */
    public /* synthetic */ a_2(Object target, int kind) {
        this.a = kind;
        this.d = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.a) {
            // Writing into the MutableState lets Compose readers of that state see each LiveData
            // update.
            case 0:
                ((MutableState) this.d).setValue(obj);
                return;
            case 1:
                ((ProducerScope) this.d).e(obj);
                return;
            // The value is unboxed, so a null count throws NullPointerException here.
            case 2:
                GroupRequestMembershipWallWidget.onRequestCountChanged((GroupRequestMembershipWallWidget) this.d, ((Integer) obj).intValue());
                return;
            case 3:
                MembersCardWidget.onMemberGroupChanged((MembersCardWidget) this.d, (MemberGroup) obj);
                return;
            case 4:
                MessagePipeHandlerObserver.onMessage((MessagePipeHandlerObserver) this.d, (MessagePipe.Message) obj);
                return;
            // Kind 5 and any unlisted kind land here and treat the value as media data.
            default:
                MediaWidget.onMediaDataChanged((MediaWidget) this.d, (MediaData) obj);
                return;
        }
    }
}
