/*
 * Builds a sort-and-filter popup for a character list. It holds a tab row of sort orders, a
 * radio-group filter, and three sort fields (stroke, pinyin, radical) whose labels and highlight
 * come from stored preferences. The constructor restores the saved tab and filter, wires the
 * listeners, paints the sort fields through refreshSortViews and creates the popup last; showAt
 * and dismiss act on that popup. saveSort stores a new order and label, repaints, then runs
 * refreshCallback. showIndexPicker opens a second popup with a grid of stroke counts or letters,
 * and the two adapters list group keys and the entries of the chosen group from dataGroups.
 */
package com.galvator.mbsf.popupview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.popup.listener.RightItemClickListener;
import app.popup.listener.SortTabEntry;
import app.popup.listener.SortTabSelectListener;
import app.popup.listener.ZiLibFilterClickListener;
import app.popup.listener.ZiListFjCheckedListener;
import app.popup.listener.ZiListItemClickListener;
import app.util.PreferenceStore;
import app.util.ScreenUtils;
import app.util.TooltipFactory;
import app.support.outline.helper.StringBuilders;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZiLibZiListPopView {

    public QMUINormalPopup popupWindow;

    public View contentView;
    public Context context;

    public TextView pinyinView;
    public TextView radicalView;
    public TextView strokeView;
    public QMUINormalPopup popup;
    /**
     * Each map links a group key to a List of entries; stored as given and read on every
     * LeftAdapter item click.
     */
    public List<Map> dataGroups;

    /**
     * Optional; run at the end of saveSort, after the sort views are repainted.
     */
    public Runnable refreshCallback;
    /**
     * Tab label to order value; insertion order fixes both the tab order and the index search
     * below, so freq is tab 0 and time, when present, is tab 5.
     */
    public Map<String, String> sortOptions = new LinkedHashMap<>();
    public View anchorView;

    public ZiLibZiListPopView(View view, List<Map> dataGroups, boolean isAll, boolean isMonk) {
        this.anchorView = view;
        this.dataGroups = dataGroups;
        this.context = view.getContext();
        this.contentView = LayoutInflater.from(context).inflate(R.layout.popview_zilib_zilist, null);

        CommonTabLayout tabLayout = contentView.findViewById(R.id.tabLayout);
        TextView radicalTitle = contentView.findViewById(R.id.tv_title_bs);
        radicalTitle.setTextColor(ContextCompat.getColor(context, isMonk ? R.color.color_ccc : R.color.color_8d9));

        RadioGroup radioGroup = contentView.findViewById(R.id.rg_fj_rg);
        // The time order and the separate _all preference key are used only when both flags are
        // set.
        boolean isNeedTime = isAll && isMonk;

        sortOptions.put("字频", "freq");
        sortOptions.put("拼音", "pinyin");
        sortOptions.put("笔画", "stroke");
        sortOptions.put("部首", "radical");
        sortOptions.put("编号", "no");
        if (isNeedTime) {
            sortOptions.put("时间", "time");
        }

        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String label : sortOptions.keySet()) {
            entities.add(new SortTabEntry(this, label));
        }
        tabLayout.setOnTabSelectListener(new SortTabSelectListener(this, isNeedTime));
        tabLayout.setTabData(entities);

        // Example: a saved stroke stops the search at index 2, while a saved time with isNeedTime
        // false is never matched.
        String sxV = isNeedTime
                ? (String) PreferenceStore.get(context, "key_zilib_zilist_px_all", "freq")
                : (String) PreferenceStore.get(context, "key_zilib_zilist_px", "freq");
        int index = 0;
        boolean found = false;
        for (String value : sortOptions.values()) {
            if (value.equals(sxV)) {
                found = true;
                break;
            }
            index++;
        }
        // an unknown saved order selects the first tab
        tabLayout.setCurrentTab(found ? index : 0);

        // The listener is attached before clearCheck and check, so the restored choice is also
        // reported to it; an empty stored value checks rb_fj_a, "s" checks rb_fj_s and any other
        // value checks rb_fj_r.
        radioGroup.setOnCheckedChangeListener(new ZiListFjCheckedListener(this));
        String val = (String) PreferenceStore.get(context, "key_zilib_zilist_fj", "");
        radioGroup.clearCheck();
        radioGroup.check(TextUtils.isEmpty(val) ? R.id.rb_fj_a
                : "s".equals(val) ? R.id.rb_fj_s : R.id.rb_fj_r);
        // In monk mode the filter stays visible but locked; each child is cast to RadioButton, so
        // the group must hold nothing else.
        if (isMonk) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(false);
                ((RadioButton) radioGroup.getChildAt(i))
                        .setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
                if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                    ((RadioButton) radioGroup.getChildAt(i))
                            .setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_ccc)));
                }
            }
        }

        // These must be assigned before refreshSortViews runs, since it writes into them.
        strokeView = contentView.findViewById(R.id.tv_px_stroke);
        pinyinView = contentView.findViewById(R.id.tv_px_pinyin);
        radicalView = contentView.findViewById(R.id.tv_px_radical);

        // clickListener is declared at the end of the class, but field initialisers run before the
        // constructor body, so it is already set here; it receives this object while construction
        // is still in progress.
        contentView.findViewById(R.id.lay_px_stroke).setOnClickListener(clickListener);
        contentView.findViewById(R.id.lay_px_pinyin).setOnClickListener(clickListener);
        contentView.findViewById(R.id.lay_px_radical).setOnClickListener(clickListener);
        refreshSortViews();

        // Created last; dismiss and showAt do nothing while this is null.
        popupWindow = TooltipFactory.createTooltipWrapHeight(contentView, 300);
        popupWindow.preferredDirection(QMUINormalPopup.DIRECTION_CENTER_IN_SCREEN);
        popupWindow.animStyle(QMUINormalPopup.ANIM_GROW_FROM_LEFT);
        popupWindow.offsetYIfBottom(ScreenUtils.dpToPx(-23));
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The view given at construction wins; pui is used only if anchorView has since been set to
     * null.
     */
    public void showAt(View pui) {
        if (popupWindow != null) {
            if (anchorView != null) {
                popupWindow.show(anchorView);
            } else {
                popupWindow.show(pui);
            }
        }
    }

    /**
     * Left column of group keys; mPos is the highlighted row and starts at the first.
     */
    public class LeftAdapter extends MyQuickAdapter<String> {
        public final RightAdapter mRightAdapter = new RightAdapter();
        private static final String KEY_ALL = "全部";
        private int mPos = 0;

        public LeftAdapter() {
            super(R.layout.item_xhzy_left);
            // Clicking the row already selected does nothing; otherwise every row is rebound so
            // convert moves the highlight, then the right column is refilled.
            setOnItemClickListener((adapter, view, i) -> {
                if (mPos != i) {
                    mPos = i;
                    notifyDataSetChanged();
                    handleItemClick(getItem(i));
                }
            });
        }

        /**
         * For the all key, the entries of every group in every map are joined in map order; any
         * other key takes the list from the first map that has it, as is. A key found nowhere
         * yields an empty list.
         */
        public final void handleItemClick(String key) {
            List items = new ArrayList();
            for (Map map : dataGroups) {
                if (KEY_ALL.equals(key)) {
                    for (Object obj : map.values()) {
                        items.addAll((List) obj);
                    }
                } else if (map.containsKey(key)) {
                    items = (List) map.get(key);
                    break;
                }
            }
            mRightAdapter.setNewData(items);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item);
            // Only the row at mPos gets the bottom-border drawable and color_f5d; the others get a
            // plain color_df0 background.
            if (helper.getLayoutPosition() == mPos) {
                helper.setBackgroundResource(R.id.tv_name, R.drawable.dtl_border_bottom);
                tv_name.setTextColor(ContextCompat.getColor(context, R.color.color_f5d));
            } else {
                helper.setBackgroundColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_df0));
                tv_name.setTextColor(ContextCompat.getColor(context, R.color.color_8d9));
            }
        }
    }

    public class RightAdapter extends MyQuickAdapter<String> {
        /**
         * Outer instance exposed for RightItemClickListener, which is given this adapter.
         */
        public final ZiLibZiListPopView popView = ZiLibZiListPopView.this;

        public RightAdapter() {
            super(R.layout.item_xhzy_left);
            setOnItemClickListener(new RightItemClickListener(this));
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item);
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.color_aef));
        }
    }

    /**
     * The order goes under key_zilib_zilist_sx and the label under key_zilib_zilist_sxv, the two
     * keys refreshSortViews reads back.
     */
    public final void saveSort(String sxv, String order) {
        PreferenceStore.put(context, "key_zilib_zilist_sx", order);
        PreferenceStore.put(context, "key_zilib_zilist_sxv", sxv);
        refreshSortViews();
        if (refreshCallback != null) {
            refreshCallback.run();
        }
    }

    /**
     * Sets the label, then matches text and arrow tint: color_aef with item_down_blue_arrow when
     * selected, color_ccc with item_down_arrow otherwise.
     */
    public final void updateSortItem(boolean selected, TextView view, String text, ImageView icon) {
        view.setText(text);
        if (selected) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_aef));
            icon.setImageResource(R.mipmap.item_down_blue_arrow);
            icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_aef)));
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_ccc));
            icon.setImageResource(R.mipmap.item_down_arrow);
            icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_ccc)));
        }
    }

    /**
     * Only the field named by the stored order can be selected, and only when a label is stored,
     * which then replaces its default. Example: sx pinyin with sxV A shows A selected on the
     * pinyin field; with an empty sxV all three show their defaults unselected. The stroke and
     * unknown branches fall through to reset pinyin and radical; the other two return since they
     * already set all three.
     */
    public final void refreshSortViews() {
        String sx = (String) PreferenceStore.get(context, "key_zilib_zilist_sx", "");
        String sxV = (String) PreferenceStore.get(context, "key_zilib_zilist_sxv", "");
        if ("stroke".equals(sx)) {
            updateSortItem(!TextUtils.isEmpty(sxV),
                    strokeView,
                    TextUtils.isEmpty(sxV) ? "笔画" : sxV,
                    contentView.findViewById(R.id.iv_px_stroke));
        } else if ("pinyin".equals(sx)) {
            updateSortItem(false, strokeView, "笔画", contentView.findViewById(R.id.iv_px_stroke));
            updateSortItem(!TextUtils.isEmpty(sxV),
                    pinyinView,
                    TextUtils.isEmpty(sxV) ? "拼音" : sxV,
                    contentView.findViewById(R.id.iv_px_pinyin));
            updateSortItem(false, radicalView, "部首", contentView.findViewById(R.id.iv_px_radical));
            return;
        } else if ("radical".equals(sx)) {
            updateSortItem(false, strokeView, "笔画", contentView.findViewById(R.id.iv_px_stroke));
            updateSortItem(false, pinyinView, "拼音", contentView.findViewById(R.id.iv_px_pinyin));
            updateSortItem(!TextUtils.isEmpty(sxV),
                    radicalView,
                    TextUtils.isEmpty(sxV) ? "部首" : sxV,
                    contentView.findViewById(R.id.iv_px_radical));
            return;
        } else {
            updateSortItem(false, strokeView, "笔画", contentView.findViewById(R.id.iv_px_stroke));
        }
        updateSortItem(false, pinyinView, "拼音", contentView.findViewById(R.id.iv_px_pinyin));
        updateSortItem(false, radicalView, "部首", contentView.findViewById(R.id.iv_px_radical));
    }

    public final void showIndexPicker(View anchor, boolean isStrokeMode) {
        View ptContentView = LayoutInflater.from(context).inflate(R.layout.popview_px_pt, null);
        QMUINormalPopup pterdialog = TooltipFactory.createTooltip(ptContentView, 226, 220, true);
        pterdialog.preferredDirection(1);
        pterdialog.offsetYIfBottom(ScreenUtils.dpToPx(6));

        // The target rect collapses to one point: x comes from measureOffset with the anchor's
        // screen x, and y is 6 dp below the anchor's screen y.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect offsetRect = new Rect();
        offsetRect.left = StringBuilders.measureOffset(anchor, 2, location[0]);
        offsetRect.top = location[1] + ScreenUtils.dpToPx(6);
        offsetRect.right = offsetRect.left;
        offsetRect.bottom = offsetRect.top;
        ptContentView.findViewById(R.id.tv_pt_jsq).setVisibility(View.GONE);

        // The cast requires the grid's parent to be a LinearLayout.
        GridView gridView = ptContentView.findViewById(R.id.version_gridview);
        ((LinearLayout.LayoutParams) gridView.getLayoutParams()).setMargins(0, 0, 0, 0);

        final ArrayList<String> data = new ArrayList<>();
        final String[] strArr = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
        // Stroke mode lists 1 to 24; otherwise the 23 letters of strArr, which skip I, U and V.
        if (isStrokeMode) {
            for (int i = 1; i <= 24; i++) {
                data.add(String.valueOf(i));
            }
        } else {
            for (int i = 0; i < strArr.length; i++) {
                data.add(strArr[i]);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                R.layout.share_ver_grid_item,
                data);
        // The listener gets the same list that backs the adapter, so grid positions line up with
        // its entries, plus the picker popup.
        ZiListItemClickListener itemClickListener = new ZiListItemClickListener(this, isStrokeMode, data, pterdialog);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        // Shown against anchorView, not the anchor argument, which only supplies the offset point.
        pterdialog.show(anchorView, offsetRect.left, offsetRect.top, offsetRect.right, offsetRect.bottom);
    }

    /**
     * Shared by the three sort fields.
     */
    public final View.OnClickListener clickListener = new ZiLibFilterClickListener(this);

}
