/*
 * File helpers rooted at a static cachePath. saveBitmap empties the top level of that directory,
 * JPEG-compresses a bitmap down toward a size limit and writes it under a fresh timestamp name
 * kept in fileName; writeStream copies a stream into the same directory. copyFile and
 * deleteRecursively work on any paths, and closeQuietly closes streams for all of them.
 */
package app.seal.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * Replaced by saveBitmap on every call, so it names the most recently saved file.
     */
    public static String fileName = System.currentTimeMillis() + ".jpg";

    /**
     * Joined to fileName by plain string concatenation in saveBitmap, so it needs a trailing
     * separator there; writeStream joins with File(parent, child) instead.
     */
    public static String cachePath;

    public static void saveBitmap(Bitmap bm, int maxSizeKb) {
        // 清理旧缓存
        if (!TextUtils.isEmpty(cachePath)) {
            File dirFile = new File(cachePath);
            if (dirFile.exists() && dirFile.isDirectory()) {
                File[] files = dirFile.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // Only top-level files are deleted; subdirectories and their contents
                        // stay.
                        if (f.isFile()) {
                            f.delete();
                        } else if (f.isDirectory()) {
                            // no-op
                        }
                    }
                }
            }
        }
        // 生成新的时间戳文件名
        fileName = System.currentTimeMillis() + ".jpg";

        // 带质量的压缩字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        // Sizes use integer KB, so 200.9 KB passes a 200 KB limit. Quality goes 90, 80 and so on
        // down to 0; after the 0 attempt quality becomes -10 and the loop stops, writing the last
        // result even if it is still too large.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality >= 0) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }

        FileOutputStream fos = null;
        try {
            File file = new File(cachePath + fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            closeQuietly(fos);
            closeQuietly(baos);
        }

    }

    /**
     * Runtime exceptions from close propagate; checked ones are dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignore) {
            }
        }
    }

    public static void copyFile(File sourceFile, File targetFile) {
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));
            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));

            byte[] b = new byte[1024];
            int len;
            while ((len = inBuff.read(b)) > 0) {
                outBuff.write(b, 0, len);
            }

        } catch (Exception ignore) {
            String abc = "copyFile: copy fail " + ignore;
        } finally {
            closeQuietly(inBuff);
            closeQuietly(outBuff);
        }
    }

    // 文件写入流
    public static void writeStream(InputStream is, String fileName) throws Exception {
        // Creates cachePath if needed; the input stream is closed here too, so callers must not
        // reuse it.
        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(cachePath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int bytesRead;
            byte[] buffer = new byte[1024 * 1024];
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } finally {
            // 关闭流
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    /**
     * Deletes every file in the tree but leaves all directories, including file itself; a
     * non-directory argument is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteRecursively(f);
                }
            }
        }
    }
}
