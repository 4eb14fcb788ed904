/*
 * Forwards a long press on one author child row to the adapter, passing along the row's holder and
 * bean.
 */
package app.adapter.listener;

import android.view.View;

import com.galvator.mbsf.adapter.ZiListAuthorAdapter2;
import com.galvator.mbsf.bean.ZiAuthorBean;

public final class AuthorChildLongClickListener implements View.OnLongClickListener {

    public final ZiListAuthorAdapter2 adapter;
    public final ZiListAuthorAdapter2.ChildVH holder;
    public final ZiAuthorBean bean;

    public AuthorChildLongClickListener(ZiListAuthorAdapter2 adapter, ZiListAuthorAdapter2.ChildVH holder, ZiAuthorBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.handleChildLongClick(holder, bean, v);
        // Returning true marks the long press as consumed, so Android does not also fire a normal
        // click on the same view.
        return true;
    }
}
