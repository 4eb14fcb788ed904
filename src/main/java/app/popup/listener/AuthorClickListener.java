/*
 * Click handler for the author label of a JiziAutoPopView2 popup, which either starts a selection
 * screen or clears the author already set.
 */
package app.popup.listener;

import android.app.Activity;
import android.view.View;

import com.galvator.mbsf.activity.JiziEditSelectActivity;
import com.galvator.mbsf.popupview.JiziAutoPopView2;

public final class AuthorClickListener implements View.OnClickListener {

    public final JiziAutoPopView2 popView;
    public final Activity activity;

    public AuthorClickListener(JiziAutoPopView2 popView, Activity activity) {
        this.popView = popView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The label text picks the branch: if it equals the literal 书法家, JiziEditSelectActivity is
        // started with the value 12288; any other text is cleared through setAuthor("").
        if (popView.holder.tvAuthor.getText().toString().equals("书法家")) {
            JiziEditSelectActivity.safeStart(activity, 12288);
        } else {
            popView.setAuthor("");
        }
    }
}
