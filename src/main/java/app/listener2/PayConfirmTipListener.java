/*
 * Confirmation callback for a paid course tip. On OK it checks through the fragment's api whether
 * WeChat is installed. If not, it shows a toast; otherwise it asks the presenter to pay for the
 * stored product id with the stored pay type.
 */
package app.listener2;

import app.util.ToastUtils;

import com.galvator.mbsf.api.presenter.FindTabPresenter;
import com.galvator.mbsf.fragment.CourseFragment;
import com.galvator.mbsf.fragment.CourseFragment.CourseTipHolder;
import com.galvator.mbsf.popupview.TipPopView;

public final class PayConfirmTipListener implements TipPopView.TipListener {
    public final CourseTipHolder holder;
    public final String productId;
    public final String payType;

    public PayConfirmTipListener(CourseTipHolder courseTipHolder, String str, String str2) {
        this.holder = courseTipHolder;
        this.productId = str;
        this.payType = str2;
    }

    @Override
    public final void ok() {
        CourseTipHolder holder = this.holder;
        // The check runs on each OK tap, so installing WeChat later takes effect without
        // rebuilding this listener.
        boolean wxAppInstalled = holder.this$0.api.isWXAppInstalled();
        CourseFragment fragment = holder.this$0;
        if (!wxAppInstalled) {
            ToastUtils.show(fragment.activity, "\u60a8\u7684\u624b\u673a\u672a\u5b89\u88c5\u5fae\u4fe1App");
        } else {
            ((FindTabPresenter) fragment.presenter).pay(productId, payType);
        }
    }
}
