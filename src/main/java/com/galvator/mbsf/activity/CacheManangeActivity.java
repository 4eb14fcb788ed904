/*
 * Shows how many files the app's cache directory holds and their total size. After confirmation in
 * a popup, it clears Glide's memory cache, deletes everything under the directory and shows the
 * new totals. Both measuring and deleting walk the tree recursively.
 */
package com.galvator.mbsf.activity;

import android.text.format.Formatter;
import android.widget.TextView;

import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.popupview.TipPopView;

import java.io.File;

/**
 * 缓存管理：显示缓存目录（图片缓存、下载的临时文件）的文件数和大小，确认后清除。
 */
public class CacheManangeActivity extends BaseActivity {
    public TextView tvCount;
    public TextView tvLength;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_manange;
    }

    @Override
    public void initView() {
        topBar.setTitle("缓存管理");
        topBar.setLeftButton(R.drawable.ic_back, v -> finish());
        showCacheSize();
    }

    private void showCacheSize() {
        // Passed down the recursion so every level adds to the same two counters.
        long[] countAndLength = new long[2];
        measure(getCacheDir(), countAndLength);
        tvCount.setText(countAndLength[0] + "个文件");
        // Formats the byte count in a readable unit for the current locale.
        tvLength.setText(Formatter.formatFileSize(activity, countAndLength[1]));
    }

    // countAndLength[0] 累加文件数，[1] 累加字节数
    private static void measure(File dir, long[] countAndLength) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which is then counted as
        // empty.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                measure(file, countAndLength);
            } else {
                countAndLength[0]++;
                countAndLength[1] += file.length();
            }
        }
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // The children go first because File.delete removes only empty directories.
                delete(file);
            }
            file.delete();
        }
    }

    public void onViewClicked() {
        new TipPopView(activity, "清除缓存", "确定清除所有缓存吗？", "清除", new TipPopView.TipListener() {
            @Override
            public void ok() {
                // Glide needs clearMemory to be called on the main thread; the disk files are
                // removed by the walk below.
                Glide.get(activity).clearMemory();
                // The cache directory itself stays; only what it holds is deleted.
                delete(getCacheDir());
                showCacheSize();
                ToastUtils.showToast(activity, "缓存已清除");
            }
        }).showPopupWindow(topBar);
    }
}
