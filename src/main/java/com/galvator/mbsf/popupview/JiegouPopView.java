/*
 * Builds a popup with two grids of choices, one for the six layoutKeys and one for the six
 * surroundKeys. Each key is looked up in symbolLabels to get a Unicode symbol and a Chinese label;
 * the first grid shows both and the second shows only the symbol. Clicks in either grid go to a
 * LayoutKeyClickListener holding this popup, and the public callback field is left for the caller
 * to set. showAt anchors the tooltip using the anchor view's rectangle.
 */
package com.galvator.mbsf.popupview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import app.popup.listener.LayoutKeyClickListener;
import app.util.RecyclerLayouts;
import app.util.ScreenUtils;
import app.util.TooltipFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.widget.GridItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class JiegouPopView {

    public interface JiegouCallback {
        void OnItemClickListener(String label, String symbol);
    }

    /**
     * Array order is the display order of the first grid. Every key needs an entry in
     * symbolLabels, because convert reads from the looked-up map without a null check.
     */
    public String[] layoutKeys = {"lr", "lmr", "si", "tb", "tmb", "fc"};

    public String[] surroundKeys = {"lbhc", "lthc", "thc", "rthc", "lhc", "bhc"};

    /**
     * Maps each key to a two-entry map made by createEntry, which both adapters' convert methods
     * read.
     */
    public Map<String, Map<String, String>> symbolLabels;

    public QMUINormalPopup popup;


    public JiegouPopView(final Context context) {
        // Filled before the adapters receive data, since binding items calls convert, which reads
        // this map.
        symbolLabels = new HashMap<>();
        symbolLabels.put("lr", createEntry("\u2FF0", "左右"));
        symbolLabels.put("lmr", createEntry("\u2FF2", "左中右"));
        symbolLabels.put("si", createEntry("\u2FFB", "独体字"));
        symbolLabels.put("tb", createEntry("\u2FF1", "上下"));
        symbolLabels.put("tmb", createEntry("\u2FF3", "上中下"));
        symbolLabels.put("fc", createEntry("\u2FF4", "全包围"));
        symbolLabels.put("lbhc", createEntry("\u2FFA", "左下半包围"));
        symbolLabels.put("lthc", createEntry("\u2FF8", "左上半包围"));
        symbolLabels.put("thc", createEntry("\u2FF5", "上半包围"));
        symbolLabels.put("rthc", createEntry("\u2FF9", "右上半包围"));
        symbolLabels.put("lhc", createEntry("\u2FF7", "左半包围"));
        symbolLabels.put("bhc", createEntry("\u2FF6", "下半包围"));

        View popView = LayoutInflater.from(context).inflate(R.layout.popup_jiegou, null);
        popup = TooltipFactory.newTooltipBuilder(popView, 250, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.preferredDirection(1);
        popup.offsetYIfBottom(ScreenUtils.dpToPx(6));

        RecyclerView right = popView.findViewById(R.id.right);
        RecyclerView right2 = popView.findViewById(R.id.right2);

        RecyclerLayouts.attachFixedGrid(context, right, 3);
        RecyclerLayouts.attachFixedGrid(context, right2, 3);

        // Decorations are added only when none exist, so running this setup again on the same list
        // would not stack a second set of dividers.
        if (right.getItemDecorationCount() == 0) {
            Resources res = context.getResources();
            int color = ContextCompat.getColor(context, R.color.dividerColorT);
            int divideWidth = res.getDimensionPixelSize(R.dimen.subDividerWidth);
            int divideHeight = res.getDimensionPixelSize(R.dimen.subDividerWidth);
            int strokeColor = ContextCompat.getColor(context, R.color.dividerColor);
            right.addItemDecoration(new GridItemDecoration(divideWidth, divideHeight, 0, strokeColor, true, null));
        }

        if (right2.getItemDecorationCount() == 0) {
            Resources res = context.getResources();
            int color = ContextCompat.getColor(context, R.color.dividerColorT);
            int divideWidth = res.getDimensionPixelSize(R.dimen.subDividerWidth);
            int divideHeight = res.getDimensionPixelSize(R.dimen.subDividerWidth);
            // Same setup as the first grid except the stroke color, which here is dividerColorT
            // instead of dividerColor.
            int strokeColor = ContextCompat.getColor(context, R.color.dividerColorT);
            right2.addItemDecoration(new GridItemDecoration(divideWidth, divideHeight, 0, strokeColor, true, null));
        }

        BaseQuickAdapter<String, BaseViewHolder> adapter = new RightAdapter();
        BaseQuickAdapter<String, BaseViewHolder> adapter2 = new RightAdapter2();
        right.setAdapter(adapter);
        right2.setAdapter(adapter2);
        // Data is set after both adapters are attached; Arrays.asList gives fixed-size lists
        // backed by the key arrays.
        adapter.setNewData(Arrays.asList(layoutKeys));
        adapter2.setNewData(Arrays.asList(surroundKeys));
    }

    /**
     * Stores the two strings under the fixed keys "symbol" and "label", the only keys the adapters
     * read.
     */
    public static Map<String, String> createEntry(String symbol, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("symbol", symbol);
        map.put("label", label);
        return map;
    }

    /**
     * Public and never assigned here, so it stays null until the caller sets it.
     */
    public JiegouCallback callback;

    public void showAt(View anchor) {
        if (popup != null) {
            // The rectangle from ScreenUtils.getViewRect is passed to the popup as left, top,
            // right and bottom.
            Rect rect = ScreenUtils.getViewRect(anchor);
            popup.show(anchor, rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public class RightAdapter extends MyQuickAdapter<String> {
        public final JiegouPopView popView = JiegouPopView.this;

        public RightAdapter() {
            super(R.layout.item_jiegou_disc);
            // Both grids use the same listener class, built with the outer popup.
            setOnItemClickListener(new LayoutKeyClickListener(JiegouPopView.this));
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            // A key missing from symbolLabels gives a null entry here, and the next line then
            // throws.
            Map<String, String> entry = symbolLabels.get(item);
            holder.setText(R.id.item_label, entry.get("label"));
            holder.setText(R.id.item_symbol, entry.get("symbol"));
        }

    }

    /**
     * Surround-key grid. Only the symbol text is filled in, and the label view is hidden with
     * setGone(…, true) instead of getting text.
     */
    public class RightAdapter2 extends MyQuickAdapter<String> {
        public final JiegouPopView popView = JiegouPopView.this;

        public RightAdapter2() {
            super(R.layout.item_jiegou_disc);
            setOnItemClickListener(new LayoutKeyClickListener(JiegouPopView.this));
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            Map<String, String> entry = symbolLabels.get(item);
            holder.setGone(R.id.item_label, true);
            holder.setText(R.id.item_symbol, entry.get("symbol"));
        }


    }
}
