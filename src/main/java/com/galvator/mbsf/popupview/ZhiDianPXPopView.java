/*
 * Builds a tooltip popup offering three orderings (hot, dynasty and other) and highlights the one
 * that matches the given default. Clicks on any of them go to a single shared listener that also
 * receives the caller's callback. The radio buttons and the popup are public fields, so the
 * listener and callers can reach them after construction.
 */
package com.galvator.mbsf.popupview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import app.popup.listener.OrderbyCheckListener;
import app.util.TooltipFactory;
import com.galvator.mbsf.R;

public class ZhiDianPXPopView {

    /**
     * Passed unchanged into the click listener; this class never calls it itself.
     */
    public interface Callback {
        void onOrderby(String orderBy);
    }

    public QMUINormalPopup popup;
    /**
     * Starts as "hot"; the constructor leaves it unchanged whatever defaultVal is.
     */
    public String orderby = "hot";

    public RadioButton hotRadio;
    public RadioButton dynastyRadio;
    public RadioButton otherRadio;

    public ZhiDianPXPopView(Context context, boolean isVertical, String defaultVal, final Callback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.popview_zhidian_px, null);
        // Vertical mode turns the inflated content a quarter turn and uses a 120 by 120 tooltip;
        // otherwise the content stays unrotated with a width of 110.
        if (isVertical) {
            view.setRotation(90);
            this.popup = TooltipFactory.createTooltip(view, 120, 120, true);
        } else {
            view.setRotation(0);
            this.popup = TooltipFactory.createTooltip(view, 110, -2, true);
        }
        this.popup.preferredDirection(1);
        this.popup.animStyle(3);

        hotRadio = view.findViewById(R.id.rb_hot);
        dynastyRadio = view.findViewById(R.id.rb_dynasty);
        otherRadio = view.findViewById(R.id.rb_other);

        // Exactly one button gets color_aef and the other two get color_8d9; a null or
        // unrecognised defaultVal falls to the last branch and highlights other.
        if ("hot".equals(defaultVal)) {
            hotRadio.setTextColor(ContextCompat.getColor(context, R.color.color_aef));
            dynastyRadio.setTextColor(ContextCompat.getColor(context, R.color.color_8d9));
            otherRadio.setTextColor(ContextCompat.getColor(context, R.color.color_8d9));
        } else if ("dynasty".equals(defaultVal)) {
            hotRadio.setTextColor(ContextCompat.getColor(context, R.color.color_8d9));
            dynastyRadio.setTextColor(ContextCompat.getColor(context, R.color.color_aef));
            otherRadio.setTextColor(ContextCompat.getColor(context, R.color.color_8d9));
        } else {
            hotRadio.setTextColor(ContextCompat.getColor(context, R.color.color_8d9));
            dynastyRadio.setTextColor(ContextCompat.getColor(context, R.color.color_8d9));
            otherRadio.setTextColor(ContextCompat.getColor(context, R.color.color_aef));
        }

        // One listener instance serves all three buttons and is built with this object, so it can
        // reach the buttons and the orderby field.
        OrderbyCheckListener orderbyCheckListener = new OrderbyCheckListener(this, callback);
        hotRadio.setOnClickListener(orderbyCheckListener);
        dynastyRadio.setOnClickListener(orderbyCheckListener);
        otherRadio.setOnClickListener(orderbyCheckListener);
    }
}
