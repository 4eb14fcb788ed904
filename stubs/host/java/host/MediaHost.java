/*
 * Stand-in for the device's media store and download service, for the start command (StartHost).
 * It is the host's part and no more. Robolectric has no provider behind MediaStore, so an app's
 * insert there leaves nothing behind: this small ContentProvider takes the "media" authority and
 * keeps what the app inserts (rows in memory, each file under the device's external storage, as
 * DCIM/NAME), answers query, update, delete and openFile, and is what the `gallery` step lists.
 * A photo or file handed to the app by the `pick` step is put in it first, so the app reads it
 * through its ContentResolver as it reads a gallery item. The download service: each request the
 * app enqueues with DownloadManager is fetched from its URL into its destination and completed
 * with ACTION_DOWNLOAD_COMPLETE.
 */
package host;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class MediaHost extends ContentProvider {

    private static MediaHost instance;
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;
    /** The id the download service completes next (Robolectric's DownloadManager counts from 0). */
    private long nextDownload;

    /** Registers the provider for the "media" authority, as the device's media store. */
    static MediaHost install() {
        instance = Robolectric.setupContentProvider(MediaHost.class, MediaStore.AUTHORITY);
        return instance;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Puts a file of this machine into the gallery (DCIM/Camera) and returns its content Uri. */
    Uri add(File file) throws Exception {
        String mime = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        String table = mime == null ? "file" : mime.startsWith("image/") ? "images" : mime.startsWith("video/") ? "video"
                : mime.startsWith("audio/") ? "audio" : "file";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime == null ? "application/octet-stream" : mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        Uri uri = insert(collection(table), values);
        Files.copy(file.toPath(), new File(row(uri).getAsString(MediaStore.MediaColumns.DATA)).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        row(uri).put(MediaStore.MediaColumns.SIZE, file.length());
        return uri;
    }

    /** The `gallery` step: what the media store holds. */
    void list() {
        if (rows.isEmpty()) {
            System.out.println("(gallery) empty");
        }
        for (ContentValues row : rows) {
            File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
            System.out.println("(gallery) " + row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/"
                    + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + "  " + row.getAsString(MediaStore.MediaColumns.MIME_TYPE)
                    + "  " + file.length() + " bytes  " + uri(row) + "  " + file);
        }
    }

    private static Uri collection(String table) {
        return table.equals("file") ? MediaStore.Files.getContentUri("external")
                : Uri.parse("content://media/external/" + table + "/media");
    }

    private static Uri uri(ContentValues row) {
        return ContentUris.withAppendedId(collection(row.getAsString("table")), row.getAsLong(MediaStore.MediaColumns._ID));
    }

    private ContentValues row(Uri uri) {
        for (ContentValues row : rows) {
            if (uri(row).equals(uri)) {
                return row;
            }
        }
        return null;
    }

    /** The rows a uri (a collection or one item) and a selection of "COLUMN=?" terms joined by AND name. */
    private List<ContentValues> select(Uri uri, String selection, String[] args) {
        List<String> path = uri.getPathSegments();
        String table = path.size() > 1 ? path.get(1) : "file";
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            boolean match = table.equals("file") || table.equals(row.getAsString("table"));
            if (path.size() > 3 || table.equals("file") && path.size() > 2) {
                match &= row.getAsString(MediaStore.MediaColumns._ID).equals(uri.getLastPathSegment());
            }
            if (selection != null) {
                String[] terms = selection.split("(?i)\\s+AND\\s+");
                for (int i = 0; i < terms.length; i++) {
                    String column = terms[i].replace("=?", "").replace("= ?", "").trim();
                    match &= args != null && i < args.length && args[i].equals(row.getAsString(column));
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> path = uri.getPathSegments();
        String table = path.size() > 1 ? path.get(1) : "file";
        ContentValues row = new ContentValues(values);
        row.put("table", table);
        row.put(MediaStore.MediaColumns._ID, nextId++);
        String dir = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (dir == null) {
            dir = table.equals("images") ? Environment.DIRECTORY_PICTURES : table.equals("video") ? Environment.DIRECTORY_MOVIES
                    : table.equals("audio") ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        }
        File file = new File(new File(Environment.getExternalStorageDirectory(), dir), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        file.getParentFile().mkdirs();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        rows.add(row);
        return uri(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : select(uri, selection, args)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = columns[i].equals(MediaStore.MediaColumns.SIZE)
                        ? new File(row.getAsString(MediaStore.MediaColumns.DATA)).length() : row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> found = select(uri, selection, args);
        for (ContentValues row : found) {
            row.putAll(values);
        }
        return found.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> found = select(uri, selection, args);
        for (ContentValues row : found) {
            new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
            rows.remove(row);
        }
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    /** The download service: fetches each request enqueued since the last call and broadcasts its completion. */
    static boolean completeDownloads(Application app) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE));
        boolean any = false;
        DownloadManager.Request request;
        while ((request = manager.getRequest(instance.nextDownload)) != null) {
            long id = instance.nextDownload++;
            ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
            int status = DownloadManager.STATUS_FAILED;
            try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
                File file = new File(shadow.getDestination().getPath());
                file.getParentFile().mkdirs();
                long size = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                shadow.setTotalSize(size);
                shadow.setBytesSoFar(size);
                status = DownloadManager.STATUS_SUCCESSFUL;
                System.out.println("(download) " + shadow.getUri() + " -> " + file + " (" + size + " bytes)");
            } catch (Exception e) {
                System.out.println("(download) " + shadow.getUri() + " failed: " + e);
            }
            shadow.setStatus(status);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.getPackageName()));
            any = true;
        }
        return any;
    }

    static MediaHost get() {
        return instance;
    }
}
