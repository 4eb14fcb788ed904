/*
 * Handles taps on the rotate list. Position 0 resets the crop view and shows the original image.
 * Positions 1 and 2 rotate with ROTATE_M90D and ROTATE_90D, and 3 and 4 flip horizontally and
 * vertically. For every position, the selection is stored, the list is rebound and the crop view's
 * bitmap is copied into mDoneBitmap.
 */
package app.listener2;

import android.graphics.Bitmap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.fragment.FramedEditFragment;
import com.galvator.mbsf.fragment.FramedFragment;
import com.galvator.mbsf.graphy.cropview.CropView;

public final class RotateItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final FramedEditFragment.RotateAdapter rotateAdapter;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FramedEditFragment.RotateAdapter adapter = this.rotateAdapter;
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        switch (i) {
            case 0:
                // Reset the transform and show the untouched image again
                adapter.this$0.mCropView.reset();
                Bitmap original;
                // An mState of 1 restores FramedFragment.scenesBmp; any other state restores
                // srcBitmap.
                if (adapter.this$0.mState == 1) {
                    original = FramedFragment.scenesBmp;
                } else {
                    original = FramedFragment.srcBitmap;
                }
                adapter.this$0.mCropView.setImageBitmap(original);
                break;
            case 1:
                // This handler never resets the rotations and flips; only position 0 resets the
                // crop view.
                adapter.this$0.mCropView.rotateImage(CropView.RotateDegreesEnum.ROTATE_M90D);
                break;
            case 2:
                adapter.this$0.mCropView.rotateImage(CropView.RotateDegreesEnum.ROTATE_90D);
                break;
            case 3:
                adapter.this$0.mCropView.flipHorizontal();
                break;
            case 4:
                adapter.this$0.mCropView.flipVertical();
                break;
            default:
                break;
        }
        FramedEditFragment fragment = adapter.this$0;
        // Runs after every click, unhandled positions included, so mDoneBitmap always matches the
        // crop view's output.
        fragment.mDoneBitmap = fragment.mCropView.getBitmap();
    }

    public RotateItemClickListener(FramedEditFragment.RotateAdapter rotateAdapter2) {
        this.rotateAdapter = rotateAdapter2;
    }
}
