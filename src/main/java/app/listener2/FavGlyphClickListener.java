/*
 * Opens the glyph detail page for one favorite when either of two row views is clicked. The
 * handler collects every favorite in the fragment's adapter that has a glyph with a non-empty id,
 * and passes that list together with the clicked favorite's glyph id to
 * GlyphDetailActivity.safeStart.
 */
package app.listener2;

import android.text.TextUtils;
import android.view.View;

import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.fragment.FavListFragment;

import java.util.ArrayList;

public final class FavGlyphClickListener implements View.OnClickListener {
    public final FavListFragment.FavListAdapter adapter;
    public final Favorite favorite;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavListFragment.FavListAdapter adapter = this.adapter;
        int id = view.getId();
        // A click on a view with any other id does nothing.
        if (id == 2131296359 || id == 2131296964) {
            // Collect every favorite glyph so the detail page can page through them
            ArrayList<DetailsBean> list = new ArrayList<>();
            for (Favorite item : adapter.fragment.mFavAdapter.getData()) {
                Favorite.Glyph glyph = item.glyph;
                // Favorites with no glyph or an empty glyph id are left out, so the list can be
                // shorter than the adapter data; for example, three favorites where one lacks a
                // glyph give two entries.
                if (glyph != null && !TextUtils.isEmpty(glyph.id)) {
                    list.add(DetailsBean.newDetails(glyph.id, glyph.hanzi));
                }
            }
            // The starting id comes from the favorite this listener was built with, not from a
            // position in the collected list.
            GlyphDetailActivity.safeStart((BaseActivity) adapter.fragment.activity, this.favorite.glyph.id, "", null, false, list);
        }
    }

    public FavGlyphClickListener(FavListFragment.FavListAdapter favListAdapter, Favorite favorite) {
        this.adapter = favListAdapter;
        this.favorite = favorite;
    }
}
