/*
 * Handles taps on the crop-shape list of the framed edit screen. A tap records the position in the
 * adapter, resets the crop view's ratios to 1:1 and rebinds the list. It then picks a guide-line
 * mode and a crop shape for that position and applies the shape to the crop view.
 */
package app.listener2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.fragment.FramedEditFragment;
import com.galvator.mbsf.graphy.cropview.CropView;

public final class CropModeClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final FramedEditFragment.CropAdapter cropModeAdapter;

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FramedEditFragment.CropAdapter adapter = this.cropModeAdapter;
        // The position is stored before notifyDataSetChanged so that the rebound items see the new
        // selection.
        adapter.selectedPosition = i;
        CropView cropView = adapter.this$0.mCropView;
        // Both ratios are reset on every click, including positions that the switch below does not
        // handle.
        cropView.ratioX = 1.0F;
        cropView.ratioY = 1.0F;
        adapter.notifyDataSetChanged();
        CropView targetView;
        CropView.CropModeEnum cropMode;
        // Only the free mode keeps the guide lines visible
        switch (i) {
            // Positions map in order to FREE, CIRCLE, SQUARE, SECTOR, OVAL, ROUND and DIAMOND;
            // only the guide mode differs between position 0 and the rest.
            case 0:
                adapter.this$0.mCropView.setGuideShowMode(CropView.ShowModeEnum.SHOW_ALWAYS);
                targetView = adapter.this$0.mCropView;
                cropMode = CropView.CropModeEnum.FREE;
                break;
            case 1:
                adapter.this$0.mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
                targetView = adapter.this$0.mCropView;
                cropMode = CropView.CropModeEnum.CIRCLE;
                break;
            case 2:
                adapter.this$0.mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
                targetView = adapter.this$0.mCropView;
                cropMode = CropView.CropModeEnum.SQUARE;
                break;
            case 3:
                adapter.this$0.mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
                targetView = adapter.this$0.mCropView;
                cropMode = CropView.CropModeEnum.SECTOR;
                break;
            case 4:
                adapter.this$0.mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
                targetView = adapter.this$0.mCropView;
                cropMode = CropView.CropModeEnum.OVAL;
                break;
            case 5:
                adapter.this$0.mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
                targetView = adapter.this$0.mCropView;
                cropMode = CropView.CropModeEnum.ROUND;
                break;
            case 6:
                adapter.this$0.mCropView.setGuideShowMode(CropView.ShowModeEnum.NOT_SHOW);
                targetView = adapter.this$0.mCropView;
                cropMode = CropView.CropModeEnum.DIAMOND;
                break;
            // Any other position returns early: the selection and the 1:1 ratios are already
            // applied, but the guide mode and crop mode stay as they were.
            default:
                return;
        }
        // The shape is applied once after the switch; for example, a tap on position 2 hides the
        // guides and sets SQUARE here.
        targetView.setCropMode(cropMode);
    }

    public CropModeClickListener(FramedEditFragment.CropAdapter cropAdapter) {
        this.cropModeAdapter = cropAdapter;
    }
}
