/*
 * Opens GlyphDetailActivity for one bound ZiBean and passes it a DetailsBean list built from all
 * of the adapter's data.
 */
package app.adapter.listener;

import android.text.TextUtils;
import android.view.View;

import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.adapter.ZiLibDetailListAdapter;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.ZiBean;

import java.util.ArrayList;

public final class ZiDetailOpenClickListener implements View.OnClickListener {
    public final ZiLibDetailListAdapter adapter;
    public final ZiBean bean;

    public ZiDetailOpenClickListener(ZiLibDetailListAdapter ziLibDetailListAdapter, ZiBean ziBean) {
        this.adapter = ziLibDetailListAdapter;
        this.bean = ziBean;
    }

    @Override
    public final void onClick(View view) {
        ZiLibDetailListAdapter adapter = this.adapter;
        ZiBean bean = this.bean;
        // A new list is built from the current data on every click.
        ArrayList<DetailsBean> list = new ArrayList<>();
        for (ZiBean item : adapter.getData()) {
            // Items whose _id is null or empty are skipped. Data with ids "a", "" and "b" gives
            // two entries.
            if (!TextUtils.isEmpty(item.get_id())) {
                list.add(DetailsBean.newDetails(item.get_id(), item.get_hanzi(), item.hanzi_image));
            }
        }
        // The clicked bean's id is passed separately from the list. adapter.context must be a
        // BaseActivity for the cast.
        GlyphDetailActivity.safeStart((BaseActivity) adapter.context, bean.get_id(), "", null, false, list);
    }
}
