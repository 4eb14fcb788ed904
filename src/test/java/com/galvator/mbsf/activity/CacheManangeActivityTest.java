/*
 * Fills the app's cache directory with two files, then opens the cache screen and checks the count
 * and size it shows. One file of 1000 bytes sits at the top and one of 24 bytes sits in a
 * subdirectory. The test then taps delete, confirms in the popup and expects a zero count and an
 * empty directory. Each main-looper idle lets the click handlers and the popup run before the next
 * step reads the screen.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 缓存管理 counts the files under the cache directory, its subdirectories included, and 清除缓存 deletes them. */
@RunWith(RobolectricTestRunner.class)
public class CacheManangeActivityTest {
    @Test
    public void theCacheIsCountedAndCleared() throws Exception {
        File cache = MainApplication.instance.getCacheDir();
        File dir = new File(cache, "image_cache");
        dir.mkdirs();
        Files.write(new File(cache, "a.tmp").toPath(), new byte[1000]);
        Files.write(new File(dir, "b.0").toPath(), new byte[24]);
        CacheManangeActivity screen = Robolectric.buildActivity(CacheManangeActivity.class).setup().get();
        // Strips the suffix before parsing, so text such as "3个文件" becomes 3.
        assertTrue(Integer.parseInt(screen.tvCount.getText().toString().replace("个文件", "")) >= 2); // the app's own besides
        // The seeded files total 1024 bytes, so the pattern accepts "1.02 kB" or any larger kB or
        // MB figure that starts with a non-zero digit.
        assertTrue(screen.tvLength.getText().toString().matches("1\\.\\d+ kB|[1-9][\\d.]* [kM]B"));

        screen.findViewById(R.id.rl_cache_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete tap opens a popup window rather than a dialog, so the popup is taken from the
        // application's shadow and its OK view is clicked.
        shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0个文件", screen.tvCount.getText().toString());
        // Lists the cache root itself; a length of zero means the subdirectory was removed as well
        // as the files.
        assertEquals(0, cache.listFiles().length);
    }
}
