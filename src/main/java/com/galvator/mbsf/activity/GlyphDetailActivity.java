/*
 * Shows a list of glyph pictures, either in a pager with a thumbnail strip or, in single mode, in
 * one image view. list and position are the shared state, and select(pos) is the one place that
 * moves from glyph to glyph. initView builds the list from the extras, or from a one-glyph
 * placeholder made from gid and key. It asks the server for any missing picture URLs and selects
 * the starting glyph once these are known. Writing mode puts a pen pad over the picture, and its
 * strokes can be added as a bitmap to one of the user's own font libraries picked from the
 * fontList reply. compare opens the camera or album comparison only after the shown picture has
 * loaded into mSrcBitmap, and only through a camera-permission request.
 */
package com.galvator.mbsf.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listener.GlyphDetailBrushCallback;
import app.listener.GlyphDetailCompareCallback;
import app.listener.GlyphDetailImageTarget;
import app.listener.GlyphDetailNoopClickListener;
import app.listener.GlyphDetailStepListener;
import app.listener.GlyphDetailVisibilityListener;
import app.listener.GlyphLayoutTask;
import app.permission.core.PermissionHelper;
import app.permission.core.PermissionRequest;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.GlyphPagerAdapter;
import com.galvator.mbsf.api.presenter.GlyphDetailPresenter;
import com.galvator.mbsf.api.view.GlyphDetailView;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Font;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.popupview.BrushPopView;
import com.galvator.mbsf.popupview.EditPopView;
import com.galvator.mbsf.widget.CropView;
import com.galvator.mbsf.widget.NoScrollViewPager;
import com.galvator.mbsf.widget.TouchImageView;
import com.galvator.mbsf.widget.pen.PaintView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单字详情：按列表翻看单字大图（缩放、图片处理、格线），在字上临写（笔色、撤销、清除、显示/隐藏范字），
 * 写好的字放进自己的字库，拍照/相册对比，全屏，查字典，书写视频。
 * Extras: "gid" (the glyph shown first), "key", "single" (one glyph, no pager), "list"
 * (ArrayList of DetailsBean).
 */
public class GlyphDetailActivity extends MyBaseActivity<GlyphDetailView, GlyphDetailPresenter> implements GlyphDetailView {

    /** Request code the list screens start this screen with (they refresh on return). */
    public static int REQUEST_CODE = 300;

    public TextView mTitle;
    public ImageView iv_hanzi_image;
    public TextView mTvLeft;
    public TextView mTvRight;
    public LinearLayout mTranslate;
    public RecyclerView mRecyclerView;
    public TouchImageView mPhotoView;
    public CropView mCropView;
    public View mRender;
    public ProgressBar mProgressBar;
    public PaintView mHw;
    public RelativeLayout mRelWrite;
    public ImageView mUndoView;
    public ImageView mClearView;
    public CheckBox mCbIshow;
    public ImageView iv_action;
    public ImageView video_upload;
    public NoScrollViewPager mViewPager;
    public View rl_exit_screen;

    /** The image view of the glyph shown now (a pager page, or mPhotoView for a single glyph). */
    public TouchImageView mTouchView;
    /** The shown glyph's picture as loaded. */
    public Bitmap mSrcBitmap;
    /** How the compare screen gets the other picture: 1 camera, 2 album. */
    public int type = 1;

