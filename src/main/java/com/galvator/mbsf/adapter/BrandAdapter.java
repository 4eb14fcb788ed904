/*
 * Binds one row per author: text, avatar, a nested vertical list of that author's details, and
 * click listeners. setNewData remembers where a favoured detail sits and scrolls there once. Each
 * bind builds a fresh BrandDetailsAdapter for the nested list. Clicks inside that list go to a
 * BrandItemClickListener, which receives this adapter and the row's author. The presenter and
 * favourPosition are public so those listeners can reach them.
 */
package com.galvator.mbsf.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.BrandAuthorClickListener;
import app.adapter.listener.BrandItemClickListener;
import app.util.RecyclerLayouts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.BrandPresenter;
import com.galvator.mbsf.bean.BrandBean;
import com.galvator.mbsf.utils.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<BrandBean, BrandAdapter.Holder> {

    /**
     * Cleared on the first setNewData that finds a favoured detail, so the automatic scroll
     * happens at most once per adapter.
     */
    public boolean firstLoad = true;
    public final BrandPresenter presenter;
    // author index and detail index of the last favoured detail
    public final int[] favourPosition = new int[]{-1, -1};

    public BrandAdapter(BrandPresenter presenter) {
        super(R.layout.item_brand_list);
        this.presenter = presenter;
    }

    @Override
    public void convert(@NonNull Holder helper, BrandBean item) {
        helper.setText(R.id.item_brand_name, item.getAuthorName());
        helper.setText(R.id.item_brand_style, item.getIntro());
        // Birth and Place are joined with one space; a null field is printed as "null" by string
        // concatenation.
        helper.setText(R.id.item_brand_date_year, item.Birth + " " + item.Place);
        GlideUtils.loadImageWithPlaceholder(item.getHeadUrl(), helper.getView(R.id.item_brand_logo), null);
        helper.getView(R.id.item_brand_author_detail).setOnClickListener(new BrandAuthorClickListener(this, item));
        List<BrandBean.BrandDetails> detail = item.getDetails();
        RecyclerView rv = helper.getView(R.id.item_list_rv);
        // A new nested adapter is made on every bind, so a recycled row never shows the previous
        // author's details.
        BrandDetailsAdapter adapter = new BrandDetailsAdapter();
        adapter.setNewData(detail);
        RecyclerLayouts.attachVerticalList(getContext(), rv);
        // With no item animator, updates in the nested list redraw at once instead of animating.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        // Only the cover and favourite views report child clicks; the listener is built with the
        // current author so it knows which row was tapped.
        adapter.addChildClickViewIds(R.id.item_brand_detail_cover, R.id.item_brand_detail_fav);
        adapter.setOnItemChildClickListener(new BrandItemClickListener(this, item));
    }

    public final static class Holder extends BaseViewHolder {

        public Holder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public void setNewData(@Nullable List<BrandBean> data) {
        // The superclass is updated first so the rows exist before the scroll below targets one of
        // them.
        super.setNewData(data);
        if (data != null) {
            int authorSize = data.size();
            for (int i = 0; i < authorSize; i++) {
                List<BrandBean.BrandDetails> list = data.get(i).getDetails();
                int detailListSize = list.size();
                // Entries are written only when a favoured detail is found, and later matches
                // overwrite earlier ones. With author 0 favoured at detail 2 and author 3 at
                // detail 1, the result is {3, 1}.
                for (int j = 0; j < detailListSize; j++) {
                    if (list.get(j).isFavour()) {
                        favourPosition[0] = i;
                        favourPosition[1] = j;
                    }
                }
            }
            if (firstLoad && favourPosition[0] != -1) {
                firstLoad = false;
                // Scrolls by author index only, which is the outer row that holds the favoured
                // detail.
                getRecyclerView().scrollToPosition(favourPosition[0]);
            }
        }

    }
}
