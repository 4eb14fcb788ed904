package app.adapter.listener;

import com.galvator.mbsf.adapter.BrandAdapter;
import com.galvator.mbsf.bean.BrandBean;

/**
 * Holds only the adapter and the brand bean; this class defines no behaviour of its own.
 */
public class BrandItemClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final BrandAdapter adapter;
    public final BrandBean bean;

    public BrandItemClickListener(BrandAdapter adapter, BrandBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
}
