/*
 * Starts the framed fragment's picture upload on each click, always passing true to uploadPicture;
 * the listener keeps only the fragment reference.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.FramedFragment;

public final class UploadClickListener implements View.OnClickListener {
    public final FramedFragment fragment;

    public UploadClickListener(FramedFragment framedFragment) {
        this.fragment = framedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.uploadPicture(true);
    }
}
