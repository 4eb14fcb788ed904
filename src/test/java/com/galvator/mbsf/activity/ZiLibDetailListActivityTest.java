/*
 * Makes a library of the user's own, then uploads a picture into it through
 * ZiLibDetailListActivity: the album pick, the dialog that asks for the character, and the upload
 * whose result appears in the activity's list adapter. The library is created with
 * ZiLibAddActivity first, and its bean is read from ZiLibMyActivity's adapter, because the detail
 * screen is opened with that bean.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.adapter.ZiLibDetailListAdapter;
import com.galvator.mbsf.adapter.ZiLibListAdapter;
import com.galvator.mbsf.api.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A glyph picture picked from the album is uploaded into one's own library as the character typed, and listed. */
@RunWith(RobolectricTestRunner.class)
public class ZiLibDetailListActivityTest extends WithStandInServer {
    @Test
    public void aPickedGlyphIsUploadedAndListed() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000009");
        ZiLibMyActivity mine = Robolectric.buildActivity(ZiLibMyActivity.class).setup().get();
        ZiLibListAdapter libraries = (ZiLibListAdapter) mine.mRecyclerView.getAdapter();
        ZiLibAddActivity add = Robolectric.buildActivity(ZiLibAddActivity.class).setup().get();
        add.et_name.setText("我的字");
        add.et_user.setText("我");
        add.tv_btn.performClick();
        LoginByCodeActivityTest.await(() -> libraries.list.size() == 1, "no library of one's own");

        ZiLibDetailListActivity glyphs = Robolectric.buildActivity(ZiLibDetailListActivity.class,
                new Intent().putExtra("bean", libraries.list.get(0))).setup().get();
        // A 64 by 64 all-white PNG in a temp file gives the pick a real, decodable image file.
        File photo = File.createTempFile("glyph", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // iv_sdcard is called with a null view to start the album pick; the started intent is then
        // answered with the file's Uri.
        glyphs.iv_sdcard(null);
        Intent pick = shadowOf(glyphs).getNextStartedActivityForResult().intent;
        shadowOf(glyphs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The latest dialog asks for the character: its custom panel's first child is the
        // EditText, and the typed 永 is checked on the listed glyph below.
        AlertDialog which = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) which.findViewById(R.id.custom)).getChildAt(0)).setText("永");
        // Confirming sends the upload; the adapter is then polled until it holds one entry.
        which.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ZiLibDetailListAdapter list = (ZiLibDetailListAdapter) glyphs.mRv_zi.getAdapter();
        LoginByCodeActivityTest.await(() -> list.getData().size() == 1, "the uploaded glyph is not listed");
        assertEquals("永", list.getData().get(0).get_hanzi());
    }
}
