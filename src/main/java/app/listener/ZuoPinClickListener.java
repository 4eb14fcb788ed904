/*
 * Opens the list screen for one ZuoPin from the popup: it dismisses the popup, then starts
 * ZitieListActivity with the zuopin_id as zid and a title derived from the name. A null zuoPin
 * makes the click do nothing.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.activity.ZitieListActivity;
import com.galvator.mbsf.bean.ZitieBean;

public final class ZuoPinClickListener implements View.OnClickListener {
    public final ZitieActivity.ZuoPinPopupHolder popupHolder;
    public final ZitieBean.ZuoPin zuoPin;

    public ZuoPinClickListener(ZitieActivity.ZuoPinPopupHolder zuoPinPopupHolder, ZitieBean.ZuoPin zuoPin) {
        this.popupHolder = zuoPinPopupHolder;
        this.zuoPin = zuoPin;
    }

    @Override
    public final void onClick(View view) {
        if (zuoPin != null) {
            popupHolder.this$0.mZuoPinPopups.dismiss();
            String name = zuoPin.name;
            // The title is the text before the first hyphen, so Name-2 becomes Name; a name with
            // no hyphen is used whole.
            String title = name.contains("-") ? name.split("-")[0] : name;
            popupHolder.this$0.startActivity(new Intent(popupHolder.this$0.activity, ZitieListActivity.class)
                    .putExtra("zid", zuoPin.zuopin_id).putExtra("title", title));
        }
    }
}
