/*
 * Shows an image in a CropView and lets the user crop it to a shape, rotate it, change brightness
 * and contrast, and pick a filter, with each bottom tab swapping the adapter or slider panel it
 * shows. The image comes from and goes back to the static srcBitmap and scenesBmp fields of
 * FramedFragment, so those fields are shared with that class. mState must be set through setState
 * before initView runs, because initView, requestData and graphy_bc all branch on it. On confirm,
 * graphy_bc masks the cropped bitmap to the chosen shape and then either posts an EventBus event
 * and finishes the activity, or hands the result to CalligraphyActivity.
 */
package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.support.outline.helper.StringBuilders;
import app.listener2.FramedEditItemSizeRunnable;
import app.listener2.CropModeClickListener;
import app.listener2.FilterItemClickListener;
import app.listener2.RotateItemClickListener;
import app.listener2.ItemWidthRunnable;
import app.seal.util.AngleUtils;
import app.seal.util.ScreenUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.CalligraphyActivity;
import com.galvator.mbsf.api.presenter.GraphyPresenter;
import com.galvator.mbsf.api.view.GraphyView;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.graphy.bean.FilterBean;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;
import com.galvator.mbsf.graphy.bean.GraphyCjTypeBean;
import com.galvator.mbsf.graphy.bean.GraphyKzListBean;
import com.galvator.mbsf.graphy.bean.GraphyLjListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkTypeBean;
import com.galvator.mbsf.graphy.cropview.CropView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The presenter reports back through the GraphyView callbacks; only the filter list, progress and
 * error callbacks do work here, and the others are empty.
 */
public class FramedEditFragment extends MyBaseFragment<IBaseView, GraphyPresenter> implements GraphyView {
    /**
     * Modes read from mState: NORMAL shows every tab and starts on crop; LOCALS shows scenesBmp
     * with free cropping and hides the scene and filter tabs; CREATE shows srcBitmap with the
     * whole bottom panel hidden.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOCALS = 1;
    public static final int STATE_CREATE = 2;

    /**
     * Its crop mode, fanAngle and cornerRatio are read by graphy_bc to decide how the cropped
     * bitmap is masked.
     */
    @BindView(R.id.mCropView)
    public CropView mCropView;
    /**
     * Tab buttons; each click handler passes its own view first to setViewState so that only that
     * tab is highlighted.
     */
    @BindView(R.id.graphy_xz)
    public TextView graphy_xz;
    @BindView(R.id.graphy_cj)
    public TextView graphy_cj;
    @BindView(R.id.graphy_ld)
    public TextView graphy_ld;
    @BindView(R.id.graphy_db)
    public TextView graphy_db;
    @BindView(R.id.graphy_lj)
    public TextView graphy_lj;


    /**
     * A single list is shared by the crop, rotate and filter tabs, which swap its adapter.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_bottom)
    public View layout_bottom;
    @BindView(R.id.tab_bottom)
    public View tab_bottom;

    @BindView(R.id.rl_light)
    public View rl_light;
    @BindView(R.id.rl_contrast)
    public View rl_contrast;

    /**
     * Holds both sliders; the brightness and contrast tabs show it and toggle rl_light and
     * rl_contrast inside it.
     */
    @BindView(R.id.ll_light)
    public View ll_light;
    @BindView(R.id.mSeekBar_ratio)
    public SeekBar mSeekBarRatio;
    @BindView(R.id.mSeekBar_light)
    public SeekBar mSeekBarLight;
    @BindView(R.id.progress_ratio_value)
    public TextView progress_ratio_value;
    @BindView(R.id.progress_light_value)
    public TextView progress_light_value;

    /**
     * Defaults to NORMAL; setState must change it before initView if another mode is wanted.
     */
    public int mState = STATE_NORMAL;
    /**
     * When non-null, this is used instead of FramedFragment.srcBitmap as the source for slider
     * adjustments; nothing in this class assigns it.
     */
    public Bitmap mDoneBitmap;
    /**
     * Set by graphy_bc from the filter selection.
     */
    public boolean isBlackBitmap = false;

