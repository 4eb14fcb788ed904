/*
 * Holds a RecyclerView of frame thumbnails and draws the selection over it in dispatchDraw, after
 * the children, so the shade and the white frame sit on top of the pictures. setFrameCount fills
 * the list with empty slots and installs a grid with one span per frame, so all thumbnails share a
 * single row. Whoever later puts a bitmap into frameBitmaps must notify the adapter before that
 * frame appears. Every touch is intercepted and moves whichever end of the selection is nearer,
 * keeping the two ends at least one frame apart.
 */
package com.galvator.mbsf.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪辑的时间条：视频等间隔抽出的帧（frameBitmaps，ClipFrameUpdateTask 填入）排成一行，上面一个选取框，
 * 拖动靠近的一端选取起止（startFraction、endFraction：占视频时长的比例，0～1），框外压暗。
 */
public class ClipContainer extends FrameLayout {
    /**
     * Index i holds frame i of count or null while it is not extracted yet; the list size sets
     * both the grid spans and the minimum gap between the ends.
     */
    public final List<Bitmap> frameBitmaps = new ArrayList<>();
    public float startFraction = 0F;
    public float endFraction = 1F;
    private final RecyclerView recyclerView;
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private boolean draggingStart;

    public ClipContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4F);
        framePaint.setColor(Color.WHITE);
    }

    /** count 格，都先空着，抽到一帧填一格 */
    public void setFrameCount(int count) {
        // Old frames are dropped and a new adapter is installed, so any earlier notify calls have
        // no effect on the new grid.
        frameBitmaps.clear();
        for (int i = 0; i < count; i++) {
            frameBitmaps.add(null);
        }
        // max(1, count) keeps the span count at 1 when count is 0, as GridLayoutManager needs at
        // least one span.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, count)));
        recyclerView.setAdapter(new FrameAdapter());
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float left = startFraction * getWidth();
        float right = endFraction * getWidth();
        // Left shade covers 0 to start and right shade covers end to the full width; the frame is
        // stroked over the kept part.
        canvas.drawRect(0, 0, left, getHeight(), shadePaint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(left, 0, right, getHeight(), framePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event stops the RecyclerView from scrolling or taking touches, so
        // every drag reaches onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is 0 and x / width would not be a usable fraction, so the touch
        // is refused.
        if (getWidth() == 0) {
            return false;
        }
        // Example: width 500 and x 600 give 1.2, which is clamped to 1.
        float f = Math.max(0F, Math.min(1F, event.getX() / getWidth()));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Equal distance picks the start; the choice is made only on DOWN, so it holds for the
            // whole drag.
            draggingStart = Math.abs(f - startFraction) <= Math.abs(f - endFraction);
        }
        // 两端至少隔开一格
        float gap = 1F / Math.max(1, frameBitmaps.size());
        if (draggingStart) {
            // Example: 10 frames give a gap of 0.1; with the end at 0.5, dragging the start to 0.7
            // stops it at 0.4.
            startFraction = Math.min(f, endFraction - gap);
        } else {
            endFraction = Math.max(f, startFraction + gap);
        }
        invalidate();
        return true;
    }

    private class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each thumbnail is as tall as the RecyclerView at creation and as wide as its span
            // cell, and CENTER_CROP fills that cell.
            view.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, parent.getHeight()));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(frameBitmaps.get(position));
        }

        @Override
        public int getItemCount() {
            return frameBitmaps.size();
        }
    }
}
