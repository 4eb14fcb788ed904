/*
 * Opens 我的 on MainActivity and signs in, then taps the avatar to build MyActivity from the intent
 * that tap started. It chooses the album option in the popup and answers the album request with a
 * red 64x64 PNG from the cache directory. It then waits until the stored user's avatar holds an
 * upload URL and both avatar views show red.
 */
package com.galvator.mbsf.activity;

import static com.galvator.mbsf.activity.LoginByCodeActivityTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.fragment.PersonFragmentNew;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.util.FastClickChecker;

/** 个人资料's 头像: a photo picked from the album goes to the server as the avatar and shows on 个人信息 and on 我的. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyActivityTest extends WithStandInServer {
    @Test
    public void aPickedPhotoBecomesTheAvatarOnMe() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        FastClickChecker.lastClickViewId = 0; // an earlier test's tap would count as a double tap
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 4 of the tab bar is the tab that holds PersonFragmentNew, which is looked up next.
        main.rg_tab.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PersonFragmentNew me = main.findFragment(PersonFragmentNew.class);
        // Signed in after the fragment exists, so 我的 is showing when the user changes.
        LoginByCodeActivityTest.signIn("13800000031");

        me.iv_head.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        my.findViewById(R.id.lay_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tv_2_popview is the popup option that starts the picker answered below.
        shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.tv_2_popview).performClick();

        // the album's answer: a red photo
        File photo = new File(my.getCacheDir(), "red.png");
        // A solid red image means any scaling the avatar view applies still leaves red at the
        // centre, which is the only pixel isRed reads.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(my).getNextStartedActivityForResult();
        // The next started-for-result request is answered with RESULT_OK and a file Uri to the
        // saved PNG.
        shadowOf(my).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The stored avatar containing /upload/ shows the server accepted the upload.
        await(() -> MainApplication.instance.getUserBean().get_avatar().contains("/upload/"), "the avatar was not uploaded");
        await(() -> isRed(my.iv_head), "个人信息 did not show the new avatar");
        await(() -> isRed(me.iv_head), "我的 did not show the new avatar");
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes taps again only once the looper has run
    }

    private static boolean isRed(ImageView view) {
        // Any drawable that is not a bitmap counts as not red, so the await keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples only the centre pixel; for a 64x64 bitmap that is (32, 32).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.RED;
    }
}
