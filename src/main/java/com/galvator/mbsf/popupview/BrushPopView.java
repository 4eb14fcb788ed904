/*
 * Builds the pen settings popup. It inflates the popup layout, marks which color option matches
 * the saved brush color, and binds the width seek bar to the saved brush width. Width is written
 * to preferences on every progress change but reaches the PaintView only when a drag ends. The
 * three color views share one BrushColorClickListener, which receives this object, the callback
 * and the inflated view. showAt displays the tooltip built at the end of the constructor.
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
import app.popup.listener.BrushColorClickListener;
import app.util.TooltipFactory;

import com.galvator.mbsf.R;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MySeekBar;
import com.galvator.mbsf.widget.pen.PaintView;

public final class BrushPopView {

    public interface Callback {
        void callback(int brushColor);
    }

    public QMUINormalPopup popupWindow;

    /**
     * Static, so each construction overwrites it from the buttonPressedColor resource for all
     * instances; refreshBrushState compares the saved color against it.
     */
    public static int selectedColor;

    public int defaultColor;


    public BrushPopView(PaintView view, final Callback callback) {
        final Context context = view.getContext();
        selectedColor = ContextCompat.getColor(context, R.color.buttonPressedColor);

        defaultColor = ContextCompat.getColor(context, R.color.white);

        View v = LayoutInflater.from(context).inflate(R.layout.popup_pen_brush, null);
        v.findViewById(R.id.more_color).setBackgroundColor(defaultColor);
        // Must follow the two color assignments above, since refreshBrushState compares the saved
        // color against defaultColor and selectedColor.
        refreshBrushState(v);
        BrushColorClickListener listener = new BrushColorClickListener(this, context, callback, v);
        v.findViewById(R.id.more_color).setOnClickListener(listener);
        v.findViewById(R.id.more_color_select).setOnClickListener(listener);
        v.findViewById(R.id.more_color_default).setOnClickListener(listener);
        MySeekBar seekBar = v.findViewById(R.id.seekBar);
        // The saved width is restored before the listener is attached, so this setProgress does
        // not write it back.
        seekBar.setProgress(MySPUtils.getBrushWidth(context));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //笔宽
                MySPUtils.putBrushWidth(context, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the final position reaches the view, so the paint width changes once per drag
            // while the preference follows every step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //笔宽
                view.setPaintWidth(seekBar.getProgress());
            }
        });
        this.popupWindow = TooltipFactory.createTooltip(v, 260, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public final void refreshBrushState(View view) {
        int brushColor = MySPUtils.getBrushColor(view.getContext());
        // Black and white both count as the default option, selectedColor checks the select
        // option, and any other color shows the curColor view instead of a check.
        if (brushColor == Color.BLACK || brushColor == defaultColor) {
            view.findViewById(R.id.more_color_default_check).setVisibility(View.VISIBLE);
            view.findViewById(R.id.more_color_select_check).setVisibility(View.GONE);
            view.findViewById(R.id.curColor).setVisibility(View.GONE);
        } else if (brushColor == selectedColor) {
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
}
