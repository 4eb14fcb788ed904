package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A complaint typed on the complaints screen goes to the server; the screen thanks and closes. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsActivityTest extends WithStandInServer {
    @Test
    public void aComplaintIsSentAndTheScreenCloses() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        ComplaintsActivity activity = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText)).setText("图片不清楚");
        activity.findViewById(R.id.tvOk).performClick();

        // Allows up to fifteen seconds for the reply; each pass idles the main looper so work
        // posted from the network thread can run, and sleeps ten milliseconds.
        long end = System.currentTimeMillis() + 15000;
        while (!activity.isFinishing()) {
            // Fails as soon as the deadline passes with the screen still open.
            if (System.currentTimeMillis() > end) fail("the screen did not close");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The toast is read only after the screen finishes, so it is the one the reply produced.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyComplaintIsNotSent() {
        ComplaintsActivity activity = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        activity.findViewById(R.id.tvOk).performClick();
        // A single idle is enough here, because the empty check answers without waiting on any
        // server.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入问题！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
