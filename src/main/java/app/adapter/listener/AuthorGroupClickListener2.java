/*
 * Forwards a click on an author group header to the adapter, which receives the group captured
 * when the listener was made.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZiListAuthorAdapter2;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public final class AuthorGroupClickListener2 implements View.OnClickListener {

    public final ZiListAuthorAdapter2 adapter;
    public final ExpandableGroup group;

    public AuthorGroupClickListener2(ZiListAuthorAdapter2 adapter, ExpandableGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The view itself is not passed; the adapter works only from the group.
        adapter.handleGroupClicked(group);
    }
}
