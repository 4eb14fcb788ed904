/*
 * Builds a QMUI popup holding two checkboxes whose starting states come from PreferenceStore: the
 * big-item box defaults to checked, and the order box is checked only when the stored value equals
 * "video" (default "hot"). Change events go to two listener objects that get this view and the
 * caller's Callback. Keys come from getBigItemKey and getOrderbyKey, so position and fixedKeys are
 * set before the boxes are read.
 */
package com.galvator.mbsf.popupview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.galvator.mbsf.R;

import app.popup.listener.BigItemCheckedListener;
import app.popup.listener.VideoOrderCheckedListener;
import app.util.PreferenceStore;
import app.util.TooltipFactory;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

/**
 * Popup with two switches: big item display and ordering by "video" (default "hot").
 * Both settings are stored per position, or under fixed keys.
 */
public class ZhiDianBVPopView {

    public int position;
    public Context context;
    public boolean fixedKeys;
    public QMUINormalPopup popupWindow;

    public ZhiDianBVPopView(Context context, int position, boolean fixedKeys, boolean vertical, Callback callback) {
        this.position = position;
        this.context = context;
        this.fixedKeys = fixedKeys;
        View view = LayoutInflater.from(context).inflate(R.layout.zhidian_bv_popview, null);
        // When vertical, the content is rotated 90 degrees and the two size arguments swap places,
        // so the 120 value applies to the other dimension.
        if (vertical) {
            view.setRotation(90);
            popupWindow = TooltipFactory.newTooltipBuilder(view, -2, 120, true);
        } else {
            view.setRotation(0);
            popupWindow = TooltipFactory.newTooltipBuilder(view, 120, -2, true);
        }
        popupWindow.preferredDirection(1);
        popupWindow.animStyle(2);
        CheckBox bigitem = view.findViewById(R.id.bigitem);
        CheckBox orderby = view.findViewById(R.id.orderby);
        // The stored value is cast to boolean, so a value of another type under this key would
        // make the cast fail.
        bigitem.setChecked((boolean) PreferenceStore.get(this.context, getBigItemKey(), true));
        bigitem.setOnCheckedChangeListener(new BigItemCheckedListener(this, callback));
        orderby.setChecked("video".equals((String) PreferenceStore.get(this.context, getOrderbyKey(), "hot")));
        orderby.setOnCheckedChangeListener(new VideoOrderCheckedListener(this, callback));
    }

    /**
     * With fixedKeys every instance shares one key; otherwise the key is per position, e.g.
     * position 3 gives isBigItem3.
     */
    public final String getBigItemKey() {
        if (fixedKeys) return "jiziselectpopview_isbigitem";
        return "isBigItem" + position;
    }

    /**
     * Same scheme as the big-item key; position 3 gives key_zidian_orderby3.
     */
    public final String getOrderbyKey() {
        if (fixedKeys) return "jiziselectpopview_isvideo";
        return "key_zidian_orderby" + position;
    }

    public interface Callback {
        void onBigImg(boolean flag);

        void onOrderby(String key);
    }

}