    /**
     * The glyphs shown; filled once in initView and afterwards only edited in place by glyphs().
     */
    private final ArrayList<DetailsBean> list = new ArrayList<>();
    /**
     * Index into list of the glyph shown now; initView sets it from gid and select moves it.
     */
    private int position;
    /**
     * In single mode there is no pager or strip, and mPhotoView shows the one glyph.
     */
    private boolean single;
    /**
     * Whether writing mode is on; iv_exit_screen uses it to restore the right layout after full
     * screen.
     */
    private boolean writing;
    private GlyphPagerAdapter pagerAdapter;
    private ImageLoader imageLoader;
    private final BaseQuickAdapter<DetailsBean, BaseViewHolder> stripAdapter =
            new BaseQuickAdapter<DetailsBean, BaseViewHolder>(R.layout.item_glyph_strip) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, DetailsBean item) {
                    holder.setText(R.id.tv_hanzi, item._hanzi);
                    // Highlights the thumbnail of the current glyph; select calls
                    // notifyDataSetChanged so the highlight follows it.
                    holder.itemView.setSelected(holder.getAdapterPosition() == position);
                }
            };

    /**
     * Started for a result under REQUEST_CODE, so the caller learns through RESULT_OK from add
     * that a glyph went into a library.
     */
    public static void safeStart(BaseActivity from, String gid, String key, String x, boolean single, ArrayList<DetailsBean> list) {
        Intent intent = new Intent(from, GlyphDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("key", key);
        intent.putExtra("single", single);
        // The list may be null; initView then builds a one-glyph list from gid and key.
        intent.putExtra("list", list);
        from.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * True once the screen is finishing or destroyed, so callbacks that arrive late can drop their
     * result.
     */
    public boolean isCanceled() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_glyph_detail;
    }

    @Override
    public GlyphDetailPresenter getPresenter() {
        return new GlyphDetailPresenter();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String gid = intent.getStringExtra("gid");
        single = intent.getBooleanExtra("single", false);
        ArrayList<DetailsBean> extra = (ArrayList<DetailsBean>) intent.getSerializableExtra("list");
        if (extra != null) {
            list.addAll(extra);
        }
        if (list.isEmpty()) {
            // With no list, a single entry built from gid and key is shown, and its picture is
            // fetched below if it has none.
            list.add(DetailsBean.newDetails(gid, intent.getStringExtra("key")));
        }
        // The last entry whose id equals gid wins; if none matches, position stays 0.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i)._id, gid)) {
                position = i;
            }
        }
        imageLoader = new ImageLoader(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(stripAdapter);
        stripAdapter.setNewData(list);
        stripAdapter.setOnItemClickListener((adapter, view, pos) -> select(pos));
        // The strip shows only outside single mode and only for two or more glyphs.
        mRecyclerView.setVisibility(single || list.size() < 2 ? View.GONE : View.VISIBLE);

        if (single) {
            mViewPager.setVisibility(View.GONE);
            mPhotoView.setVisibility(View.VISIBLE);
            mPhotoView.setClick(() -> showEditPop(mPhotoView));
        } else {
            mPhotoView.setVisibility(View.GONE);
            pagerAdapter = new GlyphPagerAdapter(list.size());
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int pos) {
                    // Swipes go through select just like thumbnail taps.
                    select(pos);
                }
            });
        }

        mCropView.setEnabled(false);
        // Uses the stored grid type, the same setting that BigZitieActivity's grid shortcuts save.
        mCropView.setPaintType(com.galvator.mbsf.utils.MySPUtils.getGXPaintType(this));
        mCropView.setPaintColor(com.galvator.mbsf.utils.MySPUtils.getGXPaintColor(this));
        mHw.setStepCallback(new GlyphDetailStepListener(this));
        mCbIshow.setOnCheckedChangeListener(new GlyphDetailVisibilityListener(this));
        mRelWrite.setOnClickListener(GlyphDetailNoopClickListener.INSTANCE);
        mTvLeft.setOnClickListener(v -> compare(1));
        mTvRight.setOnClickListener(v -> compare(2));
        // Starts outside writing mode, with the pad and its tool bar hidden.
        showWriting(false);
        rl_exit_screen.setVisibility(View.GONE);

        // Glyphs without a picture URL get theirs from the server first.
        List<String> ids = new ArrayList<>();
        for (DetailsBean bean : list) {
            if (TextUtils.isEmpty(bean.hanzi_image) && !TextUtils.isEmpty(bean._id)) {
                ids.add(bean._id);
            }
        }
        // If every glyph already has a picture, it is shown at once; otherwise glyphs() selects it
        // once the reply arrives.
        if (ids.isEmpty()) {
            select(position);
        } else {
            presenter.glyphs(ids);
        }
    }

    /**
     * Shows the glyph at pos: title, thumbnail, page, picture.
     */
    private void select(int pos) {
        position = pos;
        DetailsBean bean = list.get(pos);
        mTitle.setText(bean._hanzi);
        stripAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(pos);
        // Tapping thumbnail 3 while page 1 is shown moves the pager, and its listener's select(3)
        // then finds page 3 current and goes on to load it.
        if (!single && mViewPager.getCurrentItem() != pos) {
            mViewPager.setCurrentItem(pos, false);
            // setCurrentItem calls back here through the page listener.
            return;
        }
        if (!single) {
            // The page view exists once the pager has laid it out.
            mViewPager.post(() -> {
                // Reads position when it runs, so if the user moved on before then, the newer
                // glyph is the one loaded.
                TouchImageView page = pagerAdapter.getView(position);
                // A page the pager has not built yet is skipped and nothing is loaded.
                if (page != null) {
                    mTouchView = page;
                    page.setClick(() -> showEditPop(page));
                    loadImage(list.get(position));
                }
            });
        } else {
            mTouchView = mPhotoView;
            loadImage(bean);
        }
    }

    private void loadImage(DetailsBean bean) {
        // Cleared first so compare does nothing until the new picture has arrived.
        mSrcBitmap = null;
        // While the hide-glyph box is checked, the picture stays invisible but keeps its space.
        mTouchView.setVisibility(mCbIshow.isChecked() ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.hanzi_image)) {
            // The small image view gets the picture straight from Glide; the shown view gets it
            // through ImageLoader.
            Glide.with(this).load(bean.hanzi_image).into(iv_hanzi_image);
            imageLoader.load(bean.hanzi_image);
        }
    }

    private void showEditPop(TouchImageView view) {
        // The grid view is redrawn after each status change from the edit popup.
        new EditPopView(view, true, status -> mCropView.invalidate()).showAt(view);
    }

    /**
     * Writing mode: the pen area over the glyph with its tool bar; the list strip makes way.
     */
    private void showWriting(boolean show) {
        writing = show;
        if (show) {
            mCropView.post(new GlyphLayoutTask(this));
        } else {
            mHw.setVisibility(View.GONE);
            mRelWrite.setVisibility(View.GONE);
            // Leaving writing mode brings the strip back under the same rule as initView.
            mRecyclerView.setVisibility(single || list.size() < 2 ? View.GONE : View.VISIBLE);
        }
    }

    private void compare(int how) {
        // Nothing can be compared before the picture has loaded.
        if (mSrcBitmap == null) {
            return;
        }
        type = how;
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.permissions = new String[]{Manifest.permission.CAMERA};
        PermissionHelper.with(this).request(builder.build(),
                new GlyphDetailCompareCallback(this, list.get(position)._hanzi, mSrcBitmap, mTouchView.getMatrix()));
    }

    public void title_(View view) {
        Intent intent = new Intent(this, DictionaryActivity.class);
        intent.putExtra("key", list.get(position)._hanzi);
        intent.putExtra("hanzi_image", list.get(position).hanzi_image);
        startActivity(intent);
    }

    public void onUndoClick(View view) {
        mHw.undo();
    }

    public void iv_delete(View view) {
        mHw.clear();
    }

    /**
     * Puts the writing into one of one's font libraries: the list of libraries comes first.
     */
    public void iv_action(View view) {
        // There is nothing to save while the pad has no strokes to undo.
        if (!mHw.canUndo) {
            return;
        }
        presenter.fontList();
    }

    /**
     * The writing videos of this glyph.
     */
    public void video_upload(View view) {
        DetailsBean bean = list.get(position);
        Videos.Glyph glyph = new Videos.Glyph();
        glyph._id = bean._id;
        glyph._hanzi = bean._hanzi;
        glyph._clear_image = bean.hanzi_image;
        VideoListActivity.safeStart(this, glyph);
    }

    public void tv_exit_write(View view) {
        showWriting(false);
    }

    public void iv_full_screen(View view) {
        mTranslate.setVisibility(View.GONE);
        // Full screen hides the strip and the bar; iv_exit_screen brings them back through
        // showWriting.
        mRecyclerView.setVisibility(View.GONE);
        rl_exit_screen.setVisibility(View.VISIBLE);
    }

    public void iv_exit_screen(View view) {
        mTranslate.setVisibility(View.VISIBLE);
        rl_exit_screen.setVisibility(View.GONE);
        // Applies the current mode again: in writing mode the layout task runs once more,
        // otherwise the strip rule is used again.
        showWriting(writing);
    }

    /**
     * The brush opens writing mode; in writing mode it picks the pen colour.
     */
    public void onBrushClick(View view) {
        if (!writing) {
            showWriting(true);
        } else {
            new BrushPopView(mHw, new GlyphDetailBrushCallback(this)).showAt(view);
        }
    }

    @Override
    public void glyphs(List<DetailsBean> glyphs) {
        // Pictures are matched to the list by id.
        if (glyphs != null) {
            for (DetailsBean g : glyphs) {
                for (DetailsBean bean : list) {
                    // Only empty pictures are filled, so URLs that came with the extras are kept;
                    // an id listed twice gets filled in both places.
                    if (TextUtils.equals(bean._id, g._id) && TextUtils.isEmpty(bean.hanzi_image)) {
                        bean.hanzi_image = g.hanzi_image;
                        if (TextUtils.isEmpty(bean._hanzi)) {
                            bean._hanzi = g._hanzi;
                        }
                    }
                }
            }
        }
        // Refreshes the strip for any new characters, then runs the select that initView put off.
        stripAdapter.notifyDataSetChanged();
        select(position);
    }

    @Override
    public void fontList(RowBean<Font> fonts) {
        List<Font> own = new ArrayList<>();
        if (fonts != null && fonts.list != null) {
            for (Font font : fonts.list) {
                // Only libraries whose _own is "1" are offered.
                if ("1".equals(font._own)) {
                    own.add(font);
                }
            }
        }
        if (own.isEmpty()) {
            ToastUtils.showToast(activity, "请先创建个人字库");
            return;
        }
        String[] titles = new String[own.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = own.get(i)._title;
        }
        // The chosen library's id, the glyph's character, the writing as a bitmap and the position
        // go to the presenter; the position lets add name the glyph in its toast.
        new AlertDialog.Builder(this).setItems(titles, (dialog, which) ->
                presenter.add(own.get(which)._id, list.get(position)._hanzi, writingBitmap(), position)).show();
    }

    /**
     * The writing on white, the pen area's size.
     */
    private Bitmap writingBitmap() {
        // Sized to the pad, so the strokes map one to one.
        Bitmap bitmap = Bitmap.createBitmap(mHw.getWidth(), mHw.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first, so the pad's transparent parts come out white, not clear.
        canvas.drawColor(Color.WHITE);
        mHw.draw(canvas);
        return bitmap;
    }

    @Override
    public void add(int pos) {
        ToastUtils.showToast(activity, "「" + list.get(pos)._hanzi + "」已放入字库");
        // Marks a change, so the list screen that started this one refreshes on return.
        setResult(RESULT_OK);
    }

    @Override
    public void loadDataSuccess(Object data) {
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    /**
     * Loads a glyph's picture into GlyphDetailActivity's shown image view (GlyphDetailImageTarget);
     * a load that ends after the screen closed is dropped.
     */
    public static class ImageLoader {
        /**
         * The screen whose shown view gets the picture; GlyphDetailImageTarget reaches it through
         * this field.
         */
        public final GlyphDetailActivity outer;

        public ImageLoader(GlyphDetailActivity outer) {
            this.outer = outer;
        }

        public void load(String url) {
            // asBitmap makes the target receive a Bitmap instead of a Drawable, and Glide.with
            // ties the request to the activity's lifecycle.
            Glide.with(outer).asBitmap().load(url).into(new GlyphDetailImageTarget(this));
        }
    }
}
