/*
 * Builds a color and alpha popup for one or more TouchImageViews. It marks which color option
 * matches the saved comp color, wires three color views to their own listener classes, and binds
 * the seek bar to the saved comp alpha. Alpha is saved on every progress change and is pushed to
 * every image as a 0-255 value when a drag ends.
 */
package com.galvator.mbsf.popupview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import app.popup.listener.CompColorClickListener;
import app.popup.listener.CompDefaultColorClickListener;
import app.popup.listener.CompRedColorClickListener;
import app.util.TooltipFactory;

import com.galvator.mbsf.R;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MySeekBar;
import com.galvator.mbsf.widget.TouchImageView;

public final class CompPopView {

    public int defaultColor;

    public QMUINormalPopup popupWindow;

    /**
     * With no images the constructor returns at once: nothing is inflated, defaultColor stays 0
     * and popupWindow stays null, so showAt and dismiss then do nothing.
     */
    public CompPopView(final Callback callback, final TouchImageView... images) {
        if (images.length == 0) {
            return;
        }
        // The context comes from the first image only.
        final Context context = images[0].getContext();
        defaultColor = ContextCompat.getColor(context, R.color.white);

        View v = LayoutInflater.from(context).inflate(R.layout.popup_comp, null);
        v.findViewById(R.id.more_color).setBackgroundColor(defaultColor);
        // Runs after defaultColor is set because updateCompState compares against it.
        updateCompState(v);
        // Each color view has its own listener class, and all three get this popup, the callback
        // and the inflated view.
        v.findViewById(R.id.more_color).setOnClickListener(new CompColorClickListener(this, context, callback, v));
        v.findViewById(R.id.more_color_select).setOnClickListener(new CompRedColorClickListener(this, context, callback, v));
        v.findViewById(R.id.more_color_default).setOnClickListener(new CompDefaultColorClickListener(this, context, callback, v));
        MySeekBar seekbar = v.findViewById(R.id.seekBar);
        // Restored before the listener is attached, so this call is not saved back.
        seekbar.setProgress(MySPUtils.getCompAlpha(context));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MySPUtils.putCompAlpha(context, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Progress is scaled to paint alpha with integer math, multiplying before dividing: 50
            // gives 50*255/100 = 127, and 100 gives 255.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (TouchImageView image : images) {
                    image.setPaintAlpha(seekBar.getProgress() * 255 / 100);
                }
            }
        });
        this.popupWindow = TooltipFactory.createTooltip(v, 260, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public final void updateCompState(View view) {
        int compColor = MySPUtils.getCompColor(view.getContext());
        // Black or white checks the default option, exactly Color.RED checks the select option,
        // and any other saved color shows the curColor view.
        if (compColor == Color.BLACK || compColor == defaultColor) {
            view.findViewById(R.id.more_color_default_check).setVisibility(View.VISIBLE);
            view.findViewById(R.id.more_color_select_check).setVisibility(View.GONE);
            view.findViewById(R.id.curColor).setVisibility(View.GONE);
        } else if (compColor == Color.RED) {
            view.findViewById(R.id.more_color_default_check).setVisibility(View.GONE);
            view.findViewById(R.id.more_color_select_check).setVisibility(View.VISIBLE);
            view.findViewById(R.id.curColor).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.more_color_default_check).setVisibility(View.GONE);
            view.findViewById(R.id.more_color_select_check).setVisibility(View.GONE);
            view.findViewById(R.id.curColor).setVisibility(View.VISIBLE);
        }
    }

    public void showAt(View anchor) {
        if (popupWindow != null) {
            popupWindow.show(anchor);
        }
    }

    public interface Callback {
        void callback(int color);
    }
}
