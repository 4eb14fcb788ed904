/*
 * Registers a four-frame 64x48 AVC video with Robolectric's media shadows: an extractor track,
 * duration and size metadata, a frame at time 0, and a decoder and encoder that copy buffers
 * unchanged. It then opens VideoClipActivity on that path. The test drags the crop frame's corner
 * to its centre and checks the shown rectangle. It then confirms and checks the returned file is
 * four cropped raw frames long.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The clip screen crops a short video (four 64x48 frames) to the frame dragged on it, through
 * VideoCropTask, and hands the result back. Robolectric decodes no real file: the video is
 * registered with the media shadows and its codecs pass the raw frames through.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {
    /**
     * FRAME is the byte size of one YUV 4:2:0 frame. 64 x 48 = 3072 luma bytes, plus half as many
     * for chroma, gives 4608.
     */
    private static final int W = 64, H = 48, FRAME = W * H * 3 / 2;

    @Test
    public void theCroppedVideoIsHandedBack() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short.mp4").getPath();
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, W, H);
        // The track's sample data is four zeroed frames, 4 x 4608 = 18432 bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[FRAME * 4]);
        // Duration 4000 ms, with the width and height matching W and H.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + W);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + H);
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888));
        // The codec copies each input buffer to its output as is, with FRAME-sized buffers on both
        // sides, so decoding and encoding pass raw frames through.
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> out.put(in));
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);
        // An encoder entry is added to the codec list with semi-planar YUV 4:2:0 as its colour
        // format, for lookups of an AVC encoder.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build()).build());

        VideoClipActivity clip = Robolectric.buildActivity(VideoClipActivity.class,
                new Intent().putExtra("path", path)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Shown as "[x, y, width x height]" of the crop, then the video's size. Initially the crop
        // covers the whole 64 x 48 frame.
        assertEquals("[0, 0, 64 x 48]    64 x 48", clip.tv_location.getText().toString());

        // The frame's lower right corner dragged to its middle: the left upper quarter of the video.
        RectF f = clip.mCropView.getFrameRectF();
        // The touch starts 2 px inside the frame's lower right corner and moves to the frame's
        // centre, which halves both sides.
        clip.mCropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, f.right - 2, f.bottom - 2, 0));
        clip.mCropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, f.centerX(), f.centerY(), 0));
        clip.mCropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, f.centerX(), f.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Half of 64 x 48 is 32 x 24, still anchored at 0, 0.
        assertEquals("[0, 0, 32 x 24]    64 x 48", clip.tv_location.getText().toString());

        // The top bar's right text confirms the crop and starts VideoCropTask; the await then
        // waits for the activity to finish.
        clip.topBar.getRightTxtView().performClick();
        LoginByCodeActivityTest.await(clip::isFinishing, "the clip did not finish");
        File out = new File(shadowOf(clip).getResultIntent().getStringExtra("path"));
        // Four frames of 32 x 24 at 1.5 bytes per pixel: 768 x 1.5 = 1152, and 4 x 1152 = 4608
        // bytes.
        assertEquals(4 * 32 * 24 * 3 / 2, out.length());
    }
}
