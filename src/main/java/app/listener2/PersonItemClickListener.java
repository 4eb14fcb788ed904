/*
 * Routes taps on the person page's menu list by row position: 0 opens settings, 1 calls
 * lay_common_bg on a child view of the tapped row, 2 calls lay_share, and 3 opens the complaints
 * page. Any other position does nothing.
 */
package app.listener2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.ComplaintsActivity;
import com.galvator.mbsf.activity.SettingsActivity;
import com.galvator.mbsf.fragment.PersonFragmentNew;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class PersonItemClickListener implements OnItemClickListener {
    public final PersonFragmentNew fragment;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PersonFragmentNew fragment = this.fragment;
        // Rows are matched by index alone, not by the item's content, so reordering the list data
        // changes which action each row fires.
        if (position == 0) {
            fragment.startActivity(new Intent(fragment.activity, SettingsActivity.class));
        } else if (position == 1) {
            fragment.lay_common_bg(view.findViewById(2131296951));
        } else if (position == 2) {
            fragment.lay_share();
        } else if (position == 3) {
            // Here the activity itself starts the complaints screen, while position 0 starts
            // settings through the fragment.
            Context activity = fragment.activity;
            activity.startActivity(new Intent(activity, ComplaintsActivity.class));
        }
    }

    public PersonItemClickListener(PersonFragmentNew personFragmentNew) {
        this.fragment = personFragmentNew;
    }
}
