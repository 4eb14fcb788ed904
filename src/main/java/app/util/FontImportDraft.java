/*
 * Locates and clears a draft folder under the app's internal files directory that holds an image
 * file and a JSON file. A draft counts as present only when both files exist. DraftData bundles
 * the page index, scale and annotation list.
 */
package app.util;

import android.content.Context;

import com.galvator.mbsf.bean.Annotation;

import java.io.File;
import java.util.List;

/**
 * 字体导入草稿保存和恢复工具类
 * 用于暂存用户未完成的字体导入流程
 */
public class FontImportDraft {

    /** 草稿数据类 */
    public static class DraftData {
        public final int pageIndex;
        public final float scale;
        /** 标注列表 */
        public final List<Annotation> annotations;

        public DraftData(String workName, String bookType, int pageIndex, float scale, List<Annotation> annotations) {
            this.pageIndex = pageIndex;
            this.scale = scale;
            this.annotations = annotations;
        }
    }

    /** 获取草稿图片文件 */
    public static File getDraftImageFile(Context context) {
        File cacheDir = context.getFilesDir();
        File draftDir = new File(cacheDir, "font_import_draft");
        // Each file getter creates the folder as a side effect, so even hasDraft leaves an empty
        // folder behind.
        if (!draftDir.exists()) {
            draftDir.mkdirs();
        }
        return new File(draftDir, "draft_image.jpg");
    }

    /** 获取草稿JSON文件 */
    public static File getDraftJsonFile(Context context) {
        File cacheDir = context.getFilesDir();
        File draftDir = new File(cacheDir, "font_import_draft");
        if (!draftDir.exists()) {
            draftDir.mkdirs();
        }
        return new File(draftDir, "draft.json");
    }

    /** 清除草稿 */
    public static void clearDraft(Context context) {
        File draftDir = new File(context.getFilesDir(), "font_import_draft");
        if (draftDir.exists()) {
            // Only direct children are deleted. draftDir.delete returns false, and its result is
            // ignored, if a subfolder remains, because File.delete does not remove a non-empty
            // directory.
            File[] files = draftDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            draftDir.delete();
        }
    }

    /** 检查是否存在草稿 */
    public static boolean hasDraft(Context context) {
        // Both files are required; a JSON file without its image counts as no draft.
        return getDraftJsonFile(context).exists() && getDraftImageFile(context).exists();
    }
}
