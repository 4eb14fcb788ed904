/*
 * Expands or collapses one author group in an expandable list when its view is clicked, by asking
 * the adapter to toggle that group.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZiListAuthorAdapter2;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public final class AuthorGroupClickListener implements View.OnClickListener {
    public final ZiListAuthorAdapter2 adapter;
    public final ExpandableGroup group;

    public AuthorGroupClickListener(ZiListAuthorAdapter2 ziListAuthorAdapter2, ExpandableGroup expandableGroup) {
        this.adapter = ziListAuthorAdapter2;
        this.group = expandableGroup;
    }

    @Override
    public final void onClick(View view) {
        // The group is fixed when the listener is built and is not looked up by row position when
        // clicked.
        this.adapter.toggleGroup(this.group);
    }
}
