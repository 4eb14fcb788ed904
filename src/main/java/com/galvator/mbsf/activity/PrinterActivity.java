/*
 * Shows one image, named by the "url" extra, repeated in a grid with one cell per copy. The user
 * can add or remove copies, turn the page in 90° steps, or reset both. iv_delete is the one click
 * handler for all page buttons and routes by view id. print renders the page layout to a bitmap,
 * turns it by the current angle and passes it to PrintUtils.
 */
package com.galvator.mbsf.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import app.listener.PrinterCloseListener;
import app.listener.PrinterRotateRunnable;
import app.util.PrintUtils;
import app.util.ScreenUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.utils.GlideUtils;
import com.galvator.mbsf.widget.TopBar;

/**
 * 打印：把一张图（extra "url"）排在一页上，可加减份数、转 90°、复原，再交给系统打印（PrintUtils）。
 */
public class PrinterActivity extends BaseActivity {
    public TopBar mTopBar;
    public ImageView mImageView;
    public FrameLayout mMainLayout;
    public GridView mGridView;

    private final CopiesAdapter mAdapter = new CopiesAdapter();
    private RotationListener mRotation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_printer;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("打印");
        mTopBar.setLeftButton("关闭", new PrinterCloseListener(this));
        mAdapter.url = getIntent().getStringExtra("url");
        mGridView.setAdapter(mAdapter);
        mRotation = new RotationListener(mMainLayout);
    }

    /** 打印、删一份、加一份、复原、旋转 */
    public void iv_delete(View view) {
        // print returns early because it changes neither copies nor angle, so the grid is not
        // refreshed for it.
        int id = view.getId();
        if (id == R.id.iv_print_content) {
            print();
            return;
        }
        if (id == R.id.iv_delete_close) {
            // The count never drops below one: pressing minus at 1 copy leaves 1.
            mAdapter.copies = Math.max(1, mAdapter.copies - 1);
        } else if (id == R.id.iv_delete_copy) {
            mAdapter.copies++;
        } else if (id == R.id.iv_delete_refresh) {
            // Reset sets copies and angle back to their starting values and drops any animation
            // left on the page view.
            mAdapter.copies = 1;
            mRotation.angle = 0;
            mMainLayout.clearAnimation();
        } else if (id == R.id.iv_delete_rotate) {
            mRotation.onClick(view);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** 这一页画成图，转过的角度一并转上 */
    private void print() {
        // Bitmap.createBitmap rejects a zero width or height, so a page not yet laid out still
        // yields a 1×1 bitmap.
        Bitmap page = Bitmap.createBitmap(Math.max(1, mMainLayout.getWidth()), Math.max(1, mMainLayout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        // The page is filled white first, so transparent parts of the layout print as white.
        canvas.drawColor(Color.WHITE);
        mMainLayout.draw(canvas);
        Matrix matrix = new Matrix();
        matrix.postRotate(mRotation.angle);
        // Rotating through createBitmap with the matrix swaps the sides at 90° and 270°: a 600×800
        // page at 90° prints as 800×600. The last argument turns on filtering.
        PrintUtils.printBitmap(activity, Bitmap.createBitmap(page, 0, 0, page.getWidth(), page.getHeight(), matrix, true));
    }

    /** 一页上的几份图 */
    static class CopiesAdapter extends BaseAdapter {
        String url;
        int copies = 1;

        @Override
        public int getCount() {
            return copies;
        }

        @Override
        public Object getItem(int position) {
            return url;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only when it is an ImageView. Each cell is 160 dp tall and
            // fits the whole image inside it, and every cell shows the same url.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(160)));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loadImage(url, image);
            return image;
        }
    }

    /** 每点一次把整页再转 90° */
    public static class RotationListener implements View.OnClickListener {
        public float angle;
        private final View page;

        public RotationListener(View page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            // Steps through 0, 90, 180 and 270, then back to 0, so the angle stays below 360.
            angle = (angle + 90) % 360;
            // The turn is posted to the page view's queue. RotateTarget carries both this listener
            // and the page.
            page.post(new PrinterRotateRunnable(new RotateTarget(this, page)));
        }

        public static class RotateTarget {
            public final RotationListener outer;
            public final View view;

            public RotateTarget(RotationListener outer, View view) {
                this.outer = outer;
                this.view = view;
            }
        }
    }
}
