/*
 * Runs the uploader's flow against the inherited server: password sign-in, the glyph's video list,
 * a picked file passed through the clip screen, the upload with its progress dialog, then the row
 * menu's private and delete actions. A second test checks MyVideosActivity's pages after
 * recreation. Answers arrive asynchronously, so each step waits with LoginByCodeActivityTest.await
 * or reloadUntil rather than asserting at once. tapInLatestPopup checks the label of a view in the
 * newest popup before tapping it, and reloadUntil refreshes the list every 50 polls until its
 * condition holds.
 */
package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.Videos;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.FastClickChecker;

/**
 * The data set's uploader signs in by name and password, uploads a video of a glyph (picked, then
 * passed through the clip screen) with progress, and the server lists it; it is made private and
 * deleted from its row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest extends WithStandInServer {
    /** The row's "more" menu (or the confirmation it opens): taps the view with this id. */
    private static void tapInLatestPopup(int id, String expected) {
        // Idles first, so the popup opened by the previous click is shown and recorded as the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView view = popup.getContentView().findViewById(id);
        assertEquals(expected, view.getText().toString());
        view.performClick();
    }

    /** The menu's request runs beside the reload, so the list is reloaded until the server's answer shows. */
    private static void reloadUntil(VideoListActivity list, BooleanSupplier done, String failure) throws Exception {
        // The one-element array lets the lambda count polls; the refresh fires on polls 0, 50, 100
        // and so on, not on every check.
        int[] polls = {0};
        LoginByCodeActivityTest.await(() -> {
            if (polls[0]++ % 50 == 0) {
                list.mRefreshListener.onRefresh(list.mRefreshLayout);
            }
            return done.getAsBoolean();
        }, failure);
    }

    @Test
    public void anUploadedVideoIsListedMadePrivateAndDeleted() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        login.et_phone.setText("shuyou");
        login.et_code.setText("moxie2024");
        login.cb_sure.setChecked(true);
        FastClickChecker.lastClickViewId = 0; // each test's clock starts anew: an earlier test's tv_btn tap would count as a double tap
        login.tv_btn.performClick();
        LoginByCodeActivityTest.await(login::isFinishing, "the uploader did not sign in");

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                new Intent().putExtra("gid", "zt001-1-1").putExtra("hanzi", "永")).setup().visible().get();
        // Advances the looper clock by a second, so delayed work queued during setup, such as the
        // first load, can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Supplier<List<Videos>> rows = list.mAdapter::getData;
        LoginByCodeActivityTest.await(() -> rows.get().size() == 1, "the glyph's video is not listed");

        list.topBar.getRightTxtView().performClick();
        // Tapping the top bar's right text starts a picker for a result; its intent is later
        // reused as the key when the result is delivered.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        File video = new File(list.getCacheDir(), "picked.mp4");
        // Writes 100,000 zero bytes, giving the upload a non-empty file of known size.
        Files.write(video.toPath(), new byte[100_000]);
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent toClip = shadowOf(list).getNextStartedActivityForResult().intent;
        VideoClipActivity clip = Robolectric.buildActivity(VideoClipActivity.class, toClip).setup().get();
        clip.topBar.getRightTxtView().performClick();
        // Hands the clip screen's result code and intent back to the list as if the clip activity
        // had finished; the list is then awaited to grow to two rows.
        shadowOf(list).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        LoginByCodeActivityTest.await(() -> rows.get().size() == 2, "the uploaded video is not listed");
        // The new upload is expected at position 0, ahead of the row that was already listed.
        Videos mine = rows.get().get(0);
        assertEquals("书友", mine._author._nickname);
        // The progress dialog (spinner, then the text) showed a part sent before it closed.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        String progress = ((TextView) dialog.getChildAt(1)).getText().toString();
        // [1-9]\d? matches only 1 to 99, so the dialog's last text must be a partial percentage,
        // never 0% or 100%.
        assertTrue(progress, progress.matches("上传中 [1-9]\\d?%"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        tapInLatestPopup(R.id.tv_1, "私密");
        // Requiring an object other than mine proves the row came from a reload, not from an
        // in-place change, before _published 0 is trusted.
        reloadUntil(list, () -> rows.get().get(0) != mine && rows.get().get(0)._published == 0, "the server did not make it private");

        // theirs is kept before the delete so the final check can find the same id in a freshly
        // loaded object.
        Videos theirs = rows.get().get(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        tapInLatestPopup(R.id.tv_2, "删除");
        // The menu's 删除 opens a confirmation popup whose OK button also reads 删除; this second tap
        // confirms.
        tapInLatestPopup(R.id.tv_pop_ok, "删除");
        // A single row, a new object that carries theirs's id, shows that the upload was removed
        // and the other video kept.
        reloadUntil(list, () -> rows.get().size() == 1 && rows.get().get(0) != theirs && rows.get().get(0)._id.equals(theirs._id),
                "the server did not delete it");
    }

    @Test
    public void myVideosShowsItsTwoPagesOnceAfterRecreation() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000041");
        ActivityController<MyVideosActivity> controller = Robolectric.buildActivity(MyVideosActivity.class).setup().visible();
        // recreate destroys and rebuilds the activity; the check below expects the restored
        // fragments not to be added a second time.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> pages = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.video_frame).map(f -> f.getClass().getSimpleName()).collect(Collectors.toList());
        assertEquals(List.of("VideoZiTieFragment", "VideoZiLibFragment"), pages);
    }
}
