/*
 * Makes any click on the view it is attached to submit the JiziEditZiLibPopView through
 * submit(true).
 */
package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziEditZiLibPopView;

import kotlin.jvm.internal.Intrinsics;

public final class PopViewClickListener implements View.OnClickListener {
    public final JiziEditZiLibPopView popView;

    public PopViewClickListener(JiziEditZiLibPopView jiziEditZiLibPopView) {
        this.popView = jiziEditZiLibPopView;
    }

    @Override
    public final void onClick(View view) {
        JiziEditZiLibPopView jiziEditZiLibPopView = this.popView;
        // Stops with an exception before submitting if the listener was built with a null pop
        // view.
        Intrinsics.checkNotNullParameter(jiziEditZiLibPopView, "this$0");
        jiziEditZiLibPopView.submit(true);
    }
}
