/*
 * Receives the result of a BrandPresenter request for one brand row. On success it bumps that
 * brand's hot count and refreshes two rows: its own row, and the row at the owner adapter's first
 * favourPosition entry.
 */
package app.adapter.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.adapter.BrandAdapter;
import com.galvator.mbsf.api.presenter.BrandPresenter;
import com.galvator.mbsf.bean.BrandBean;

public final class BrandSetupCallback implements BrandPresenter.Callback {
    public final BrandItemClickListener owner;
    public final BaseQuickAdapter adapter;
    public final BrandBean.BrandDetails brand;
    public final int position;

    public BrandSetupCallback(BrandItemClickListener brandItemClickListener, BrandBean.BrandDetails brandDetails, BaseQuickAdapter baseQuickAdapter, int i) {
        this.owner = brandItemClickListener;
        this.brand = brandDetails;
        this.adapter = baseQuickAdapter;
        this.position = i;
    }

    @Override
    public final void setup(String result) {
        BrandItemClickListener owner = this.owner;
        BrandBean.BrandDetails brand = this.brand;
        int position = this.position;
        // Only the exact string "1" counts as success. A null or any other result leaves the count
        // and both rows unchanged.
        if ("1".equals(result)) {
            // For example, a hot count of 5 becomes 6 before the row at position is redrawn.
            brand.setHot(brand.getHot() + 1);
            adapter.notifyItemChanged(position);
            BrandAdapter brandAdapter = owner.adapter;
            brandAdapter.notifyItemChanged(brandAdapter.favourPosition[0]);
        }
    }
}
