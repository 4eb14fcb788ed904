/*
 * Runnable that deletes the entries directly inside the renderer's cache directory and leaves the
 * directory itself in place.
 */
package app.worker;

import com.galvator.mbsf.common.VariantCharRenderer;

import java.io.File;

public final class CacheCleaner implements Runnable {
    public final VariantCharRenderer renderer;

    public CacheCleaner(VariantCharRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        File[] files = renderer.cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // deleted.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
