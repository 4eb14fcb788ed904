/*
 * Click handler that closes the whole activity hosting the given dialog fragment, not just the
 * dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvator.mbsf.dialog.JiziEditDialogFragment;

public final class FragmentCloseListener implements View.OnClickListener {
    public final JiziEditDialogFragment dialogFragment;

    public FragmentCloseListener(JiziEditDialogFragment jiziEditDialogFragment) {
        this.dialogFragment = jiziEditDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.dialogFragment;
        Activity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }
}
