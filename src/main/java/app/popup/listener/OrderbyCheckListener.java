package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.ZhiDianPXPopView;

public final class OrderbyCheckListener implements View.OnClickListener {
    public final ZhiDianPXPopView popView;
    public final ZhiDianPXPopView.Callback callback;

    public OrderbyCheckListener(ZhiDianPXPopView popView, ZhiDianPXPopView.Callback callback) {
        this.popView = popView;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        String orderby;
        // An id outside the three leaves popView.orderby unchanged, so the callback gets the
        // previous key again.
        if (id == 2131297325) {
            orderby = "hot";
            popView.orderby = orderby;
        } else if (id == 2131297329) {
            orderby = "dynasty";
            popView.orderby = orderby;
        } else if (id == 2131297331) {
            orderby = "video";
            popView.orderby = orderby;
        }
        // The callback and the popup may each be null, and the matching step is then skipped.
        if (callback != null) {
            callback.onOrderby(popView.orderby);
        }
        if (popView.popup != null) {
            popView.popup.dismiss();
        }
    }
}
