/*
 * Opens the works list screen for one brand's author when clicked, and launches
 * ZitieZuopingListActivity from the adapter's context.
 */
package app.adapter.listener;

import android.content.Intent;
import android.view.View;

import com.galvator.mbsf.activity.ZitieZuopingListActivity;
import com.galvator.mbsf.adapter.BrandAdapter;
import com.galvator.mbsf.bean.BrandBean;

public final class BrandAuthorClickListener implements View.OnClickListener {
    public final BrandAdapter adapter;
    public final BrandBean brand;

    public BrandAuthorClickListener(BrandAdapter brandAdapter, BrandBean brandBean) {
        this.adapter = brandAdapter;
        this.brand = brandBean;
    }

    @Override
    public final void onClick(View view) {
        BrandAdapter adapter = this.adapter;
        BrandBean brand = this.brand;
        // The intent carries type 1 and passes the author name twice, as name and as title. The
        // brand is the one bound when the listener was built.
        adapter.getContext()
                .startActivity(new Intent(adapter.getContext(), ZitieZuopingListActivity.class).putExtra("type", 1)
                .putExtra("name", brand.getAuthorName()).putExtra("title", brand.getAuthorName()));
    }
}
