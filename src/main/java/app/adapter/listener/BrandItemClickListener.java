package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.adapter.BrandAdapter;
import com.galvator.mbsf.bean.BrandBean;

/**
 * A tap on one of the brand's copybooks favours it (BrandPresenter.favour); BrandSetupCallback
 * updates the rows when the server accepts.
 */
public class BrandItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final BrandAdapter adapter;
    public final BrandBean bean;

    public BrandItemClickListener(BrandAdapter adapter, BrandBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        BrandBean.BrandDetails details = bean.getDetails().get(position);
        adapter.presenter.favour(details.getZiTieID(), new BrandSetupCallback(this, details, baseQuickAdapter, position));
    }
}
