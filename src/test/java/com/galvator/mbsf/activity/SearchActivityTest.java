/*
 * Opens SearchActivity from its intent factory, types a key padded with spaces and taps search. It
 * then checks the screen finished with RESULT_OK and returned the trimmed key with type 0.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The search screen hands the typed key back to its caller. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theTypedKeyGoesBackToTheCaller() {
        Intent intent = SearchActivity.intent(MainApplication.instance, "key_zi", "", "输入关键字");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_key)).setText(" 兰亭 ");
        activity.findViewById(R.id.tv_search).performClick();
        // butterknife takes clicks again only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // " 兰亭 " comes back as "兰亭".
        assertEquals("兰亭", shadow.getResultIntent().getStringExtra("key"));
        // The default of -1 makes a missing type extra fail instead of passing as 0.
        assertEquals(0, shadow.getResultIntent().getIntExtra("type", -1));
    }
}
