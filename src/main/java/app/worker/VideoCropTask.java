/*
 * Background job that crops a video. It reads the video track from the cropper's input path,
 * prepares codecs from that track's format, and has the cropper's transcode write into an MP4
 * muxer at the output path. It then posts success or failure to the cropper's main handler. The
 * cropper's muxer state fields are reset before transcoding, and the extractor and muxer are
 * always passed to the cropper's release method, even when they are null.
 */
package app.worker;

import android.media.MediaExtractor;
import android.media.MediaMuxer;

import com.galvator.mbsf.common.VideoCropper;

import java.io.IOException;

public final class VideoCropTask implements Runnable {
    public final VideoCropper cropper;

    public VideoCropTask(VideoCropper videoCropper) {
        this.cropper = videoCropper;
    }

    @Override
    public void run() {
        VideoCropper videoCropper = this.cropper;
        MediaExtractor mediaExtractor = null;
        MediaMuxer mediaMuxer = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(videoCropper.inputPath);
            VideoCropper.TrackInfo trackInfo = videoCropper.findVideoTrack(mediaExtractor);
            if (trackInfo == null) {
                throw new IOException("No valid tracks found");
            }
            videoCropper.setupCodecs(mediaExtractor.getTrackFormat(trackInfo.trackIndex));
            // 0 = MUXER_OUTPUT_MPEG_4
            mediaMuxer = new MediaMuxer(videoCropper.outputPath, 0);
            // These fields are reset before transcode, so a previous run's track index and flags
            // cannot mark this output as started or written.
            videoCropper.muxerTrackIndex = -1;
            videoCropper.muxerStarted = false;
            videoCropper.hasWrittenSamples = false;
            videoCropper.transcode(mediaExtractor, trackInfo, mediaMuxer);
            // Without any written sample the crop counts as failed, and the error notifier is
            // posted instead of the completion notifier.
            if (!videoCropper.hasWrittenSamples) {
                throw new RuntimeException("No video frame written, muxer cannot be stopped cleanly");
            }
            // stop is called only if transcode started the muxer.
            if (videoCropper.muxerStarted) {
                mediaMuxer.stop();
            }
            videoCropper.mainHandler.post(new CropCompleteNotifier(videoCropper));
        } catch (Exception e) {
            e.getMessage();
            videoCropper.mainHandler.post(new CropErrorNotifier(videoCropper, e));
        } finally {
            videoCropper.release(mediaExtractor, mediaMuxer);
        }
    }
}
