/*
 * Builds a popup for choosing the text layout, anchored to a given view, once the current
 * direction arrives as the callback value. The orientation comes from the constructor and the
 * direction from onReceiveValue, and together they choose which of four options is highlighted.
 * Each option's click is routed to the matching select method on JiziEditNewActivity, which
 * receives the popup and the clicked view.
 */
package app.listener;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;
import app.util.TooltipFactory;

import com.galvator.mbsf.activity.JiziEditNewActivity;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

public final class JiziLayoutCallback implements ValueCallback {
    public final JiziEditNewActivity activity;
    public final View anchorView;
    public final String orientation;

    public JiziLayoutCallback(JiziEditNewActivity jiziEditNewActivity, View view, String orientation) {
        this.activity = jiziEditNewActivity;
        this.anchorView = view;
        this.orientation = orientation;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        JiziEditNewActivity activity = this.activity;
        String direction = (String) obj;
        View view = View.inflate(activity.activity, 2131493163, null);
        QMUINormalPopup popView = TooltipFactory.createPopup(view, 160);
        // Shifted 12 dp upward through offsetYIfBottom, converted to pixels first.
        popView.offsetYIfBottom(ScreenUtils.dpToPx(-12));
        popView.show(anchorView);
        TextView verticalL2R = view.findViewById(2131297323);
        TextView verticalR2L = view.findViewById(2131297325);
        TextView horizontalL2R = view.findViewById(2131297329);
        TextView horizontalR2L = view.findViewById(2131297331);
        // Every option is first reset to the same base colour so only the one chosen below stands
        // out.
        verticalL2R.setTextColor(ContextCompat.getColor(activity.activity, 2131099773));
        verticalR2L.setTextColor(ContextCompat.getColor(activity.activity, 2131099773));
        horizontalL2R.setTextColor(ContextCompat.getColor(activity.activity, 2131099773));
        horizontalR2L.setTextColor(ContextCompat.getColor(activity.activity, 2131099773));
        // Quote characters are stripped, so a value arriving as V wrapped in double quotes still
        // compares equal to V.
        String currentOrientation = orientation.replaceAll("\"", "");
        String currentDirection = direction.replaceAll("\"", "");
        // Any orientation other than V counts as horizontal and any direction other than L2R as
        // right-to-left; for example orientation V with direction R2L highlights verticalR2L.
        boolean isVertical = "V".equals(currentOrientation);
        boolean isL2R = "L2R".equals(currentDirection);
        // Highlight the option matching the current layout
        if (isVertical) {
            if (isL2R) {
                verticalL2R.setTextColor(ContextCompat.getColor(activity.activity, 2131099713));
            } else {
                verticalR2L.setTextColor(ContextCompat.getColor(activity.activity, 2131099713));
            }
        } else if (isL2R) {
            horizontalL2R.setTextColor(ContextCompat.getColor(activity.activity, 2131099713));
        } else {
            horizontalR2L.setTextColor(ContextCompat.getColor(activity.activity, 2131099713));
        }
        verticalL2R.setOnClickListener(v -> activity.selectVerticalL2R(popView, v));
        verticalR2L.setOnClickListener(v -> activity.selectVerticalR2L(popView, v));
        horizontalL2R.setOnClickListener(v -> activity.selectHorizontalL2R(popView, v));
        horizontalR2L.setOnClickListener(v -> activity.selectHorizontalR2L(popView, v));
    }
}
