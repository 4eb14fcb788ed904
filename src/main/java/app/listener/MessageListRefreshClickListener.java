/*
 * Reruns the message list's refresh handler from a click inside the adapter, passing the
 * activity's refresh layout to onRefresh as the pull-to-refresh source.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.MessageListActivity;

public final class MessageListRefreshClickListener implements View.OnClickListener {

    public final MessageListActivity.MessageAdapter owner;

    public MessageListRefreshClickListener(MessageListActivity.MessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.activity.mRefreshListener.onRefresh(this.owner.activity.mRefreshLayout);
    }
}
