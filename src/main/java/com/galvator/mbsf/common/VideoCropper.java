/*
 * Trims, rotates and optionally crops the video track of a media file, then re-encodes it as H.264
 * (AVC) into a MediaMuxer. setupCodecs must run before transcode, because transcode uses the
 * decoder, the encoder and the colorFormat that setupCodecs sets; release stops and frees both
 * codecs along with the extractor and muxer passed to it. transcode moves samples from the
 * extractor into the decoder and copies each decoded frame out as bytes. It strips row padding,
 * converts between planar and semi-planar YUV when needed, rotates the frame with rotateYuv and
 * crops it with cropYuv. Each frame then goes to the encoder, whose output is written to the muxer
 * with times shifted to start at zero. Progress reaches the callback on the main thread in 5%
 * steps.
 */
package com.galvator.mbsf.common;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoCropper {

    /**
     * Coordinates refer to the frame after rotation, because transcode rotates before it crops.
     * Its width and height also become the encoder size in setupCodecs, so it must be set before
     * that call.
     */
    public Rect cropRect = new Rect();
    /**
     * Read both by setupCodecs, which sizes the encoder, and by transcode, which decides whether
     * cropYuv runs. Changing it between the two calls makes the frame size disagree with the
     * encoder.
     */
    public boolean cropEnabled = false;
    public String inputPath;
    public String outputPath;
    /**
     * Trim window in milliseconds. transcode converts both to microseconds, drops decoded frames
     * before the start, stops feeding input after the end, and divides by their difference for
     * progress.
     */
    public long startTimeMs;
    public long endTimeMs;

    // Codecs and callback
    public MediaCodec decoder;
    /**
     * Created, configured and started by setupCodecs. transcode feeds it raw YUV frames in
     * colorFormat, and release stops it.
     */
    public MediaCodec encoder;
    /**
     * onFailure is called directly on the transcoding thread when a frame fails, while onProgress
     * is posted to the main thread.
     */
    public CropCallback callback;

    public interface CropCallback {
        void onProgress(int progress);
        void onSuccess(String outputPath);
        void onFailure(Exception e);
    }

    // Main handler for UI thread
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 上次报告的进度
    public int lastProgress = -1;

    // 编码颜色格式 - 不能是final，因为需要动态设置
    public int colorFormat = -1;

    // 用于保存编码器相关状态
    public int muxerTrackIndex = -1;
    /**
     * Kept across transcode calls so the muxer is started at most once. Samples are written only
     * when this is true and muxerTrackIndex holds the index returned by addTrack.
     */
    public boolean muxerStarted = false;

    // 是否至少写入了一个样本
    public boolean hasWrittenSamples = false;


    /**
     * Builds a decoder from the source track format and an AVC encoder sized to the rotated or
     * cropped output, and fills colorFormat as a side effect.
     */
    public final void setupCodecs(MediaFormat format) throws IOException {
        // 创建解码器
        String mime = format.getString(MediaFormat.KEY_MIME);
        decoder = MediaCodec.createDecoderByType(mime);
        // No output surface is passed, so decoded frames come back in ByteBuffers that transcode
        // copies out.
        decoder.configure(format, null, null, 0);
        decoder.start();

        // 根据视频旋转角度调整宽高
        int rawWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        int rawHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        int rotation = format.containsKey(MediaFormat.KEY_ROTATION) ?
                format.getInteger(MediaFormat.KEY_ROTATION) : 0;

        int finalWidth, finalHeight;
        // transcode rotates the pixels themselves, so a 90 or 270 source is encoded with its sides
        // swapped: 1920x1080 with rotation 90 gives a 1080x1920 encoder.
        if (rotation == 90 || rotation == 270) {
            // 90度或270度旋转需要交换宽高
            finalWidth = rawHeight;
            finalHeight = rawWidth;
        } else {
            finalWidth = rawWidth;
            finalHeight = rawHeight;
        }

        // 如果启用了裁剪，使用裁剪后的尺寸
        int outputWidth = cropEnabled ? cropRect.width() : finalWidth;
        // The crop size is taken straight from cropRect here, without the even rounding that
        // cropYuv applies.
        int outputHeight = cropEnabled ? cropRect.height() : finalHeight;

        // 创建编码器格式 - 使用设备可能支持的分辨率
        MediaFormat outputFormat = MediaFormat.createVideoFormat(
                MediaFormat.MIMETYPE_VIDEO_AVC, outputWidth, outputHeight);

        // 获取原始视频的编码参数作为参考
        int frameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE) ?
                format.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;

        // Source values are reused when present. Missing keys fall back to 30 fps and a key frame
        // interval of 1 second.
        int iFrameInterval = format.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL) ?
                format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL) : 1;

        // The fallback bit rate is width x height x fps x 0.2. For example, 720x1280 at 30 fps
        // gives 5,529,600 bits per second.
        int bitRate = format.containsKey(MediaFormat.KEY_BIT_RATE) ?
                format.getInteger(MediaFormat.KEY_BIT_RATE) :
                (int)(outputWidth * outputHeight * frameRate * 0.2); // 经验法则

        // 配置编码器参数
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);

        // 查询支持的颜色格式，避免硬编码可能不支持的格式
        MediaCodecInfo codecInfo = null;
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);

        // Takes the first encoder in the list that names AVC among its types and reads its
        // capabilities. The inner break and the outer null check together stop the scan at that
        // first match.
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            if (info.isEncoder()) {
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        codecInfo = info;
                        break;
                    }
                }
            }
            if (codecInfo != null) break;
        }

        MediaCodecInfo.CodecCapabilities capabilities =
                codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);

        // 选择一个支持的颜色格式 - 优先考虑常见的格式
        int[] preferredFormats = {
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, // NV12
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,     // I420
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
        };

        boolean formatFound = false;
        // Preference order is semi-planar, then planar, then flexible, and the first one the
        // encoder lists wins. If none matches, the encoder's first listed format is used; an empty
        // list throws IllegalStateException.
        for (int format2 : preferredFormats) {

            for (int supported : capabilities.colorFormats) {
                if (supported == format2) {
                    colorFormat = format2;
                    formatFound = true;
                    break;
                }
            }
            if (formatFound) break;
        }

        // 如果没有找到优选格式，使用第一个支持的格式
        if (!formatFound && capabilities.colorFormats.length > 0) {
            colorFormat = capabilities.colorFormats[0];
        } else if (!formatFound) {
            throw new IllegalStateException("No supported color format found");
        }

        // 设置颜色格式
        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

        // 创建编码器
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        // CONFIGURE_FLAG_ENCODE with no input surface means the encoder takes raw byte frames in
        // colorFormat, which transcode must deliver at outputWidth x outputHeight.
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
    }

    /**
     * Runs one synchronous loop. Each pass offers at most one extractor sample to the decoder,
     * takes at most one decoded frame to process and queue into the encoder, then drains every
     * ready encoder output into the muxer. It returns once the encoder emits its end-of-stream
     * buffer, and every dequeue waits up to 10 ms.
     */
    public final void transcode(MediaExtractor extractor, TrackInfo track, MediaMuxer muxer) throws IOException {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean sawInputEOS = false;
        boolean sawOutputEOS = false;
        // Set when the decoder reports end of stream. The encoder's EOS then goes in either with
        // the last frame's flags or as an empty buffer once the encoder has no more output.
        boolean sawDecoderEOS = false;
        // Set once an EOS flag has been queued into the encoder, so it is sent only once.
        boolean encoderEOSQueued = false;
        // 本次转码是否已向封装器添加轨道
        boolean trackAdded = false;

        long startTimeUs = startTimeMs * 1000;
        long endTimeUs = endTimeMs * 1000;
        // For example, a start of 2000 ms and an end of 12000 ms give 2,000,000 to 12,000,000 µs
        // and a 10,000,000 µs span for progress.
        long totalDuration = endTimeUs - startTimeUs;

        // Only the video track is selected, so readSampleData returns samples of that track alone.
        extractor.selectTrack(track.trackIndex);
        // Seeks back to the previous sync frame so the decoder starts on a key frame. Frames
        // between that key frame and startTimeMs are decoded but not passed to the encoder.
        extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        while (!sawOutputEOS) {
            // Feed input to decoder
            if (!sawInputEOS) {
                int inputIndex = decoder.dequeueInputBuffer(10000);
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = decoder.getInputBuffer(inputIndex);
                    int sampleSize = extractor.readSampleData(inputBuffer, 0);
                    long sampleTime = extractor.getSampleTime();

                    // Either the file ran out or the next sample lies past the trim end. Both
                    // cases end decoder input with an empty EOS buffer, and in the second case the
                    // sample just read into the buffer is discarded.
                    if (sampleSize < 0 || sampleTime > endTimeUs) {
                        decoder.queueInputBuffer(inputIndex, 0, 0, 0,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEOS = true;
                    } else {
                        decoder.queueInputBuffer(inputIndex, 0, sampleSize, sampleTime,
                                extractor.getSampleFlags());
                        // The extractor moves on only after its sample is queued. When no decoder
                        // input buffer is free, nothing is read and the same sample is tried on
                        // the next pass.
                        extractor.advance();
                    }
                }
            }

            // Get output from decoder
            int decoderIndex = decoder.dequeueOutputBuffer(bufferInfo, 10000);
            // Negative info codes, including output format changes, fall through here. The
            // decoder's current output format is read again for each frame below.
            if (decoderIndex >= 0) {
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // The decoder's end of stream sets sawDecoderEOS. That flag later triggers end
                    // of stream on the encoder side.
                    sawInputEOS = true;
                    sawDecoderEOS = true;
                }

                // Frames before startTimeUs are decoded only to build up from the earlier key
                // frame; they are released without being encoded.
                if (bufferInfo.size > 0 && bufferInfo.presentationTimeUs >= startTimeUs) {
                    ByteBuffer decoderOutputBuffer = decoder.getOutputBuffer(decoderIndex);
                    // Width, height and rotation come from the extractor's track format. Stride
                    // and slice height, read just below, describe the decoder's padded layout.
                    MediaFormat trackFormat = extractor.getTrackFormat(track.trackIndex);

                    // 处理解码后的帧数据
                    try {
                        // 获取视频的实际宽高（考虑旋转角度）
                        int rawWidth = trackFormat.getInteger(MediaFormat.KEY_WIDTH);
                        int rawHeight = trackFormat.getInteger(MediaFormat.KEY_HEIGHT);
                        int rotation = trackFormat.containsKey(MediaFormat.KEY_ROTATION) ?
                                trackFormat.getInteger(MediaFormat.KEY_ROTATION) : 0;

                        // 获取解码器输出的跨距、切片高度和色彩格式
                        MediaFormat decoderFormat = decoder.getOutputFormat();
                        // The 'stride' and 'slice-height' keys give the padded row length and row
                        // count of the luma plane. When they are absent, the frame is treated as
                        // unpadded.
                        int stride = decoderFormat.containsKey("stride") ? decoderFormat.getInteger("stride") : rawWidth;
                        int sliceHeight = decoderFormat.containsKey("slice-height") ? decoderFormat.getInteger("slice-height") : rawHeight;
                        // A decoder that reports no color format is handled as flexible, which
                        // also skips the format conversion below.
                        int decoderColorFormat = decoderFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT) ?
                                decoderFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT) : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;

                        // 确认缓冲区大小
                        byte[] rawData = new byte[bufferInfo.size];
                        // Position and limit are restored afterwards, so the codec's buffer is
                        // handed back unchanged; exactly bufferInfo.size bytes from
                        // bufferInfo.offset are copied.
                        int originalPos = decoderOutputBuffer.position();
                        int originalLimit = decoderOutputBuffer.limit();

                        try {
                            // 安全地复制数据
                            decoderOutputBuffer.position(bufferInfo.offset);
                            decoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                            decoderOutputBuffer.get(rawData);
                        } finally {
                            // 恢复原始状态
                            decoderOutputBuffer.position(originalPos);
                            decoderOutputBuffer.limit(originalLimit);
                        }

                        // 如果需要，先去除填充数据
                        byte[] cleanFrame = rawData;
                        // Example of padding removal: at 1080x1920 with stride 1088, each of the
                        // 1920 luma rows is copied from i*1088 to i*1080. The chroma starts at
                        // 1088*sliceHeight in the source and at 1080*1920 in the result, and the
                        // packed size is width*height*3/2.
                        if (stride > rawWidth || sliceHeight > rawHeight) {
                            // 创建新的干净帧
                            int cleanFrameSize = rawWidth * rawHeight * 3 / 2; // YUV 4:2:0
                            byte[] cleanData = new byte[cleanFrameSize];

                            // 只有在必要时才清理数据
                            if (stride != rawWidth || sliceHeight != rawHeight) {
                                // 复制 Y 分量
                                for (int i = 0; i < rawHeight; i++) {
                                    System.arraycopy(
                                            rawData, i * stride,
                                            cleanData, i * rawWidth,
                                            rawWidth
                                    );
                                }

                                // 复制 UV 分量
                                int srcUVOffset = stride * sliceHeight;
                                // Semi-planar chroma rows use the luma stride, because each row
                                // holds width bytes of interleaved U and V.
                                int dstUVOffset = rawWidth * rawHeight;
                                int uvHeight = rawHeight / 2;

                                // 根据色彩格式处理UV分量
                                if (decoderColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar ||
                                        decoderColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                                    // NV12/NV21: UV分量在一个连续平面
                                    for (int i = 0; i < uvHeight; i++) {
                                        System.arraycopy(
                                                rawData, srcUVOffset + i * stride,
                                                cleanData, dstUVOffset + i * rawWidth,
                                                rawWidth
                                        );
                                    }
                                } else if (decoderColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                                    // 标准 I420 格式的处理
                                    int uvSize = (rawWidth/2) * (rawHeight/2);
                                    // Planar chroma rows are half the luma stride long, and the V
                                    // plane starts after sliceHeight/2 padded U rows.
                                    int uvStride = stride / 2;
                                    int dstUVStride = rawWidth / 2;
                                    int dstVOffset = dstUVOffset + uvSize;

                                    // V 分量的起始位置
                                    int srcVOffset = srcUVOffset + (sliceHeight/2) * uvStride;

                                    // U 和 V 分量分别复制
                                    for (int i = 0; i < uvHeight; i++) {
                                        // 复制 U 分量行
                                        int uSrcPos = srcUVOffset + i * uvStride;
                                        int uDstPos = dstUVOffset + i * dstUVStride;
                                        System.arraycopy(rawData, uSrcPos, cleanData, uDstPos, dstUVStride);

                                        // 复制 V 分量行
                                        int vSrcPos = srcVOffset + i * uvStride;
                                        int vDstPos = dstVOffset + i * dstUVStride;
                                        System.arraycopy(rawData, vSrcPos, cleanData, vDstPos, dstUVStride);
                                    }
                                }
                            }

                            cleanFrame = cleanData;
                        }

                        // 解码器与编码器的色彩格式不同时进行转换
                        if (decoderColorFormat != colorFormat
                                && decoderColorFormat != MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
                                && isSupportedColorFormat(decoderColorFormat) && isSupportedColorFormat(colorFormat)) {
                            // Runs only when the decoder's own format is not flexible and differs
                            // from the encoder's chosen format. For example, 1080x1920 gives
                            // 2,073,600 luma bytes and 518,400 bytes each for U and V.
                            int ySize = rawWidth * rawHeight;
                            int quarterSize = ySize / 4;
                            int uvSize = quarterSize * 2;
                            byte[] converted = new byte[ySize + uvSize];
                            System.arraycopy(cleanFrame, 0, converted, 0, ySize);

                            if (decoderColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                                    && colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                                // NV12 -> I420: 拆分交错的 UV
                                for (int i = 0; i < quarterSize; i++) {
                                    // Semi-planar to planar: even bytes of the interleaved chroma
                                    // go to the U plane and odd bytes to the V plane.
                                    int srcPos = ySize + i * 2;
                                    converted[ySize + i] = cleanFrame[srcPos];
                                    converted[ySize + quarterSize + i] = cleanFrame[srcPos + 1];
                                }
                            } else if (decoderColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                                    && colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                                // I420 -> NV12: 交错 U 和 V
                                for (int i = 0; i < quarterSize; i++) {
                                    // Planar to semi-planar: U and V samples at the same index are
                                    // written as one adjacent pair.
                                    int dstPos = ySize + i * 2;
                                    converted[dstPos] = cleanFrame[ySize + i];
                                    converted[dstPos + 1] = cleanFrame[ySize + quarterSize + i];
                                }
                            } else {
                                // Any other pairing, such as a flexible encoder format, keeps the
                                // chroma bytes unchanged.
                                System.arraycopy(cleanFrame, ySize, converted, ySize, uvSize);
                            }

                            cleanFrame = converted;
                        }

                        // 统一处理旋转和裁剪
                        if (rotation != 0) {
                            // 如果需要旋转，使用自定义旋转方法处理整个帧
                            int rotatedWidth = rawWidth;
                            // These are the dimensions after rotation. For 90 and 270 they are
                            // swapped, so that cropYuv indexes the rotated frame correctly.
                            int rotatedHeight = rawHeight;

                            // 调整宽高比例，根据旋转角度
                            if (rotation == 90 || rotation == 270) {
                                int temp = rotatedWidth;
                                rotatedWidth = rotatedHeight;
                                rotatedHeight = temp;
                            }

                            // 执行旋转
                            cleanFrame = rotateYuv(cleanFrame, rawWidth, rawHeight, rotation,
                                    colorFormat);
                            // From here on, rawWidth and rawHeight describe the rotated frame that
                            // is passed to cropYuv.
                            rawWidth = rotatedWidth;
                            rawHeight = rotatedHeight;
                        }

                        // 然后统一处理裁剪
                        if (cropEnabled) {
                            // 执行裁剪
                            cleanFrame = cropYuv(cleanFrame, rawWidth, rawHeight, colorFormat);
                        }

                        // 获取编码缓冲区索引
                        int encoderIndex = encoder.dequeueInputBuffer(10000);
                        if (encoderIndex >= 0) {
                            // If no encoder input buffer frees within 10 ms, this decoded frame is
                            // dropped rather than retried. A frame larger than the buffer is
                            // replaced by an empty buffer with no flags, which also drops it.
                            ByteBuffer encoderInputBuffer = encoder.getInputBuffer(encoderIndex);
                            encoderInputBuffer.clear();

                            // 确保缓冲区大小正确
                            if (encoderInputBuffer.capacity() >= cleanFrame.length) {
                                encoderInputBuffer.put(cleanFrame);
                                encoder.queueInputBuffer(
                                        encoderIndex,
                                        0,
                                        cleanFrame.length,
                                        bufferInfo.presentationTimeUs,
                                        bufferInfo.flags
                                );
                                // Decoder flags are passed through unchanged. If the last decoded
                                // frame carries EOS, the encoder gets EOS with it and the separate
                                // EOS below is never sent.
                                encoderEOSQueued |= (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                            } else {
                                // 尺寸不对，提交空缓冲区并继续
                                encoder.queueInputBuffer(
                                        encoderIndex,
                                        0, 0,
                                        0,
                                        0
                                );
                            }
                        }
                    } catch (Exception e) {
                        // 触发回调并继续
                        if (callback != null) {
                            // An error while preparing one frame is reported here and the loop
                            // keeps going, so onFailure can fire more than once in a single run.
                            callback.onFailure(e);
                        }
                    }
                }

                // The buffer is released without rendering in every case, including skipped and
                // failed frames, so the decoder keeps free output buffers.
                decoder.releaseOutputBuffer(decoderIndex, false);
            }

            // Get output from encoder
            while (true) {
                // Only TRY_AGAIN_LATER breaks this drain loop; other info codes just lead to
                // another dequeue.
                int encoderOutputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000);

                if (encoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // Signal end of stream to encoder once input is done
                    if (sawDecoderEOS && !encoderEOSQueued) {
                        int encoderIndex = encoder.dequeueInputBuffer(10000);
                        if (encoderIndex >= 0) {
                            encoder.queueInputBuffer(
                                    encoderIndex,
                                    0,
                                    0,
                                    0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            );
                            encoderEOSQueued = true;
                        }
                    }
                    break;
                } else if (encoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (!trackAdded) {
                        // The track is added on the first format change of this call. muxer.start
                        // runs only if no earlier call has started it.
                        muxerTrackIndex = muxer.addTrack(encoder.getOutputFormat());
                        if (!muxerStarted) {
                            muxer.start();
                            muxerStarted = true;
                        }
                        trackAdded = true;
                    }
                } else if (encoderOutputIndex >= 0) {
                    // Check for end of stream first
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // The outer loop ends after this inner loop next gets TRY_AGAIN_LATER and
                        // breaks.
                        sawOutputEOS = true;
                    }

                    // Skip empty buffers and the end-of-stream buffer
                    if (bufferInfo.size == 0 || (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // continue keeps the drain going, since an empty or EOS buffer holds no
                        // sample to write.
                        encoder.releaseOutputBuffer(encoderOutputIndex, false);
                        continue;
                    }

                    // Adjust presentation time to start at 0
                    bufferInfo.presentationTimeUs = Math.max(0,
                            bufferInfo.presentationTimeUs - startTimeUs);

                    // Write only if muxer is started
                    if (muxerStarted && muxerTrackIndex >= 0) {
                        // Times are already shifted: with a 2000 ms start, a frame at 2,500,000 µs
                        // is written at 500,000 µs. Output produced before the muxer starts is
                        // released unwritten.
                        ByteBuffer encoderOutputBuffer = encoder.getOutputBuffer(encoderOutputIndex);
                        muxer.writeSampleData(muxerTrackIndex, encoderOutputBuffer, bufferInfo);
                        hasWrittenSamples = true;

                        // Update progress (throttle to 5% intervals)
                        int progress = (int) (100 * bufferInfo.presentationTimeUs / totalDuration);
                        progress = Math.min(100, Math.max(0, progress)); // 确保范围在0-100
                        // Example with a 10,000,000 µs span: a sample at 3,700,000 µs gives 37,
                        // rounded down to 35. A step is posted only when it differs from
                        // lastProgress, which starts at -1, so the first step after construction
                        // is always sent.
                        final int roundedProgress = progress - (progress % 5); // 取整到5%的倍数
                        if (roundedProgress != lastProgress) {
                            lastProgress = roundedProgress;
                            // callback is read when the main thread runs this task, not at the
                            // moment it is posted.
                            mainHandler.post(() -> {
                                if (callback != null) {
                                    callback.onProgress(roundedProgress);
                                }
                            });
                        }
                    }

                    encoder.releaseOutputBuffer(encoderOutputIndex, false);
                }
            }
        }
    }

    /**
     * 对 YUV 帧数据进行旋转
     * @param data 原始 YUV 数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param rotation 旋转角度（90, 180, 270）
     * @param colorFormat YUV 颜色格式
     * @return 旋转后的 YUV 数据
     */
    public final byte[] rotateYuv(byte[] data, int width, int height, int rotation, int colorFormat) {
        if (rotation == 0) {
            return data;
        }

        byte[] output = null;
        int uvHeight = height / 2;
        int uvWidth = width / 2;
        // Assumes data is a packed width x height luma plane followed by width*height/2 chroma
        // bytes; the output keeps data.length.
        int ySize = width * height;

        switch (rotation) {
            case 90:
                output = new byte[data.length];

                // Y 分量旋转 90 度
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int sourcePos = y * width + x;
                        // Example for a 4x2 frame: pixel (x 0, y 0) lands at 0*2+1 = 1, the end of
                        // the first row of the result, which is height wide and width tall.
                        int targetPos = x * height + (height - 1 - y);
                        output[targetPos] = data[sourcePos];
                    }
                }

                // UV 分量旋转 90 度
                int uvRotatedHeight = uvHeight;

                // 根据不同的颜色格式处理 UV 分量
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                        || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                    // NV12: UV 交错
                    for (int y = 0; y < uvHeight; y++) {
                        for (int x = 0; x < uvWidth; x++) {
                            // Each chroma sample is a U,V byte pair, so pair positions are
                            // doubled. The uvWidth x uvHeight pair grid becomes uvHeight pairs
                            // wide after rotation.
                            int sourceU = ySize + (y * uvWidth + x) * 2;
                            int sourceV = sourceU + 1;

                            int targetU = ySize + (x * uvRotatedHeight + (uvRotatedHeight - 1 - y)) * 2;
                            int targetV = targetU + 1;

                            output[targetU] = data[sourceU];
                            output[targetV] = data[sourceV];
                        }
                    }
                } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    // I420: U 和 V 分开存储
                    int uPlaneOffset = ySize;
                    // Each chroma plane, uvWidth*uvHeight bytes long, is rotated within its own
                    // region.
                    int vPlaneOffset = ySize + uvWidth * uvHeight;

                    // U 分量
                    for (int y = 0; y < uvHeight; y++) {
                        for (int x = 0; x < uvWidth; x++) {
                            int sourceU = uPlaneOffset + y * uvWidth + x;
                            int targetU = uPlaneOffset + x * uvRotatedHeight + (uvRotatedHeight - 1 - y);
                            output[targetU] = data[sourceU];
                        }
                    }

                    // V 分量
                    for (int y = 0; y < uvHeight; y++) {
                        for (int x = 0; x < uvWidth; x++) {
                            int sourceV = vPlaneOffset + y * uvWidth + x;
                            int targetV = vPlaneOffset + x * uvRotatedHeight + (uvRotatedHeight - 1 - y);
                            output[targetV] = data[sourceV];
                        }
                    }
                }
                break;

            case 180:
                output = new byte[data.length];

                // Y 分量旋转 180 度
                for (int i = 0; i < ySize; i++) {
                    // A 180-degree turn reverses the luma bytes end to end.
                    output[ySize - 1 - i] = data[i];
                }

                // UV 分量旋转 180 度
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                        || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                    // NV12: UV 交错
                    int uvSize = ySize / 4;
                    for (int i = 0; i < uvSize; i++) {
                        int sourceIndex = ySize + i * 2;
                        // Pairs are reversed as units, so U stays in front of V within each pair.
                        int targetIndex = ySize + (uvSize - 1 - i) * 2;
                        output[targetIndex] = data[sourceIndex];
                        output[targetIndex + 1] = data[sourceIndex + 1];
                    }
                } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    // I420: U 和 V 分开存储
                    int uvSize = ySize / 4;

                    // U 分量
                    for (int i = 0; i < uvSize; i++) {
                        // Each planar chroma plane is reversed within its own region.
                        output[ySize + uvSize - 1 - i] = data[ySize + i];
                    }

                    // V 分量
                    for (int i = 0; i < uvSize; i++) {
                        output[ySize + uvSize * 2 - 1 - i] = data[ySize + uvSize + i];
                    }
                }
                break;

            case 270:
                output = new byte[data.length];

                // Y 分量旋转 270 度 (顺时针旋转90度)
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int sourcePos = y * width + x;
                        // Example for a 4x2 frame: pixel (x 0, y 0) lands at (4-1-0)*2+0 = 6, the
                        // start of the last row of the 2-wide result.
                        int targetPos = (width - 1 - x) * height + y;
                        output[targetPos] = data[sourcePos];
                    }
                }

                // UV 分量旋转 270 度
                int uvRotatedHeight270 = uvHeight;

                // 根据不同的颜色格式处理 UV 分量
                if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                        || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                    // NV12: UV 交错
                    for (int y = 0; y < uvHeight; y++) {
                        for (int x = 0; x < uvWidth; x++) {
                            int sourceU = ySize + (y * uvWidth + x) * 2;
                            int sourceV = sourceU + 1;

                            // Same pair mapping as the luma plane, with pair indexes doubled to
                            // reach the U byte.
                            int targetU = ySize + ((uvWidth - 1 - x) * uvRotatedHeight270 + y) * 2;
                            int targetV = targetU + 1;

                            output[targetU] = data[sourceU];
                            output[targetV] = data[sourceV];
                        }
                    }
                } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    // I420: U 和 V 分开存储
                    int uPlaneOffset = ySize;
                    int vPlaneOffset = ySize + uvWidth * uvHeight;

                    // U 分量
                    for (int y = 0; y < uvHeight; y++) {
                        for (int x = 0; x < uvWidth; x++) {
                            int sourceU = uPlaneOffset + y * uvWidth + x;
                            int targetU = uPlaneOffset + ((uvWidth - 1 - x) * uvRotatedHeight270 + y);
                            output[targetU] = data[sourceU];
                        }
                    }

                    // V 分量
                    for (int y = 0; y < uvHeight; y++) {
                        for (int x = 0; x < uvWidth; x++) {
                            int sourceV = vPlaneOffset + y * uvWidth + x;
                            int targetV = vPlaneOffset + ((uvWidth - 1 - x) * uvRotatedHeight270 + y);
                            output[targetV] = data[sourceV];
                        }
                    }
                }
                break;

            // Angles other than 0, 90, 180 and 270 return the input unchanged.
            default:
                return data;
        }

        return output;
    }

    /**
     * Copies the cropRect window out of a packed rawWidth x rawHeight frame into a new packed
     * frame of the even-rounded crop size. The rect must lie inside the frame.
     */
    public final byte[] cropYuv(byte[] data, int rawWidth, int rawHeight, int colorFormat) {
        // 确保裁剪区域是偶数（UV分量需要）
        int cropX = cropRect.left & ~1; // 确保是偶数
        // Clearing bit 0 rounds the origin down to an even value, so a left of 101 becomes 100.
        // Width and height are rounded down the same way, 201 to 200, so the window lines up with
        // the 2x2 chroma grid.
        int cropY = cropRect.top & ~1;  // 确保是偶数
        int cropWidth = (cropRect.width() / 2) * 2; // 确保是偶数
        int cropHeight = (cropRect.height() / 2) * 2; // 确保是偶数

        // 创建裁剪后的帧大小
        int cleanFrameSize = cropWidth * cropHeight * 3 / 2; // YUV 4:2:0
        byte[] cleanData = new byte[cleanFrameSize];

        // 裁剪 Y 分量
        for (int i = 0; i < cropHeight; i++) {
            // Luma row cropY+i is read at column cropX and stored packed at i*cropWidth.
            System.arraycopy(
                    data, (cropY + i) * rawWidth + cropX,
                    cleanData, i * cropWidth,
                    cropWidth
            );
        }

        // 复制 UV 分量
        int srcUVOffset = rawWidth * rawHeight;
        // In the output, chroma starts right after the cropWidth*cropHeight luma bytes and has
        // cropHeight/2 rows.
        int dstUVOffset = cropWidth * cropHeight;
        int uvHeight = cropHeight / 2;

        // 根据色彩格式处理UV分量
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                // NV12/NV21: UV分量在一个连续平面
                for (int i = 0; i < uvHeight; i++) {
                    // Semi-planar chroma row cropY/2+i is rawWidth bytes long. Starting at byte
                    // cropX selects chroma column cropX/2, and cropWidth bytes hold cropWidth/2
                    // U,V pairs.
                    System.arraycopy(
                            data, srcUVOffset + ((cropY / 2) + i) * rawWidth + (cropX & ~1),
                            cleanData, dstUVOffset + i * cropWidth,
                            cropWidth
                    );
                }
                break;

            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                // 标准 I420 格式的处理
                int uvStride = rawWidth / 2;
                int dstUVStride = cropWidth / 2;

                // U 和 V 平面的起始位置
                int srcU = srcUVOffset;
                // Each planar source plane is rawWidth*rawHeight/4 bytes with half-width rows. The
                // output planes use the same layout at the crop size.
                int srcV = srcUVOffset + (rawWidth * rawHeight / 4);
                int dstU = dstUVOffset;
                int dstV = dstUVOffset + (cropWidth * cropHeight / 4);

                // U 和 V 分量分别复制
                for (int i = 0; i < uvHeight; i++) {
                    // 复制 U 分量行
                    int uSrcPos = srcU + ((cropY / 2) + i) * uvStride + (cropX / 2);
                    int uDstPos = dstU + i * dstUVStride;
                    System.arraycopy(data, uSrcPos, cleanData, uDstPos, dstUVStride);

                    // 复制 V 分量行
                    int vSrcPos = srcV + ((cropY / 2) + i) * uvStride + (cropX / 2);
                    int vDstPos = dstV + i * dstUVStride;
                    System.arraycopy(data, vSrcPos, cleanData, vDstPos, dstUVStride);
                }
                break;

            default:
                // Only the three formats that isSupportedColorFormat accepts are handled; any
                // other throws.
                throw new IllegalArgumentException("Unsupported color format: " + colorFormat);
        }

        return cleanData;
    }

    /**
     * Holds the chosen track index, which stays -1 until a video track is found.
     */
    public static final class TrackInfo {
        public int trackIndex = -1;
    }

    /**
     * Scans every track and keeps the last one whose MIME type starts with "video/". It returns
     * null when there is none, so callers must check the result before reading trackIndex.
     */
    public final TrackInfo findVideoTrack(MediaExtractor extractor) {
        TrackInfo trackInfo = new TrackInfo();

        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);

            if (mime.startsWith("video/")) {
                trackInfo.trackIndex = i;
            }
        }

        if (trackInfo.trackIndex == -1) {
            return null;
        }
        return trackInfo;
    }

    /**
     * 检查颜色格式是否是我们支持的
     */
    public final boolean isSupportedColorFormat(int format) {
        // These are the same three formats handled by the color conversion in transcode and by
        // cropYuv.
        return format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar ||    // I420
                format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar ||  // NV12
                format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;       // 通用YUV
    }

    /**
     * Release errors are ignored. The extractor, muxer, decoder and encoder each have their own
     * try.
     */
    public final void release(MediaExtractor extractor, MediaMuxer muxer) {
        if (extractor != null) {
            try {
                extractor.release();
            } catch (Exception e) {
                // 忽略释放错误
            }
        }

        if (muxer != null) {
            try {
                muxer.release();
            } catch (Exception e) {
                // 忽略释放错误
            }
        }

        try {
            if (decoder != null) {
                // Each codec is stopped before it is released. The decoder and encoder fields keep
                // their references afterwards.
                decoder.stop();
                decoder.release();
            }
        } catch (Exception e) {
            // 忽略释放错误
        }

        try {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
        } catch (Exception e) {
            // 忽略释放错误
        }
    }
}
