/*
 * Shows a dialog that cannot be cancelled, with two tappable links in its body, then records the
 * user's agreement or closes the host activity. onCreate builds the body with appendLink, which
 * records the start offset, appends the label and spans exactly that range. Agree stores
 * KEY_AGREED as true through PreferenceStore, then dismisses. Disagree dismisses, then finishes
 * the activity passed to the constructor.
 */
package com.galvator.mbsf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.PreferenceStore;
import app.widget.PrivacyPolicyLinkSpan;
import app.widget.UserAgreementLinkSpan;

import com.galvator.mbsf.R;

/**
 * 首次启动的隐私政策对话框。正文中的《用户协议》《隐私政策》各自打开网页；
 * 同意后记下 KEY_AGREED 不再弹出，不同意则关闭启动它的页面。
 */
public class PrivatePolicyDialog extends Dialog {
    /** 已同意隐私政策的标记（PreferenceStore，boolean）。 */
    public static final String KEY_AGREED = "key_private_policy_agreed";

    /**
     * These labels are the exact spanned text, so changing them changes the tappable area.
     */
    private static final String AGREEMENT = "《用户协议》";
    private static final String POLICY = "《隐私政策》";

    /**
     * Used for the preference write, the link colour and finish on disagree.
     */
    public final Activity activity;

    public PrivatePolicyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_private_policy);
        // 返回键和点外面都不关闭，只能选同意或不同意
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own background drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView content = findViewById(R.id.tv_policy_content);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！在使用前请仔细阅读");
        appendLink(text, AGREEMENT, new UserAgreementLinkSpan(this));
        text.append("和");
        appendLink(text, POLICY, new PrivacyPolicyLinkSpan(this));
        text.append("。我们只在提供服务所需的范围内使用您的信息。点击“同意”即表示您已阅读并同意上述条款。");
        content.setText(text);
        // Without a LinkMovementMethod, taps on the linked ranges would not reach their spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the coloured highlight a link would otherwise show when tapped.
        content.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.tv_policy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before dismissing, so it is stored even if the dialog's
                // window goes away first.
                PreferenceStore.put(activity, KEY_AGREED, true);
                dismiss();
            }
        });
        findViewById(R.id.tv_policy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so its window is not left
                // attached to a finishing activity.
                dismiss();
                activity.finish();
            }
        });
    }

    /** 链接文字：可点击，并用强调色标出（链接 span 自己不设颜色）。 */
    private void appendLink(SpannableStringBuilder text, String link, Object clickSpan) {
        // Worked example: the opening sentence has 17 characters, so 《用户协议》 is spanned over [17,
        // 23), 和 sits at 23 and 《隐私政策》 over [24, 30).
        int start = text.length();
        text.append(link);
        // EXCLUSIVE_EXCLUSIVE keeps text appended right after the link, such as 和, outside both
        // spans.
        text.setSpan(clickSpan, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red_com)),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
