/*
 * Builds a settings panel for a MarkView with three color swatches, an alpha slider and a grid of
 * ten paint-type previews, wrapped in a QMUI popup. Swatch clicks go to separate listener classes
 * that persist a color through MySPUtils, paint the MarkView, then call updateSelection and
 * dismiss on this object. The grid uses PaintTypeItemClickListener. updateSelection and the grid
 * adapter both read the stored GX color and type back from MySPUtils, so that storage is the state
 * shared between the panel and its listeners.
 */
package app.popup.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.util.TooltipFactory;
import app.support.outline.helper.StringBuilders;

import com.galvator.mbsf.R;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.CropView;
import com.galvator.mbsf.widget.MarkView;
import com.galvator.mbsf.widget.MySeekBar;

/**
 * 选择画笔颜色
 */
public final class PaintColorPopup {

    /**
     * Resource color read once in the constructor; it fills the black swatch, is the value
     * PaintColorMarkClickListener stores, and is one of the two values that select iv_red_color in
     * updateSelection.
     */
    public int paintColor;
    /**
     * Stays null if creating the popup throws; dismiss and showAt check for null before using it.
     */
    public com.qmuiteam.qmui.widget.popup.QMUINormalPopup popup;

    public PaintColorPopup(MarkView markView) {
        final Context context = markView.getContext();
        paintColor = ContextCompat.getColor(context, 2131099684);
        final View markPanel = LayoutInflater.from(context).inflate(2131493165, null);
        markPanel.findViewById(R.id.view_paint_color_black).setBackgroundColor(paintColor);
        // The marks are set from the stored color before any listener is attached, so the panel
        // opens showing the current choice.
        updateSelection(markPanel);
        // Each swatch listener gets markPanel as its target so updateSelection can reset all three
        // marks after a click; the red swatch is bound to BlackPaintClickListener, which stores
        // -65536.
        markPanel.findViewById(R.id.view_paint_color_black).setOnClickListener(new PaintColorMarkClickListener(this, context, markView, markPanel));
        markPanel.findViewById(R.id.view_paint_color_red).setOnClickListener(new BlackPaintClickListener(this, context, markView, markPanel));
        markPanel.findViewById(R.id.view_paint_color_default).setOnClickListener(new DefaultPaintColorClickListener(this, context, markView, markPanel));

        // 透明度
        final MySeekBar sb_alpha = markPanel.findViewById(R.id.mySeekBar);
        // The slider starts at the stored alpha, and every progress change writes the new value
        // back to storage.
        sb_alpha.setProgress(MySPUtils.getGXPaintAlpha(context));
        sb_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MySPUtils.putGXPaintAlpha(context, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The MarkView is changed only when the drag ends: progress 0 disables it, and
                // alpha is scaled with integer math, e.g. 50 gives 50*255/100 = 127.
                markView.setEnabled(seekBar.getProgress() > 0);
                markView.setPaintAlpha(seekBar.getProgress() * 255 / 100);
            }
        });

        final GridView gridView = markPanel.findViewById(R.id.gridView);
        gridView.setAdapter(new ColorGridAdapter(context));
        gridView.setOnItemClickListener(new PaintTypeItemClickListener(this, context, markView));
        try {
            // Any Throwable here is caught and dropped, leaving popup null; dismiss and showAt
            // then do nothing.
            popup = ((TooltipFactory) null).createTooltip(markPanel, 260, 216, true);
        } catch (Throwable e) {
            // the popup stays unset when it cannot be created
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Sets three check marks inside parentView from the stored color. -16777216 or paintColor
     * shows iv_red_color, -65536 shows iv_default_color, and any other value hides both and shows
     * iv_diy_color. The first two branches fall through to hide iv_diy_color, while the third
     * returns early so that mark stays visible. parentView must contain all three ids.
     */
    public final void updateSelection(View parentView) {
        final int color = MySPUtils.getGXPaintColor(parentView.getContext());
        if (color == -16777216 || color == paintColor) {
            StringBuilders.setViewVisibilities(parentView, R.id.iv_red_color, View.VISIBLE,
                    R.id.iv_default_color, View.GONE);
        } else if (color == -65536) {
            StringBuilders.setViewVisibilities(parentView, R.id.iv_red_color, View.GONE,
                    R.id.iv_default_color, View.VISIBLE);
        } else {
            StringBuilders.setViewVisibilities(parentView, R.id.iv_red_color, View.GONE,
                    R.id.iv_default_color, View.GONE);
            parentView.findViewById(R.id.iv_diy_color).setVisibility(View.VISIBLE);
            return;
        }

        parentView.findViewById(R.id.iv_diy_color).setVisibility(View.GONE);
    }

    public void showAt(View anchor) {
        if (popup != null) {
            popup.show(anchor);
        }
    }

    /**
     * Adapter for the paint-type grid; each cell previews one entry of colors in a CropView and
     * highlights the type that is currently stored.
     */
    public final class ColorGridAdapter extends BaseAdapter {

        /**
         * Paint types by position; getView indexes this array by position and getCount returns its
         * length, so the grid has ten cells.
         */
        public final int[] colors = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

        public final Context context;

        public ColorGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object getItem(int position) {
            // Items are the position as text; PaintTypeItemClickListener works from the position
            // and does not read this value.
            return String.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are inflated only when no recycled view is passed in; the visibility and
            // preview color below are set in both branches, so a reused cell shows no earlier
            // selection.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(2131493054, null);
            }
            final CropView exsubject_preview = convertView.findViewById(R.id.exsubject_preview);
            final View notify_view = convertView.findViewById(R.id.notify_view);
            // Unselected cells preview in this resource color; the selected cell switches to the
            // stored GX paint color.
            int color = ContextCompat.getColor(context, 2131099924);
            exsubject_preview.paintType = colors[position];
            exsubject_preview.setEnabled(false);
            // For the entries listed in colors, all 0 or above, this check passes.
            if (exsubject_preview.paintType > -1) {
                exsubject_preview.isClearCursorOnDown = false;
            }
            exsubject_preview.invalidate();
            // Selection compares the stored type with the position, so a stored -1 highlights no
            // cell.
            if (MySPUtils.getGXPaintType(context) == position) {
                notify_view.setVisibility(View.VISIBLE);
                notify_view.setBackgroundColor(MySPUtils.getGXPaintColor(context));
                color = MySPUtils.getGXPaintColor(context);
            } else {
                notify_view.setVisibility(View.GONE);
            }
            exsubject_preview.setPaintColor2(color);
            return convertView;
        }

        @Override
        public int getCount() {
            return colors.length;
        }
    }
}
