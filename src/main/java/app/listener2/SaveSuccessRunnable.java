/*
 * Runnable that shows a fixed toast in the activity of the fragment behind the given
 * FramedSaveCallback; it holds only that reference.
 */
package app.listener2;

import app.util.ToastUtils;

import com.galvator.mbsf.fragment.FramedSaveCallback;

public final class SaveSuccessRunnable implements Runnable {
    public final FramedSaveCallback framedFragment3;

    @Override // java.lang.Runnable
    public final void run() {
        ToastUtils.show(this.framedFragment3.this$0.activity, "\u5df2\u4fdd\u5b58\u5230\u60a8\u7684\u76f8\u518c");
    }

    public SaveSuccessRunnable(FramedSaveCallback framedSaveCallback) {
        this.framedFragment3 = framedSaveCallback;
    }
}
