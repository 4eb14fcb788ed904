/*
 * On click, closes the preview dialog and then the activity's progress indicator through
 * disimissProgress, so one tap removes both.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

import com.galvator.mbsf.activity.JiziPreviewActivity;

public final class JiziPreviewDismissClickListener implements View.OnClickListener {

    public final JiziPreviewActivity activity;
    public final AlertDialog dialog;

    public JiziPreviewDismissClickListener(JiziPreviewActivity activity,AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        dialog.dismiss();
        activity.disimissProgress();
    }    
}