    /**
     * One listener serves both sliders and tells them apart by view id; dragging only updates the
     * fields and labels.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.mSeekBar_light:
                    // Maps progress to an additive offset, for example progress 50 gives 50 * 5.1
                    // = 255, which pushes every channel to white.
                    light = seekBar.getProgress() * 5.1f;
                    progress_light_value.setText(String.valueOf(seekBar.getProgress()));
                    break;
                case R.id.mSeekBar_ratio:
                    // Maps progress to a contrast factor, for example 0 gives 1.0 (no change) and
                    // 50 gives 2.0; a progress of 0 or more never goes below 1.0.
                    ratio = (seekBar.getProgress() + 50) / 50f;
                    progress_ratio_value.setText(String.valueOf(seekBar.getProgress()));
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The image is rebuilt only on release because adjustPhotoRGB allocates a full new
            // bitmap each call. It always starts from the unadjusted source, so repeated drags
            // don't stack, and both current light and ratio are applied together.
            mCropView.setImageBitmap(adjustPhotoRGB(mDoneBitmap != null ? mDoneBitmap : FramedFragment.srcBitmap, light, ratio));
        }
    };

    /**
     * light 0 and ratio 1 are the identity values, leaving pixels unchanged until a slider moves.
     */
    private float light = 0;
    private float ratio = 1f;

