/*
 * Click handler that posts a new Bus_LoginCannel event on the default EventBus, so every
 * subscriber registered for that event type reacts.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.bean.Bus_LoginCannel;

import org.greenrobot.eventbus.EventBus;

public final class LoginCancelClickListener2 implements View.OnClickListener {
    public static final LoginCancelClickListener2 INSTANCE = new LoginCancelClickListener2();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new Bus_LoginCannel());
    }
}
