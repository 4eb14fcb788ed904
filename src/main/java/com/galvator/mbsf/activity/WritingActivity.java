/*
 * A practice board: the user writes on a PaintView laid over an optional background image loaded
 * from the "url" extra. Four buttons route to onViewClicked for undo, clear, a brush popup and a
 * move toggle. The move toggle disables the PaintView so touches pass to the RightDragImageView
 * beneath, which can then be dragged and zoomed. The background is loaded by Glide into
 * ImageLoadTarget, which sets the bitmap and then scales it to fill the view's width.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listener.WritingBrushColorListener;
import app.listener.WritingScaleRunnable;
import app.listener.WritingStepCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.popupview.BrushPopView;
import com.galvator.mbsf.widget.RightDragImageView;
import com.galvator.mbsf.widget.pen.PaintView;

/**
 * 练字板：手写板（PaintView）叠在底图（RightDragImageView，extra url，可无）上；画笔颜色与笔宽、撤销、清空，
 * "移动"时手写板不接收触摸，拖动、缩放的是底图。
 */
public class WritingActivity extends BaseActivity {
    public PaintView mPaintView;
    public ImageView mUndoView;
    public ImageView mClearView;
    public RightDragImageView mImageView;
    public TextView mViewMove;

    public static void safeStart(Context context, String url) {
        context.startActivity(new Intent(context, WritingActivity.class).putExtra("url", url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_writing;
    }

    @Override
    public void initView() {
        mPaintView = findViewById(R.id.paintView);
        mUndoView = findViewById(R.id.iv_undo);
        mClearView = findViewById(R.id.iv_clear);
        mImageView = findViewById(R.id.iv_image);
        mViewMove = findViewById(R.id.tv_move);
        topBar.setTitle("练字");
        topBar.setLeftButton(R.drawable.ic_back, v -> finish());
        // The four buttons share one handler that branches on the view id.
        for (int id : new int[]{R.id.iv_undo, R.id.iv_clear, R.id.tv_move, R.id.tv_brush}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // WritingStepCallback receives this activity and is set before the canvas is initialised.
        mPaintView.setStepCallback(new WritingStepCallback(this));
        mPaintView.initCanvas(0, 0, "");
        String url = getIntent().getStringExtra("url");
        // With no url the board has no background image and only the PaintView is used.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).asBitmap().load(url).into(new ImageLoadTarget(this));
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_undo) {
            mPaintView.undo();
        } else if (id == R.id.iv_clear) {
            mPaintView.clear();
        } else if (id == R.id.tv_move) {
            // Each tap flips the mode; tv_move shows as selected while the PaintView is disabled,
            // which is when the image can be moved.
            mPaintView.setEnabled(!mPaintView.isEnabled());
            mViewMove.setSelected(!mPaintView.isEnabled());
        } else if (id == R.id.tv_brush) {
            // The popup gets the PaintView and a listener that reports the chosen color back to
            // this activity.
            new BrushPopView(mPaintView, new WritingBrushColorListener(this)).showAt(view);
        }
    }

    /**
     * 底图载入后按宽铺满（可上下拖动）：先由 RightDragImageView 适配控件，再设比例。
     */
    public static class ImageLoadTarget extends CustomTarget<Bitmap> {
        /**
         * The activity this target loads the background for; held so the callback can reach its
         * image view.
         */
        public final WritingActivity this$0;

        public ImageLoadTarget(WritingActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            this$0.mImageView.setBitmap(resource);
            // The width is read once the view is laid out, also when the image comes from the
            // cache.
            this$0.mImageView.post(() -> new WritingScaleRunnable(this, this$0.mImageView.getWidth() / (float) resource.getWidth()).run());
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
