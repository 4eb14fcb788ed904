/*
 * Receives the bitmap produced by BitmapHelper2 and makes it the edit fragment's current result:
 * it stores it in mDoneBitmap, then shows that field in the crop view.
 */
package app.listener2;

import android.graphics.Bitmap;

import com.galvator.mbsf.fragment.FramedEditFragment;
import com.galvator.mbsf.graphy.util.BitmapHelper2;

public final class BitmapResultCallback implements BitmapHelper2.Callback {
    public final FramedEditFragment.FilterAdapter filterAdapter;

    @Override // com.galvator.mbsf.graphy.util.BitmapHelper2.Callback
    public final void callback(Bitmap bitmap) {
        FramedEditFragment.FilterAdapter adapter = this.filterAdapter;
        // The field is set before the view is updated because the view is fed from mDoneBitmap,
        // not from the argument.
        adapter.this$0.mDoneBitmap = bitmap;
        FramedEditFragment fragment = adapter.this$0;
        fragment.mCropView.setImageBitmap(fragment.mDoneBitmap);
    }

    public BitmapResultCallback(FramedEditFragment.FilterAdapter filterAdapter2) {
        this.filterAdapter = filterAdapter2;
    }
}
