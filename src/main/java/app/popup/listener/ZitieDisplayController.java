/*
 * Reflects the saved copybook settings on a panel's views: the color and stroke-type options are
 * marked selected by comparing them with the stored value, and the traditional/simplified choice
 * is refreshed by a separate static method. It also hides the settings panel, checks a radio
 * button on request and exposes the host that switches between traditional and simplified text.
 */
package app.popup.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

import app.util.PreferenceStore;
import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.TouchImageView;

/**
 * 字帖显示设置面板（颜色 / 笔型 / 繁简）。选择保存在 PreferenceStore 的
 * zitie_setting_color、zitie_setting_type、zitie_setting_fanjian 下，
 * 有 imageView 时同时作用到图上，繁简切换交给 zitieHost（字帖页面）。
 */
public class ZitieDisplayController {

    /**
     * 显示字帖的页面：切换繁体/简体。
     */
    public interface ZitieHost {
        void switchTradAndSimp(boolean trad);

        void switchTradAndSimp(boolean trad, boolean reload);
    }

    // 红色
    public static int presetColor = Color.RED;
    // 其他颜色
    public static int fallbackColor = Color.GRAY;

    public final Context context;
    public final int defaultColor;
    public final View settingPanel;
    public final RadioGroup simpTradGroup;
    public final TouchImageView imageView;
    private final ZitieHost zitieHost;

    public ZitieDisplayController(Context context, View settingPanel, RadioGroup simpTradGroup,
                                  TouchImageView imageView, ZitieHost zitieHost, int defaultColor) {
        this.context = context;
        this.settingPanel = settingPanel;
        this.simpTradGroup = simpTradGroup;
        this.imageView = imageView;
        this.zitieHost = zitieHost;
        this.defaultColor = defaultColor;
    }

    public ZitieHost getZitieHost() {
        return zitieHost;
    }

    public void dismiss() {
        settingPanel.setVisibility(View.GONE);
    }

    // 由外部（底部弹窗的繁简开关）选中繁/简
    public void onChecked(int radioId) {
        // Without a radio group the call does nothing; checking a button also fires the group's
        // own change listener.
        if (simpTradGroup != null) {
            simpTradGroup.check(radioId);
        }
    }

    // 按保存的颜色标出选中的色块
    public void updateColorSelection(View panel) {
        int color = (int) PreferenceStore.get(panel.getContext(), "zitie_setting_color", defaultColor);
        // With nothing saved, the default color marks the black swatch; a saved Color.RED marks
        // the red one, and any other color marks neither.
        panel.findViewById(R.id.view_paint_color_black).setSelected(color == defaultColor);
        panel.findViewById(R.id.view_paint_color_red).setSelected(color == presetColor);
    }

    // 按保存的笔型标出选中的一项（0、1、其他为 2）
    public void updateTypeSelection(View panel) {
        int type = (int) PreferenceStore.get(panel.getContext(), "zitie_setting_type", 0);
        // Any value other than 0 or 1, such as 2, leaves both options unselected.
        panel.findViewById(R.id.tv_zitie_setting_j1).setSelected(type == 0);
        panel.findViewById(R.id.tv_zitie_setting_j2).setSelected(type == 1);
    }

    // 按保存的繁简设置刷新面板上的选项（0 为繁体 cb_1）
    public static void refreshPanel(View panel) {
        int fanjian = (int) PreferenceStore.get(panel.getContext(), "zitie_setting_fanjian", 1);
        // The default is 1, so with nothing saved cb_1 stays unselected.
        panel.findViewById(R.id.cb_1).setSelected(fanjian == 0);
    }
}
