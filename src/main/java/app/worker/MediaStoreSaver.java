/*
 * Writes a bitmap as PNG into shared media storage and reports success as a boolean. saveBitmap
 * stores the file name and MIME type in instance fields, and each helper reads those fields to
 * choose the MediaStore collection, the row values or the fallback directory, so saveBitmap sets
 * them before any helper runs. On API 29 and above it deletes any same-named row, inserts a new
 * one and writes through its file descriptor. Below that it writes the file into a public folder
 * and broadcasts a media scan. One lazily created instance is shared through getInstance, and its
 * fields hold the state of the latest call.
 */
package app.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * MediaStoreSaver 类用于处理文件的保存功能，支持 Android 10+ 的存储方式，并提供 PNG 文件的保存。
 */
public class MediaStoreSaver {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it outside
     * the lock in getInstance.
     */
    public static volatile MediaStoreSaver instance; // 单例实例

    /**
     * This path is resolved once at class load from the public DCIM folder, and the audio and
     * video fields below resolve to the same path.
     */
    public static final String imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(); // PNG 文件保存目录
    public static final String audioDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(); // 音频文件保存目录
    public static final String videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(); // 视频文件保存目录

    /**
     * Each API 29+ save sets this to the inserted row's URI, or to null when the insert fails; the
     * older-version path leaves it unchanged.
     */
    public Uri savedUri = null; // 保存的文件 URI
    public Context context = null; // 上下文
    public String fileName = null; // 文件名
    public String mimeType = null;// MIME 类型

    /**
     * 构造函数。
     *
     * @param context 上下文
     */
    public MediaStoreSaver(Context context) {
        // The application context is stored, so the shared instance keeps no reference to the
        // caller's activity.
        this.context = context.getApplicationContext(); // 获取应用上下文
    }

    /**
     * 获取 MediaStoreSaver 的单例实例。
     *
     * @param context 上下文
     * @return MediaStoreSaver 单例实例
     */
    public static MediaStoreSaver getInstance(Context context) {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, keeps two threads that both saw null from creating two instances. The context
        // matters only on the first call, and later calls return the existing instance.
        if (instance == null) { // 双重检查锁定
            synchronized (MediaStoreSaver.class) {
                if (instance == null) {
                    instance = new MediaStoreSaver(context);
                }
            }
        }
        return instance;
    }

    /**
     * Deletes rows in the collection for the current MIME type whose display name equals fileName,
     * so the later insert does not sit beside an older file of the same name. Other MIME types
     * delete nothing, and a null mimeType throws NullPointerException.
     */
    public final void deleteExistingMedia() {
        if (mimeType.equals("image/png") || mimeType.equals("image/jpg")) {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DISPLAY_NAME + "=?", new String[]{fileName});
        } else if (mimeType.equals("audio/mpeg")) {
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.DISPLAY_NAME + "=?", new String[]{fileName});
        } else if (mimeType.equals("video/mp4")) {
            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DISPLAY_NAME + "=?", new String[]{fileName});
        }
    }

    /**
     * Builds the insert row for the current MIME type with the name, the type and a relative
     * folder in shared storage: DCIM for images, Music for audio and Movies for video. Images also
     * get a fixed description, and any other type gives null.
     */
    public final ContentValues buildContentValues() {
        if (mimeType.equals("image/png") || mimeType.equals("image/jpg")) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, this.fileName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, this.mimeType);
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "This is a picture");
            // RELATIVE_PATH is a column from API 29 onward, and saveBitmap calls this method only
            // in that branch.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            return values;
        } else if (mimeType.equals("audio/mpeg")) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, this.fileName);
            values.put(MediaStore.Audio.Media.MIME_TYPE, this.mimeType);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);
            return values;
        } else if (mimeType.equals("video/mp4")) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, this.fileName);
            values.put(MediaStore.Video.Media.MIME_TYPE, this.mimeType);
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            return values;
        }
        return null;
    }

    /**
     * Picks the folder for the pre-Android 10 write using the same MIME checks; any other type
     * returns an empty string.
     */
    public final String getTargetDirectory() {
        if (this.mimeType.equals("image/png") || this.mimeType.equals("image/jpg")) {
            return imageDir;
        } else if (this.mimeType.equals("audio/mpeg")) {
            return audioDir;
        } else if (this.mimeType.equals("video/mp4")) {
            return videoDir;
        }
        return "";
    }

    /**
     * Maps the current MIME type to its external MediaStore collection, or to null for any other
     * type.
     */
    public final Uri getContentUri() {
        if (this.mimeType.equals("image/png") || this.mimeType.equals("image/jpg")) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (this.mimeType.equals("audio/mpeg")) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if (this.mimeType.equals("video/mp4")) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        return null;
    }

    /**
     * 保存图片
     * @param filePath 文件名
     * @param mimeType mimeType
     * @param bitmap   bitmap
     * @return 是否已写入
     */
    public boolean saveBitmap(String filePath, String mimeType, Bitmap bitmap) {
        // Both fields must be set before the helpers below run, because each helper branches on
        // mimeType.
        this.fileName = filePath;
        this.mimeType = mimeType;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+
                // The values come from the fields just set, and the existing same-named row is
                // deleted before the insert so the new row can take that display name.
                ContentValues values = buildContentValues();
                ContentResolver resolver = context.getContentResolver();
                // 检查文件是否存在，如果存在，先删除
                deleteExistingMedia();
                // 插入文件
                savedUri = resolver.insert(getContentUri(), values);
                // insert can return null; then nothing is written and the save reports false.
                if (savedUri != null) {
                    // 写入图片数据
                    try (ParcelFileDescriptor fd = resolver.openFileDescriptor(savedUri, "w");
                         FileOutputStream fos = new FileOutputStream(fd.getFileDescriptor())) {
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // The flush happens before try-with-resources closes the stream and then
                        // the descriptor, in reverse order of opening.
                        fos.flush();
                    }
                }
                return savedUri != null;
            } else { // Android 9 及以下
                // This older-version path writes straight to the filesystem folder chosen for the
                // MIME type.
                String savePath = getTargetDirectory();
                // 检查保存路径是否存在，如果不存在则创建
                File dir = new File(savePath);
                // If mkdirs cannot create the folder, the FileOutputStream below throws and the
                // catch returns false.
                if (!dir.exists()) {
                    dir.mkdirs(); // 创建目录
                }
                // 创建文件
                File file = new File(dir, fileName);
                // Opening the stream creates the file or truncates an existing one with the same
                // name, so an older file is overwritten rather than duplicated.
                try (FileOutputStream out = new FileOutputStream(file)) { // 写入图片数据
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }
                Uri uri = Uri.fromFile(file);// 获取文件 URI
                // The scan broadcast lets the media library index the new file, because this path
                // inserts no MediaStore row itself.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri); // 通知系统扫描新文件
                context.sendBroadcast(intent);
            }
            // Only the older-version branch reaches this line; the Android 10+ branch returns
            // earlier.
            return true;
        } catch (Exception e) {
            e.getMessage();
            // Any exception during the delete, insert, write or broadcast makes the save report
            // false instead of propagating.
            return false;
        }
    }
}
