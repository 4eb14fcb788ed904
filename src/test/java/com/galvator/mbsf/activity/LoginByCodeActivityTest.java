/*
 * Covers SMS sign-in and exposes helpers that other screen tests reuse. requestCode redirects
 * System.out, asks for a code, waits until the hint names the phone and then reads the code the
 * server logged. submit types a code and taps the button. signIn chains the two and waits for the
 * screen to close. await is the shared polling loop that runs the main looper between checks, so
 * asynchronous results delivered to the UI thread can arrive.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SMS sign-in: the code the server sent for the phone logs in; any other code is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeActivityTest extends WithStandInServer {
    /**
     * Polls done until it holds, failing with the given message once 15 seconds have passed.
     * Between checks it idles the main looper so posted callbacks run, then sleeps 10 ms so
     * background threads can progress. A condition that is already true returns at once.
     */
    public static void await(BooleanSupplier done, String failure) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            // fail throws an AssertionError, which ends the loop and the test.
            if (System.currentTimeMillis() > end) fail(failure);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Asks for a code on the screen; the server prints the code it sent in its log, where the test reads it. */
    private static String requestCode(LoginByCodeActivity activity, String phone) throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            activity.et_phone.setText(phone);
            activity.tv_getCode.performClick();
            // The hint naming the phone marks that the code request has returned, so the code is
            // in the captured log by the time output is restored.
            await(() -> activity.tv_hint.getText().toString().contains(phone), "no code was sent");
        } finally {
            System.setOut(out);
        }
        // A log line such as "SMS code for 13800000002: 123456" yields group(1) = "123456". Only
        // the first match is used.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(log.toString(StandardCharsets.UTF_8));
        assertTrue("the server logged no code", m.find());
        return m.group(1);
    }

    private static void submit(LoginByCodeActivity activity, String code) {
        activity.et_code.setText(code);
        activity.cb_sure.setChecked(true);
        activity.tv_btn.performClick();
    }

    /** Signs in through the SMS screen; tests that need a user call it with a base URL already set. */
    public static void signIn(String phone) throws Exception {
        LoginByCodeActivity activity = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        submit(activity, requestCode(activity, phone));
        // The screen finishing is taken as the sign that the sign-in succeeded.
        await(activity::isFinishing, "the sign-in screen did not close");
    }

    @Test
    public void theSentCodeLogsIn() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        signIn("13800000001");
        assertTrue(MainApplication.instance.isLogin());
        assertEquals("13800000001", MainApplication.instance.getUserBean().get_phone());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivity activity = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        String code = requestCode(activity, "13800000002");
        // Adds one to the real code, wraps at a million and pads to six digits, so the submitted
        // code always differs. For example, 123456 becomes 123457, and 999999 becomes 000000.
        submit(activity, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        await(() -> ShadowToast.getTextOfLatestToast() != null, "no refusal");

        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The refused screen stays open and no user is logged in.
        assertFalse(activity.isFinishing());
        assertFalse(MainApplication.instance.isLogin());
    }
}
