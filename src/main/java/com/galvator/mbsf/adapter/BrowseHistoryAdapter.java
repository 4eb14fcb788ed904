/*
 * Shows browse-history entries in a grid of CommonItemView cells. Each entry's own item type
 * selects a single-image layout (ZITIE, LINMO) or a four-cell thumbnail grid (FONT). A big-item
 * mode gives full-width cells with a title bar and, in edit mode, a checkbox per entry. Selected
 * entry ids live in the public checked set; setEdit clears that set and rebinds every row, and the
 * Runnable from setRunnable is called after each toggle.
 */
package com.galvator.mbsf.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import app.util.ColumnUtils;
import app.util.ScreenUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.BrowseHistory;
import com.galvator.mbsf.widget.CommonItemView;

import java.util.HashSet;
import java.util.Set;

public class BrowseHistoryAdapter extends MyQuickAdapter<BrowseHistory> {
    /**
     * Item type values returned by BrowseHistory.getItemType and matched in convert's switch.
     */
    public final static int ZITIE = 0;
    public final static int FONT = 1;
    public final static int LINMO = 2;
    /**
     * Ids of the entries ticked in edit mode, keyed by get_id, so one id counts once however many
     * rows share it.
     */
    public final Set<String> checked = new HashSet<>();
    /**
     * Default cell width of 108dp, replaced in the constructor when a container width is given.
     */
    private int itemW = ScreenUtils.dpToPx(108);
    /**
     * Read once at construction, so a later change to largeLabel does not affect an existing
     * adapter.
     */
    private int bottomHeight = ScreenUtils.dpToPx(MainApplication.instance.largeLabel ? 36 : 29);
    private int topVipWH = ScreenUtils.dpToPx(30);
    private int topWH = ScreenUtils.dpToPx(60);
    private boolean isEdit, isBigItem;

    @Override
    public int getItemViewType(int position) {
        // While the empty view is shown there is no data row to ask, so the superclass type is
        // used instead.
        return hasEmptyView() ? super.getItemViewType(position) : getData().get(position).getItemType();
    }

    public BrowseHistoryAdapter(boolean isBigItem, int containerWidth) {
        super(R.layout.item_grid_thumb);
        this.isBigItem = isBigItem;
        if (containerWidth > 0) {
            // Only a positive width is used. Zero or less keeps the 108dp default.
            itemW = ColumnUtils.getItemWidth(containerWidth);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, BrowseHistory item) {
        CommonItemView civ = helper.getView(R.id.item_grid_civ);
        ViewGroup.LayoutParams layoutParams = civ.getLayoutParams();
        if (isBigItem) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The top area takes the full width and is itemW tall.
            civ.setTopSize(ViewGroup.LayoutParams.MATCH_PARENT, itemW);
            civ.setBottomSize(layoutParams.width, bottomHeight);
            // The click toggles this entry's id in checked and then tells the callback. The
            // checkbox state passed in comes from the set, so a rebind shows the right tick.
            civ.setCheckable(isEdit, checked.contains(item.get_id()), v -> {
                        if (checked.contains(item.get_id())) {
                            checked.remove(item.get_id());
                        } else {
                            checked.add(item.get_id());
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    });
        } else {
            // Small mode uses fixed square thumbnails with no bottom bar and no checkbox.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            civ.setCheckBorder(true, 0.5f, R.color.gray);
            civ.setVipSize(topVipWH);
            civ.setTopSize(topWH, topWH);
            civ.setBottomSize(0, 0);
        }

        // Types other than the three constants leave the cell sized but without content.
        switch (helper.getItemViewType()) {
            case ZITIE:
            case LINMO:
                civ.setRowColumnCount(1);
                // The VIP badge is hidden only when free is exactly "1". A null free still shows
                // it.
                civ.setVipVisible(!"1".equals(item.free));
                civ.loadSingleImage(item.cover_url);
                String titleStr = item.name;
                if (item.subtitle != null && !item.subtitle.equals("")) {
                    // A non-empty subtitle goes on a second line of the title.
                    titleStr += "\n" + item.subtitle;
                }
                // The colour is picked in order: zitie_hd equal to "1" uses theme_dark, then video
                // equal to 1 uses vip, otherwise black.
                civ.setTitle(titleStr, item.zitie_hd != null && item.zitie_hd.equals("1") ? R.color.theme_dark :
                        (item.video == 1 ? R.color.vip : R.color.black));
                civ.setAuthor("", 0);
                break;
            case FONT:
                civ.setRowColumnCount(4);
                // The author is cut to three characters, so "abcde" shows as "abc". Null or empty
                // shows nothing.
                civ.setAuthor(TextUtils.isEmpty(item.author) ? "" : item.author.length() > 3 ? item.author.substring(0, 3) : item.author, 0);
                civ.setVipVisible(!"1".equals(item.free));
                civ.setTitle(item.name, 0);
                // Grid cells use itemW in big mode and the 60dp thumbnail size otherwise.
                civ.bindGrid(item.thumbs, isBigItem ? itemW : topWH);
                break;
        }
    }

    private Runnable callback;

    public void setRunnable(Runnable callback) {
        this.callback = callback;
    }

    public final void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        checked.clear();
        // Rebinds every row so all checkboxes appear or vanish together and show the just-cleared
        // selection.
        notifyItemRangeChanged(0, getData().size());
    }
}
