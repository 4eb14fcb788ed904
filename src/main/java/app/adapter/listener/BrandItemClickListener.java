package app.adapter.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.adapter.BrandAdapter;
import com.galvator.mbsf.bean.BrandBean;

/**
 * Clicks inside one author's nested list: the cover opens that copybook; the favour mark makes it
 * the one favoured copybook (the last one loses its mark) and asks the server, whose answer
 * BrandSetupCallback applies.
 */
public class BrandItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final BrandAdapter adapter;
    public final BrandBean bean;

    public BrandItemClickListener(BrandAdapter adapter, BrandBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> detailsAdapter, @NonNull View view, int position) {
        BrandBean.BrandDetails details = bean.getDetails().get(position);
        if (view.getId() == R.id.item_brand_detail_cover) {
            Context context = adapter.getContext();
            context.startActivity(new Intent(context, ZitieActivity.class).putExtra("zid", details.getZiTieID()));
        } else if (view.getId() == R.id.item_brand_detail_fav && !details.isFavour()) {
            if (!MainApplication.instance.isLogin()) {
                ToastUtils.showToastText("请先登录！");
                return;
            }
            int[] last = adapter.favourPosition;
            if (last[0] != -1) {
                adapter.getData().get(last[0]).getDetails().get(last[1]).setFavour(false);
                adapter.notifyItemChanged(last[0]);
            }
            details.setFavour(true);
            last[0] = adapter.getItemPosition(bean);
            last[1] = position;
            adapter.presenter.favour(details.getZiTieID(), new BrandSetupCallback(this, details, detailsAdapter, position));
        }
    }
}
