/*
 * Downloads a zipped offline course through the system DownloadManager and unpacks it into the
 * app's external Downloads folder. It records where the extracted page lives and which version it
 * is. startDownload checks the path and version stored in PreferenceStore to decide whether a
 * fetch is needed; if so it stores the version and the enqueued id, and otherwise it runs the
 * callback at once. The static receiver, registered when the single instance is built, handles
 * download completion. It queries that id, unzips on success, saves the path and version, runs the
 * callback and deletes the zip. The id, receiver and instance are all static, so only one download
 * is tracked at a time.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.seal.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.internal.Util;

/**
 * 离线课程下载与解压
 */
public class DownloadHelper {

    public Context appContext;
    /**
     * This is replaced on each startDownload, so only the latest caller is notified.
     */
    public Runnable callback;
    public static final void notifyFinished(Context context) {
        // getInstance here builds the helper, which registers the receiver, if none exists yet.
        if (DownloadHelper.getInstance(context).callback != null) {
            DownloadHelper.getInstance(context).callback.run();
        }
    }
    public DownloadManager downloadManager;
    public static volatile DownloadHelper instance;
    /**
     * Double-checked locking on the volatile field creates at most one helper. The Context from
     * the first call is the one used; later arguments are ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * With dir true, the whole Downloads folder is wiped, including earlier extracted course
     * files; with false, only the zip is removed. Any exception, such as a null folder when
     * external storage is unavailable, is swallowed.
     */
    public static final void deleteDownload(Context context, boolean dir) {
        try {
            File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir) {
                FileUtils.deleteRecursively(downloadDir);
            } else {
                String zipFile = downloadDir.getAbsolutePath() + File.separator + "shuyuan.zip";
                File file = new File(zipFile);
                if (file.exists()) file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The receiver queries this id on every completion broadcast, whichever download sent it.
     * While the id is still -1 the query finds no row, and the callback runs.
     */
    public static long downloadId = -1;
    public static BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @SuppressLint("Range")
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));

            // When no row is found, the callback still runs in the else branch, so the caller is
            // released.
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        File fd = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String zipFilePath = fd.getAbsolutePath() + File.separator + "shuyuan.zip";
                        String unZipDirPath = fd.getAbsolutePath();
                        //解压 zip
                        if (unzipFirstLevel(zipFilePath, unZipDirPath)) {
                            PreferenceStore.put(context, "course_local_file", fd.getAbsolutePath() + File.separator + "shuyuan.html");
                            // version was set by startDownload just before the request was
                            // enqueued.
                            PreferenceStore.put(context, "course_local_file_v", DownloadHelper.getInstance(context).version);
                        }
                        notifyFinished(context);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        notifyFinished(context);
                        break;
                }
                // A status other than success or failure skips the callback, but still reaches
                // this cleanup and the zip deletion.
                Util.closeQuietly(cursor);
                //删除zip包
                deleteDownload(context, false);
            } else {
                if (cursor != null) cursor.close();
                notifyFinished(context);
            }
        }

        // Extracts every entry except those under __MACOSX/ into outputDir. It returns false if
        // the zip is missing or any entry fails, and entries already written stay on disk.
        private boolean unzipFirstLevel(String zipFilePath, String outputDir) {
            if (TextUtils.isEmpty(zipFilePath) || !new File(zipFilePath).exists()) {
                return false;
            }
            ZipFile zf = null;
            try {
                File outFile = new File(outputDir);
                if (!outFile.isDirectory()) {
                    outFile.mkdirs();
                }
                // The canonical root with a trailing separator lets the prefix test below reject
                // names such as ../x, and sibling folders that share the prefix, because they
                // resolve outside the output folder.
                String outputRoot = outFile.getCanonicalPath() + File.separator;
                zf = new ZipFile(new File(zipFilePath));
                Enumeration<?> entries = zf.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String name = entry.getName();
                    if (name == null || !name.contains("__MACOSX/")) {
                        File f = new File(String.format("%s%s%s", outputDir, File.separator, name));
                        // 跳过解压目录之外的条目
                        if (!f.getCanonicalPath().startsWith(outputRoot)) {
                            continue;
                        }
                        if (entry.isDirectory()) {
                            if (!f.isDirectory())
                                f.mkdirs();
                            continue;
                        }
                        int size = 8192;
                        byte[] buf = new byte[size];
                        // File entries get no parent folders created here. A file whose folder had
                        // no earlier directory entry fails to open, and that ends extraction with
                        // false.
                        InputStream bis = new BufferedInputStream(zf.getInputStream(entry));
                        OutputStream bos = null;
                        try {
                            bos = new FileOutputStream(f);
                            int count;
                            while ((count = bis.read(buf)) != -1) {
                                bos.write(buf, 0, count);
                            }
                        } finally {
                            // Both streams are closed for each entry, even when a write fails.
                            if (bos != null) Util.closeQuietly(bos);
                            Util.closeQuietly(bis);
                        }
                    }
                }
            } catch (Exception e) {
                // An error on any single entry aborts the remaining ones; the ZipFile is still
                // closed in finally.
                return false;
            } finally {
                if (zf != null) Util.closeQuietly(zf);
            }
            return true;
        }
    };

    public DownloadHelper(Context context) {
        appContext = context.getApplicationContext();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered on the Context passed in, not on the appContext stored above.
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Set by startDownload and read by the receiver when it records the installed version.
     */
    public String version;

    public void startDownload(String url, String v, Runnable callback) {
        this.callback = callback;
        boolean needDownload = true;
        // An empty url clears the stored path and only runs the callback.
        if (TextUtils.isEmpty(url)) {
            PreferenceStore.put(appContext, "course_local_file", "");
            needDownload = false;
        } else {
            String cachePath = (String) PreferenceStore.get(appContext, "course_local_file", "");
            if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
                String lastV = (String) PreferenceStore.get(appContext, "course_local_file_v", "");
                // When a cached file exists, a re-download happens only if compareVersion(v,
                // lastV) returns exactly 1.
                if (VersionComparator.compareVersion(v, lastV) != 1) {
                    needDownload = false;
                }
            }
        }
        if (needDownload && !TextUtils.isEmpty(url)) {
            version = v;
            // Wiping the folder first means the new download and its extraction start from an
            // empty folder.
            deleteDownload(appContext, true);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    .setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, "shuyuan.zip");
            // The id is stored in the static field so the receiver can query this download.
            downloadId = downloadManager.enqueue(request);
        } else {
            notifyFinished(appContext);
        }

    }
}
