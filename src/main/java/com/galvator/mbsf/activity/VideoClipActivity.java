/*
 * Prepares a video for upload by letting the user crop its picture and trim its length. initView
 * reads the duration, size and rotation and shows the first frame in CropView. It also starts a
 * thread that fills the time strip with FRAME_COUNT thumbnails. Crop view changes pass through
 * setCropRect, which keeps x, y, width and height in video pixels. clip() either returns the
 * untouched path or starts VideoCropTask, which reports back through the CropCallback methods
 * here.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.listener.ClipFrameUpdateTask;
import app.listener.ZoomLocationUpdater;
import app.listener.ZoomPanLocationUpdater;
import app.util.ToastUtils;
import app.video.FrameExtractor;
import app.video.anim.VideoUtils;
import app.worker.VideoCropTask;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.common.VideoCropper;
import com.galvator.mbsf.graphy.cropview.CropView;
import com.galvator.mbsf.video.ThumbExoPlayerView;
import com.galvator.mbsf.video.view.ClipContainer;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 上传前剪辑视频（extra path）：第一帧上一个裁剪框（CropView），tv_location 显示框在视频里的位置和视频大小；
 * 下面的时间条（ClipContainer）选取起止。"完成"时 VideoCropTask 在后台按框和起止转码，结果的路径
 * （extra path）交回调用方；不裁也不截时交回原视频。
 */
public class VideoClipActivity extends BaseActivity implements VideoCropper.CropCallback {
    public static final int FRAME_COUNT = 10;

    public TextView tv_location;
    public CropView mCropView;
    public ThumbExoPlayerView mThumbView;
    public ClipContainer clipContainer;
    /** 裁剪框在视频画面里的位置和大小（像素） */
    public float x;
    public float y;
    public float width;
    public float height;
    public String path;
    /**
     * Taken as milliseconds, since clip() turns fractions of it into startTimeMs and endTimeMs.
     */
    public long duration;
    public int videoWidth;
    public int videoHeight;
    /** {宽, 高}，tv_location 用 */
    public String[] videoSize;

