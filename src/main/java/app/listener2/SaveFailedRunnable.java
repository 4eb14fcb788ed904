/*
 * Runnable that shows a fixed toast in the activity of the fragment behind the given
 * FramedSaveCallback; it keeps no other state.
 */
package app.listener2;

import app.util.ToastUtils;

import com.galvator.mbsf.fragment.FramedSaveCallback;

public final class SaveFailedRunnable implements Runnable {
    public final FramedSaveCallback framedFragment3;

    @Override // java.lang.Runnable
    public final void run() {
        ToastUtils.show(this.framedFragment3.this$0.activity, "\u4fdd\u5b58\u5931\u8d25");
    }

    public SaveFailedRunnable(FramedSaveCallback framedSaveCallback) {
        this.framedFragment3 = framedSaveCallback;
    }
}
