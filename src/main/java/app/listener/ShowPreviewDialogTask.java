/*
 * Builds the preview dialog for the image bytes: it inflates the layout and creates a
 * non-cancelable AlertDialog with a transparent window background. Glide decodes the bytes into
 * the dialog's ImageView through JiziPreviewImageTarget, which also receives the dialog. One
 * button is wired to JiziPreviewDismissClickListener and another to savePreview, and any exception
 * hides the progress indicator and shows a toast.
 */
package app.listener;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galvator.mbsf.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 显示预览对话框任务
 * 用于显示预览对话框
 */
public final class ShowPreviewDialogTask implements Runnable {
    
    public final com.galvator.mbsf.activity.JiziPreviewActivity activity;
    public final byte[] data;
    
    /**
     * 构造函数
     * 
     * @param activity 集字预览活动
     * @param data 预览数据
     */
    public ShowPreviewDialogTask(com.galvator.mbsf.activity.JiziPreviewActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }
    
    /**
     * 执行显示预览对话框的操作
     */
    @Override
    public void run() {
        try {
            View view = LayoutInflater.from(activity.activity).inflate(2131493001, null);
            ImageView image = view.findViewById(R.id.image);
            
            AlertDialog dialog = new AlertDialog.Builder(activity.activity)
                .setView(view)
                .create();
            // Not cancelable, so the back key and outside taps do not close the dialog.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            
            // 加载图片
            Glide.with(activity.activity)
                .asBitmap()
                .load(data)
                .override(800, 800)
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new JiziPreviewImageTarget(activity, image, dialog));
            
            view.findViewById(2131296389).setOnClickListener(new JiziPreviewDismissClickListener(activity, dialog));
            
            // The lambda captures the same byte array, so savePreview receives the original bytes,
            // not the 800x800 RGB_565 bitmap decoded for display.
            view.findViewById(2131296387).setOnClickListener(clickedView -> activity.savePreview(dialog, data, clickedView));
            
            // 确保在弹窗关闭时隐藏进度条
            dialog.setOnDismissListener(new ProgressDismissListener(activity));
        } catch (Exception e) {
            // 确保在异常时隐藏进度条
            activity.disimissProgress();
            e.getMessage();
            app.util.ToastUtils.showToast(activity.activity, "显示预览失败");
        }
    }
}
