/*
 * Clickable span for the policy dialog. A tap opens the user agreement page under the server base
 * URL in WebCollectQueryActivity, and the span is drawn without an underline.
 */
package app.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvator.mbsf.activity.WebCollectQueryActivity;
import com.galvator.mbsf.widget.PrivatePolicyDialog;

public class UserAgreementLinkSpan extends ClickableSpan {
    public final PrivatePolicyDialog dialog;
    public UserAgreementLinkSpan(PrivatePolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebCollectQueryActivity.safeStart(dialog.activity, com.galvator.mbsf.api.ServerConfig.baseUrl + "protocol.html", "");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so besides losing the underline, the span keeps the surrounding
        // text color instead of the link color.
        ds.setUnderlineText(false);
    }
}