    public static void safeStart(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoClipActivity.class).putExtra("path", path), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_clip;
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        tv_location = findViewById(R.id.tv_location);
        mCropView = findViewById(R.id.mCropView);
        mThumbView = findViewById(R.id.thumbView);
        clipContainer = findViewById(R.id.clipContainer);
        topBar.setTitle("剪辑视频");
        topBar.setLeftButton(R.drawable.ic_back, v -> finish());
        topBar.setRightText("完成", v -> clip());
        duration = VideoUtils.getVideoDuration(this, path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // parseInt turns a missing value into 0, so an unknown size leaves the width or height
            // at 0 instead of throwing.
            videoWidth = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // 帧按显示方向取出，宽高也按显示方向
            if (parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) % 180 != 0) {
                // A rotation of 90 or 270 swaps the sides: a 1920×1080 stream tagged 90 becomes
                // 1080×1920. A missing rotation reads as 0, so nothing is swapped.
                int w = videoWidth;
                videoWidth = videoHeight;
                videoHeight = w;
            }
            Bitmap first = retriever.getFrameAtTime(0);
            if (first != null) {
                mCropView.setImageBitmap(first);
            }
        } catch (Exception e) {
            ToastUtils.showToast(activity, "视频读取失败");
        } finally {
            try {
                // release can itself throw, so its exception is dropped and initView goes on.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        videoSize = new String[]{String.valueOf(videoWidth), String.valueOf(videoHeight)};
        // 裁剪框起初是整个画面
        mCropView.widthRatio = 1F;
        mCropView.heightRatio = 1F;
        mCropView.cropFinishedListener = new CropFrameListener(this);
        mCropView.addOnLayoutChangeListener(new CropLayoutListener(this));
        mThumbView.setMediaPath(path);
        clipContainer.setFrameCount(FRAME_COUNT);
        // The gap between frames is the duration divided by FRAME_COUNT, but at least 1. A 30000
        // ms video gives one frame every 3000 ms; a 5 ms video gives one every 1 ms.
        new Thread(new FrameExtractor(mThumbView, FRAME_COUNT, (int) Math.max(1, duration / FRAME_COUNT), new ClipFrameHost(this))).start();
    }

    private static int parseInt(String value) {
        // A null or empty string gives 0. A non-numeric string still throws NumberFormatException,
        // which the catch in initView absorbs.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /** 裁剪框（CropView 的坐标）换算到视频画面；没有画面时是整个视频 */
    public void setCropRect(float left, float top, float right, float bottom) {
        RectF image = mCropView.imageBounds;
        // If the picture bounds are not known yet, or the frame has zero or negative size, the
        // crop falls back to the whole video.
        if (image == null || image.isEmpty() || right <= left || bottom <= top) {
            x = 0;
            y = 0;
            width = videoWidth;
            height = videoHeight;
            return;
        }
        // Scale factors from view pixels to video pixels. With the picture at (0, 100)–(540, 1060)
        // and a 1080×1920 video, both are 2, and a frame at (54, 200)–(486, 700) becomes x 108, y
        // 200, width 864, height 1000.
        float sx = videoWidth / image.width();
        float sy = videoHeight / image.height();
        x = Math.max(0, (left - image.left) * sx);
        y = Math.max(0, (top - image.top) * sy);
        // Width and height are cut at the video's right and bottom edges, and x and y are held at
        // 0 or more. The rectangle therefore stays inside the picture.
        width = Math.min(videoWidth - x, (right - left) * sx);
        height = Math.min(videoHeight - y, (bottom - top) * sy);
    }

    public void clip() {
        // 宽高取偶数（YUV 4:2:0）
        int w = ((int) width) & ~1;
        int h = ((int) height) & ~1;
        // Cropping is needed only when the even size is smaller than the video's even size on some
        // side. A 1079-wide frame on a 1080-wide video rounds to 1078, so it counts as a crop. A
        // zero side never does.
        boolean crop = w > 0 && h > 0 && (w < (videoWidth & ~1) || h < (videoHeight & ~1));
        // With the full picture and the full time range, the original file is returned at once
        // with no transcoding.
        if (!crop && clipContainer.startFraction == 0F && clipContainer.endFraction == 1F) {
            onSuccess(path);
            return;
        }
        VideoCropper cropper = new VideoCropper();
        cropper.inputPath = path;
        // Output always goes to the same file name in the cache directory, so each clip replaces
        // the previous one.
        cropper.outputPath = new File(getCacheDir(), "video_clip.mp4").getPath();
        // Fractions of the strip become times: a start of 0.25 on a 40000 ms video is 10000 ms.
        cropper.startTimeMs = (long) (clipContainer.startFraction * duration);
        cropper.endTimeMs = (long) (clipContainer.endFraction * duration);
        cropper.cropEnabled = crop;
        // The corners come from the integer x and y plus the even width and height. The rectangle
        // is set even when cropEnabled is false.
        cropper.cropRect.set((int) x, (int) y, (int) x + w, (int) y + h);
        cropper.callback = this;
        showProgressDialog("剪辑中 0%");
        new Thread(new VideoCropTask(cropper)).start();
    }

    @Override
    public void onProgress(int progress) {
        showProgressDialog("剪辑中 " + progress + "%");
    }

    @Override
    public void onSuccess(String outputPath) {
        closeProgressDialog();
        setResult(RESULT_OK, new Intent().putExtra("path", outputPath));
        finish();
    }

    @Override
    public void onFailure(Exception e) {
        closeProgressDialog();
        // On failure the screen stays open and shows the error message in a toast.
        ToastUtils.showToast(activity, "剪辑失败：" + e.getMessage());
    }

    /** FrameExtractor 的回调（主线程）：一帧填进时间条 */
    public static class ClipFrameHost implements Function2<Bitmap, Integer, Unit> {
        public final VideoClipActivity owner;

        public ClipFrameHost(VideoClipActivity owner) {
            this.owner = owner;
        }

        @Override
        public Unit invoke(Bitmap bitmap, Integer index) {
            // The update runs at once on the calling thread instead of being posted. It receives
            // this host, through which it can reach owner.
            new ClipFrameUpdateTask(this, index, bitmap).run();
            return Unit.INSTANCE;
        }
    }

    /**
     * The clip screen's crop frame was dragged or resized: the frame in video pixels goes to
     * tv_location (ZoomLocationUpdater).
     */
    public static class CropFrameListener implements CropView.OnCropListener {
        public final VideoClipActivity this$0;

        public CropFrameListener(VideoClipActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onCropFinished(float left, float top, float right, float bottom) {
            this$0.setCropRect(left, top, right, bottom);
            // The frame is converted first, so ZoomLocationUpdater, posted to tv_location, reads
            // the new position together with videoSize.
            this$0.tv_location.post(new ZoomLocationUpdater(this, this$0.videoSize));
        }
    }

    /**
     * The clip screen's crop view was laid out (the frame starts over the whole picture): that
     * frame in video pixels goes to tv_location (ZoomPanLocationUpdater).
     */
    public static class CropLayoutListener implements View.OnLayoutChangeListener {
        public final VideoClipActivity this$0;

        public CropLayoutListener(VideoClipActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            RectF frame = this$0.mCropView.getFrameRectF();
            // Runs on every layout change of the crop view. It reads the frame back from the view,
            // so the stored rectangle follows the current picture bounds.
            this$0.setCropRect(frame.left, frame.top, frame.right, frame.bottom);
            this$0.tv_location.post(new ZoomPanLocationUpdater(this, this$0.videoSize));
        }
    }
}