    /**
     * Scales each channel's distance from mid-grey by {@code ratio}, then adds {@code light};
     * fully transparent pixels are left untouched.
     */
    private static Bitmap adjustPhotoRGB(Bitmap bitmap, float light, float ratio) {
        // A null source yields null, which is then passed straight to setImageBitmap.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Output goes to a new ARGB_8888 bitmap, and the pixel array is a copy, so the source
        // bitmap is never written.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int count = width * height;
        int[] pixels = new int[count];
        // Reads every pixel row by row with a stride of width, so index i is y * width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < count; i++) {
            int color = pixels[i];
            int alpha = Color.alpha(color);
            // Skipping alpha 0 keeps transparent areas, such as outside a shaped crop, from
            // picking up the light offset.
            if (alpha != 0) {
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // Example: red 200, ratio 1.5, light 10 gives (72 * 1.5 + 128) = 236, then 246.
                // Red 50 with ratio 2.0 gives -28, which is clamped to 0. Alpha is copied
                // unchanged.
                pixels[i] = Color.argb(alpha,
                        Math.min(255, Math.max(0, (int) ((int) ((red - 128) * ratio + 128.0F) + light))),
                        Math.min(255, Math.max(0, (int) ((int) ((green - 128) * ratio + 128.0F) + light))),
                        Math.min(255, Math.max(0, (int) ((int) ((blue - 128) * ratio + 128.0F) + light))));
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static FramedEditFragment newInstance() {
        FramedEditFragment fragment = new FramedEditFragment();
        return fragment;
    }

    /**
     * Lists the seven crop shape choices; clicks go to CropModeClickListener, which is given the
     * adapter itself.
     */
    public class CropAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        // the helpers in app.listener2 reach the fragment through this field
        public final FramedEditFragment this$0 = FramedEditFragment.this;

        /**
         * labels and iconIds are indexed together by adapter position, so both arrays must keep
         * the same length and order.
         */
        public final String[] labels = {
                "矩形",
                "圆形",
                "方形",
                "扇形",
                "椭圆",
                "圆角",
                "菱形"
        };
        public final int[] iconIds = {
                R.drawable.ic_fxtx, // 矩形
                R.drawable.ic_crop_shape_circle,  // 圆形
                R.drawable.ic_crop_shape_half_round,  // 方形
                R.drawable.ic_crop_shape_round_corners, // 扇形
                R.drawable.ic_crop_shape_custom,
                R.drawable.ic_crop_shape_triangle,  // 圆角
                R.drawable.ic_crop_shape_half_circle // 菱形
        };

        /**
         * Starts at 0, so the first item is highlighted until a click changes it.
         */
        public int selectedPosition = 0;

        public CropAdapter() {
            super(R.layout.item_crop);
            this.setNewData(Arrays.asList(labels));
            setOnItemClickListener(new CropModeClickListener(this));
        }

        @Override
        public void convert(BaseViewHolder holder, String s) {
            // Rows are looked up by holder position, not by the bound string s, so the list order
            // must match labels.
            final int position = holder.getAdapterPosition();
            holder.setText(R.id.text, labels[position]);
            holder.setImageResource(R.id.icon, iconIds[position]);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_text = holder.getView(R.id.text);
            // The selected row's icon and text use the accent colour; every other row is gray.
            StringBuilders.tintImage(activity, selectedPosition == position ? R.color.colorAccent : R.color.gray_77, icon);
            tv_text.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(activity, selectedPosition == position ? R.color.colorAccent : R.color.gray_77)));
            View selected_view = holder.getView(R.id.crop_selected_view);
            // Posted to the list so the runnable runs on the UI thread after the current binding
            // and layout pass.
            mRecyclerView.post(new FramedEditItemSizeRunnable(this, selected_view));
        }
    }

    /**
     * Lists the three rotation choices; clicks go to RotateItemClickListener, and rows are drawn
     * the same way as in CropAdapter.
     */
    public class RotateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        // the helpers in app.listener2 reach the fragment through this field
        public final FramedEditFragment this$0 = FramedEditFragment.this;
        public final String[] labels = {
                "原图",
                "左转90°",
                "右转90°"
        };
        public final int[] iconIds = {
                R.drawable.rotate_none, // 原图
                R.drawable.rotate_left, // 左转90°
                R.drawable.rotate_right // 右转90°
        };

        public int selectedPosition = 0;

        public RotateAdapter() {
            super(R.layout.item_rotate);
            this.setNewData(Arrays.asList(labels));
            setOnItemClickListener(new RotateItemClickListener(this));
        }

        @Override
        public void convert(BaseViewHolder holder, String s) {
            // The position indexes labels and iconIds, which must keep the same length as the data
            // list.
            final int position = holder.getAdapterPosition();
            holder.setText(R.id.text, labels[position]);
            holder.setImageResource(R.id.icon, iconIds[position]);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_text = holder.getView(R.id.text);
            StringBuilders.tintImage(activity, selectedPosition == position ? R.color.colorAccent : R.color.gray_77, icon);
            tv_text.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(activity, selectedPosition == position ? R.color.colorAccent : R.color.gray_77)));
            View selected_view = holder.getView(R.id.selected_view);
            // Posted so the runnable runs after the pending layout pass.
            mRecyclerView.post(new ItemWidthRunnable(this, selected_view));

        }
    }

    /**
     * 滤镜
     */
    public class FilterAdapter extends BaseQuickAdapter<GraphyLjListBean, BaseViewHolder> {
        // the helpers in app.listener2 reach the fragment through this field
        public final FramedEditFragment this$0 = FramedEditFragment.this;

        /**
         * -1 means no filter is highlighted; onHiddenChanged resets it to this value.
         */
        public int selectedPosition = -1;

        public FilterAdapter() {
            super(R.layout.shop_effect_image);
            this.setOnItemClickListener(new FilterItemClickListener(this));
        }

        @Override
        public void convert(BaseViewHolder holder, GraphyLjListBean imageBean) {
            final int position = holder.getAdapterPosition();

            // The name is trimmed before display; a null filterName would throw here.
            holder.setText(R.id.text, imageBean.filterName.trim());
            //设置图片
            ImageView imageview = holder.getView(R.id.icon);

            // Glide loads the preview image from imageBean.img into the icon asynchronously.
            Glide.with(getContext()).load(imageBean.img).into(imageview);
            TextView label_tv = holder.getView(R.id.text);

            View img_select_bg = holder.getView(R.id.img_select_bg);
            // Only the row matching selectedPosition gets the rounded selection background and the
            // main colour; all others are reset, since rows are recycled.
            if (position == selectedPosition) {
                img_select_bg.setBackgroundResource(R.drawable.shop_select_corner_round);
                label_tv.setTextColor(ContextCompat.getColor(activity, R.color.app_main));
            } else {
                img_select_bg.setBackgroundColor(Color.TRANSPARENT);
                label_tv.setTextColor(ContextCompat.getColor(activity, R.color.gray_77));
            }
        }
    }

    /**
     * Each adapter is created once and reused whenever its tab is reselected, so its
     * selectedPosition survives tab switches.
     */
    private CropAdapter mCropAdapter = new CropAdapter();
    private RotateAdapter mRotateAdapter = new RotateAdapter();
    private FilterAdapter mFilterAdapter = new FilterAdapter();
    /**
     * Filled by sfzb_filter_list; until then it stays null and the filter tab has no rows.
     */
    private List<GraphyLjListBean> mData;

    /**
     * Colour settings parsed from filter_configs.json, kept in file order.
     */
    public List<FilterBean> mList;

    /**
     * Tab index written by each tab handler: 0 crop, 1 rotate, 2 brightness, 3 contrast, 4 filter.
     */
    private int mSelectTab = 0;


    @Override
    public void initView(View rootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        // Change animations are turned off so that notifyDataSetChanged moves the highlight
        // without a crossfade. Any exception here, for example from a null or different item
        // animator, is ignored.
        try {
            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            // Keeps up to 10 spare rows of view type 0 for reuse.
            recycledViewPool.setMaxRecycledViews(0, 10);
            mRecyclerView.setRecycledViewPool(recycledViewPool);
            mRecyclerView.getItemAnimator().setChangeDuration(0);
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {

        }
        // Padding scales with screen width, for example 1080 px gives 108 px at the sides and
        // bottom and 162 px at the top.
        final float RATIO = 0.1f;
        int paddingH = (int) (ScreenUtils.getScreenWidth(activity) * RATIO);
        int paddingV = (int) (paddingH * 1.5);
        mCropView.setPadding(paddingH, paddingV, paddingH, paddingH);

        mSeekBarRatio.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mSeekBarLight.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // The mode decides the starting image and which controls stay visible.
        if (mState == STATE_LOCALS) {
            mCropView.setImageBitmap(FramedFragment.scenesBmp);
            graphy_cj.setVisibility(View.GONE);
            graphy_lj.setVisibility(View.GONE);
            // Calls the click handler directly to open on the rotate tab, with free cropping and
            // no guide lines.
            graphy_xz(graphy_xz);
            mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
            mCropView.setCropMode(CropView.CropModeEnum.FREE);
        } else if (mState == STATE_CREATE) {
            mCropView.setImageBitmap(FramedFragment.srcBitmap);
            layout_bottom.setBackgroundColor(Color.TRANSPARENT);
            mRecyclerView.setVisibility(View.GONE);
            ll_light.setVisibility(View.GONE);
            tab_bottom.setVisibility(View.GONE);
        } else {
            // NORMAL opens on the crop tab.
            graphy_cj(graphy_cj);
        }

    }

    @OnClick(R.id.graphy_xz)
    public void graphy_xz(View view) {
        mSelectTab = 1;
        // On the rotate, brightness and contrast tabs, cropping stays enabled outside NORMAL mode
        // and is disabled in NORMAL mode.
        mCropView.setCropEnabled(mState != STATE_NORMAL);
        ll_light.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        setViewState(graphy_xz, graphy_cj, graphy_ld, graphy_db, graphy_lj);
        mRecyclerView.setAdapter(mRotateAdapter);
    }

    @OnClick(R.id.graphy_cj)
    public void graphy_cj(View view) {
        // 裁剪
        mSelectTab = 0;
        // The crop tab enables cropping in every mode.
        mCropView.setCropEnabled(true);
        ll_light.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        setViewState(graphy_cj, graphy_xz, graphy_ld, graphy_db, graphy_lj);
        mRecyclerView.setAdapter(mCropAdapter);
    }

    @OnClick(R.id.graphy_ld)
    public void graphy_ld(View view) {
        mSelectTab = 2;
        mCropView.setCropEnabled(mState != STATE_NORMAL);
        ll_light.setVisibility(View.VISIBLE);
        rl_light.setVisibility(View.VISIBLE);
        rl_contrast.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the list's space, so the layout does not jump when
        // switching tabs.
        mRecyclerView.setVisibility(View.INVISIBLE);
        setViewState(graphy_ld, graphy_xz, graphy_cj, graphy_db, graphy_lj);
    }

    @OnClick(R.id.graphy_db)
    public void graphy_db(View view) {
        mSelectTab = 3;
        mCropView.setCropEnabled(mState != STATE_NORMAL);
        ll_light.setVisibility(View.VISIBLE);
        rl_light.setVisibility(View.GONE);
        rl_contrast.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        setViewState(graphy_db, graphy_xz, graphy_cj, graphy_ld, graphy_lj);
    }

    @OnClick(R.id.graphy_lj)
    public void graphy_lj(View view) {
        mSelectTab = 4;
        //禁止剪切
        mCropView.setCropEnabled(false);
        ll_light.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        setViewState(graphy_lj, graphy_xz, graphy_ld, graphy_db, graphy_cj);
        // The adapter is reloaded from mData on each visit; if mData is still null, the list is
        // empty.
        mFilterAdapter.setNewData(mData);
        mRecyclerView.setAdapter(mFilterAdapter);
    }

    @OnClick(R.id.graphy_cancel)
    public void graphy_cancel(View view) {
        // Returns to the framed view when hosted by CalligraphyActivity, otherwise closes the
        // activity.
        if (activity instanceof CalligraphyActivity) {
            ((CalligraphyActivity) activity).showFramedFragment();
        } else {
            activity.finish();
        }
    }

    @OnClick(R.id.graphy_confirm)
    public void graphy_confirm(View view) {
        graphy_bc();
    }

    /**
     * Takes the current cropped bitmap and masks it according to the crop mode. Pixels outside the
     * mask stay transparent, because each new ARGB_8888 bitmap starts fully transparent and
     * drawing is clipped. The result is then stored according to mState.
     */
    public void graphy_bc() {
        Bitmap mBitmap;
        CropView.CropModeEnum mWordCropMode = mCropView.getCropMode();
        Bitmap cropBitmap = mCropView.getCroppedBitmap();
        // Branches on the enum ordinal, so reordering CropModeEnum changes which branch runs;
        // ordinals outside 4 to 13 give a null result.
        switch (mWordCropMode.ordinal()) {
            // rectangular modes: the cropped bitmap is used as is
            case 4:
                mBitmap = cropBitmap;
                break;
            case 5:
                mBitmap = cropBitmap;
                break;
            case 6:
                mBitmap = cropBitmap;
                break;
            case 7:
                mBitmap = cropBitmap;
                break;
            case 8:
                mBitmap = cropBitmap;
                break;
            // circle
            case 9:
                // The circle is centred in the bitmap, and drawing is clipped to it.
                int width = cropBitmap.getWidth();
                int height = cropBitmap.getHeight();
                Path path = new Path();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                float radius = Math.min(width, height / 2f);
                path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CCW);
                Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                circlePaint.setAntiAlias(true);
                circlePaint.setFilterBitmap(true);
                Canvas circleCanvas = new Canvas(bitmap);
                circleCanvas.clipPath(path);
                circleCanvas.drawBitmap(cropBitmap, 0, 0, circlePaint);
                mBitmap = bitmap;
                break;
            // oval
            case 10:
                // The oval is inscribed in the full bitmap bounds.
                int ovalWidth = cropBitmap.getWidth();
                int ovalHeight = cropBitmap.getHeight();
                Bitmap ovalImage = Bitmap.createBitmap(ovalWidth, ovalHeight, Bitmap.Config.ARGB_8888);
                RectF ovalBounds = new RectF(0f, 0f, ovalWidth, ovalHeight);
                Path ovalPath = new Path();
                ovalPath.addOval(ovalBounds, Path.Direction.CCW);
                Paint ovalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                ovalPaint.setAntiAlias(true);
                ovalPaint.setFilterBitmap(true);
                Canvas ovalCanvas = new Canvas(ovalImage);
                ovalCanvas.clipPath(ovalPath);
                ovalCanvas.drawBitmap(cropBitmap, 0, 0, ovalPaint);
                mBitmap = ovalImage;
                break;
            // rhombus
            case 11:
                int rhombusWidth = cropBitmap.getWidth();
                int rhombusHeight = cropBitmap.getHeight();
                Bitmap rhombusImage = Bitmap.createBitmap(rhombusWidth, rhombusHeight, Bitmap.Config.ARGB_8888);
                RectF rhombusBounds = new RectF(0f, 0f, rhombusWidth, rhombusHeight);
                Path rhombusPath = new Path();
                // Vertices are the midpoints of the four edges, for example a 200x100 bitmap gives
                // (0,50), (100,100), (200,50), (100,0).
                rhombusPath.moveTo(rhombusBounds.left, (rhombusBounds.bottom + rhombusBounds.top) / 2);
                rhombusPath.lineTo((rhombusBounds.left + rhombusBounds.right) / 2, rhombusBounds.bottom);
                rhombusPath.lineTo(rhombusBounds.right, (rhombusBounds.bottom + rhombusBounds.top) / 2);
                rhombusPath.lineTo((rhombusBounds.left + rhombusBounds.right) / 2, rhombusBounds.top);
                rhombusPath.close();
                Paint rhombusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                rhombusPaint.setAntiAlias(true);
                rhombusPaint.setFilterBitmap(true);
                Canvas rhombusCanvas = new Canvas(rhombusImage);
                rhombusCanvas.clipPath(rhombusPath);
                rhombusCanvas.drawBitmap(cropBitmap, 0, 0, rhombusPaint);
                mBitmap = rhombusImage;
                break;
            // fan
            case 12:
                // fanAngle is normalised through AngleUtils before each use. The branch builds an
                // exclusion path, draws the bitmap only outside it, then trims the sides and
                // bottom.
                float angle = mCropView.fanAngle;
                int fanWidth = cropBitmap.getWidth();
                int fanHeight = cropBitmap.getHeight();
                Bitmap fanImage = Bitmap.createBitmap(fanWidth, fanHeight, Bitmap.Config.ARGB_8888);
                RectF fanBounds = new RectF(0f, 0f, fanWidth, fanHeight);
                // Same width as the bitmap but twice its height, so the arc drawn from 0 to -180
                // degrees spans the top half of an ellipse whose centre sits on the bottom edge.
                RectF fanArcRect = new RectF(fanBounds.left, fanBounds.top, fanBounds.right, fanBounds.bottom + fanBounds.height());
                // The inner arc rectangle is placed with the StringBuilders offset helpers and
                // shifted by a third of the height.
                RectF fanInnerArcRect = new RectF(StringBuilders.offsetByWidth(fanBounds, 2, fanBounds.left) - fanBounds.height() / 3, fanBounds.bottom - fanBounds.height() / 3, StringBuilders.offsetByHeight(fanBounds, 3, StringBuilders.offsetByWidth(fanBounds, 2, fanBounds.left)), StringBuilders.offsetByHeight(fanBounds, 3, fanBounds.bottom));

                Path fanPath = new Path();
                RectF leftRect = new RectF(fanBounds.left, fanBounds.top, StringBuilders.offsetByWidth(fanBounds, 2, fanBounds.left), fanBounds.bottom);
                Path leftRectPath = new Path();
                leftRectPath.addRect(leftRect, Path.Direction.CW);
                Matrix fanLeftMatrix = new Matrix();
                // The left rectangle turns by -angle and the right by +angle. Both pivots are the
                // same bottom point, because leftRect.right and rightRect.left come from the same
                // offsetByWidth call.
                fanLeftMatrix.postRotate(-AngleUtils.normalize(angle), leftRect.right, leftRect.bottom);
                leftRectPath.transform(fanLeftMatrix);
                fanPath.addPath(leftRectPath);

                RectF rightRect = new RectF(StringBuilders.offsetByWidth(fanBounds, 2, fanBounds.left), fanBounds.top, fanBounds.right, fanBounds.bottom);
                Path rightRectPath = new Path();
                rightRectPath.addRect(rightRect, Path.Direction.CW);
                Matrix fanRightMatrix = new Matrix();
                fanRightMatrix.postRotate(AngleUtils.normalize(angle), rightRect.left, rightRect.bottom);
                rightRectPath.transform(fanRightMatrix);
                fanPath.addPath(rightRectPath);

                fanPath.addRect(fanBounds, Path.Direction.CW);
                fanPath.addArc(fanArcRect, 0, -180);
                Path fanInnerArcPath = new Path();
                fanInnerArcPath.addArc(fanInnerArcRect, 0, -180);
                // The path is combined with the inner arc by a UNION operation.
                fanPath.op(fanInnerArcPath, Path.Op.UNION);
                Paint fanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fanPaint.setAntiAlias(true);
                fanPaint.setFilterBitmap(true);
                Canvas fanCanvas = new Canvas(fanImage);
                fanCanvas.clipRect(fanBounds);
                // Clipping to the bounds with DIFFERENCE means the bitmap is drawn only where
                // fanPath does not cover.
                fanCanvas.clipPath(fanPath, Region.Op.DIFFERENCE);
                fanCanvas.drawBitmap(cropBitmap, 0, 0, fanPaint);

                PointF fanPointCenter = new PointF(StringBuilders.offsetByWidth(fanBounds, 2, fanBounds.left), fanBounds.bottom);
                // Both points lie at the normalised angle plus 90 degrees, on circles around the
                // same bottom point: one of half the bitmap width, the other of half the inner arc
                // width.
                PointF fanLeftPoint = ScreenUtils.pointOnCircle(
                        fanPointCenter.x, fanPointCenter.y,
                        fanBounds.width() / 2, AngleUtils.normalize(angle) + 90);
                PointF fanInnerPointCenter = new PointF(StringBuilders.offsetByWidth(fanBounds, 2, fanBounds.left), fanBounds.bottom);
                PointF fanInnerLeftPoint = ScreenUtils.pointOnCircle(
                        fanInnerPointCenter.x, fanInnerPointCenter.y,
                        fanInnerArcRect.width() / 2, AngleUtils.normalize(angle) + 90);

                // The horizontal trim is the left point's x minus a 30 px margin, clamped at 0 so
                // createBitmap never gets a negative x.
                int bitmapOffsetX = (int) (fanLeftPoint.x - fanBounds.left - 30);
                if (bitmapOffsetX < 0) {
                    bitmapOffsetX = 0;
                }

                // The same trim is taken from both sides, and the height shrinks by the inner
                // point's vertical distance from the bottom centre.
                mBitmap = Bitmap.createBitmap(fanImage, bitmapOffsetX, 0, fanWidth - bitmapOffsetX * 2, (int) (fanBounds.height() - (fanInnerLeftPoint.y - fanPointCenter.y)));
                break;
            // rounded corners
            case 13:
                // Every corner radius is (roundWidth / 2) * cornerRatio, where the integer
                // division comes first, for example width 301 and ratio 0.5 give 150 * 0.5 = 75.
                float cornerRatio = mCropView.cornerRatio;
                int roundWidth = cropBitmap.getWidth();
                int roundHeight = cropBitmap.getHeight();
                Bitmap roundBitmap = Bitmap.createBitmap(roundWidth, roundHeight, Bitmap.Config.ARGB_8888);

                RectF roundBounds = new RectF(0f, 0f, roundWidth, roundHeight);
                Path roundPath = new Path();
                roundPath.addRoundRect(roundBounds, new float[]{roundWidth / 2 * cornerRatio, roundWidth / 2 * cornerRatio, roundWidth / 2 * cornerRatio, roundWidth / 2 * cornerRatio, roundWidth / 2 * cornerRatio, roundWidth / 2 * cornerRatio, roundWidth / 2 * cornerRatio, roundWidth / 2 * cornerRatio}, Path.Direction.CCW);

                Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                roundPaint.setAntiAlias(true);
                roundPaint.setFilterBitmap(true);
                Canvas roundCanvas = new Canvas(roundBitmap);
                roundCanvas.clipPath(roundPath);
                roundCanvas.drawBitmap(cropBitmap, 0, 0, roundPaint);
                mBitmap = roundBitmap;
                break;
            default:
                mBitmap = null;
                break;
        }
        // True only when the filter at list position 27 is selected; any other selection,
        // including -1, gives false.
        isBlackBitmap = mFilterAdapter.selectedPosition == 27;

        // LOCALS and CREATE publish the masked bitmap through a static field and an integer
        // EventBus event, then finish the activity. NORMAL stores the CropView's full bitmap in
        // srcBitmap and passes the masked bitmap to CalligraphyActivity without finishing.
        if (mState == STATE_LOCALS) {
            FramedFragment.scenesBmp = mBitmap;
            EventBus.getDefault().post(new Integer(12288));
            activity.finish();
        } else if (mState == STATE_CREATE) {
            FramedFragment.srcBitmap = mBitmap;
            EventBus.getDefault().post(new Integer(12289));
            activity.finish();
        } else {
            FramedFragment.srcBitmap = mCropView.getBitmap();
            if (activity instanceof CalligraphyActivity) {
                ((CalligraphyActivity) activity).updateFramedBitmap(mBitmap);
            }
        }
    }


    /**
     * Highlights checkedView and greys out all the others; drawable tinting is applied only on API
     * 23 and above, and any exception is ignored.
     */
    private void setViewState(TextView checkedView, TextView... views) {
        try {
            checkedView.setSelected(true);
            checkedView.setTextColor(
                    ContextCompat.getColor(activity, R.color.app_main));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkedView.setCompoundDrawableTintList(
                        ColorStateList.valueOf(
                                ContextCompat.getColor(activity, R.color.app_main))
                );
            }
            for (TextView view : views) {
                view.setSelected(false);
                view.setTextColor(
                        ContextCompat.getColor(activity, R.color.gray_77));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    view.setCompoundDrawableTintList(
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(activity, R.color.gray_77))
                    );
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void showProgress() {
        // Shows the base class's progress dialog with an empty message.
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public void loadDataSuccess(Object data) {

    }

    @Override
    public void loadDataError(String error) {
        // Presenter errors are shown as a toast with the given text.
        ToastUtils.showToast(activity, error);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_framed_edit;
    }

    @Override
    public GraphyPresenter getPresenter() {
        // Returns a new presenter on every call.
        return new GraphyPresenter();
    }


    /**
     * Rebinding all three lists lets their colours and sizes be recomputed after a configuration
     * change; errors are ignored.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            mCropAdapter.notifyDataSetChanged();
            mRotateAdapter.notifyDataSetChanged();
            mFilterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * When shown again, the image is reloaded from srcBitmap; when hidden, the filter highlight is
     * cleared.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateBitmap();
        } else {
            mFilterAdapter.selectedPosition = -1;
            mFilterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {
        // The filter list is fetched only in NORMAL mode, the only mode that shows the filter tab.
        super.requestData();
        if (mState == STATE_NORMAL) {
            loadFilterData();
        }
    }

    public void updateBitmap() {
        // Replaces the displayed image with the shared source; the slider values in light and
        // ratio are kept, but they are not reapplied.
        mCropView.setImageBitmap(FramedFragment.srcBitmap);
    }

    public void setState(int mState) {
        // Must be called before the view is initialised, since initView reads mState only once.
        this.mState = mState;
    }

    @Override
    public void sfzb_filter_list(List<GraphyLjListBean> list) {
        // A null or empty result returns early and leaves mData and mList unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        mData = list;
        List<FilterBean> listFilter = new ArrayList<>();
        //读取
        StringBuilder result = new StringBuilder();
        try {
            AssetManager assetManager = activity.getAssets();
            // The reader is closed automatically. Lines are joined without separators, which is
            // harmless for JSON. A read failure leaves the text empty, so parsing fails and mList
            // ends up empty.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("filter_configs.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    result.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = result.toString();
        // If parsing fails partway, the entries read so far are kept, and any missing key becomes
        // an empty string through optString.
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FilterBean filterBean = new FilterBean();
                filterBean.filterValue = jsonObject.optString("filterValue");
                filterBean.textColor = jsonObject.optString("textColor");
                filterBean.backColor = jsonObject.optString("backColor");
                listFilter.add(filterBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mList = listFilter;
    }

    private void loadFilterData() {
        // The result arrives asynchronously through sfzb_filter_list.
        presenter.sfzb_filter_list();
    }

    @Override
    public void sfzb_scene_type(List<GraphyCjTypeBean> list) {

    }

    @Override
    public void sfzb_frame_type(List<GraphyXkTypeBean> list) {

    }

    @Override
    public void sfzb_scene_list(List<GraphyCjListBean> list) {

    }

    @Override
    public void sfzb_frame_list(List<GraphyXkListBean> list) {

    }

    @Override
    public void sfzb_paper_list(List<GraphyKzListBean> list) {

    }

    @Override
    public void sfzb_background_list(List<GraphyCjListBean> list) {

    }

    @Override
    public void shzb_scene_upload(GraphyCjListBean data) {

    }

    @Override
    public void shzb_scene_delete(boolean data) {

    }
}
