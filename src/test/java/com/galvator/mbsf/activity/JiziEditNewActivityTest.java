package com.galvator.mbsf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.adapter.ZiSelectPopAdapter;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** The collage editor: what its pickers return reaches jizi_auto; a glyph picked for a character replaces it; the dictionary takes Han characters only; the preview reports what the save did. */
@RunWith(RobolectricTestRunner.class)
public class JiziEditNewActivityTest extends WithStandInServer {
    /** A new collage, submitted on its screen, opens in the editor. */
    private static JiziEditNewActivity newCollage() throws Exception {
        // Must be set before signIn, whose contract expects the base URL already in place.
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000005");
        JiziNewActivity form = Robolectric.buildActivity(JiziNewActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.jizi_et_key)).setText("永和九年");
        form.findViewById(R.id.jizi_submit).performClick();
        // The editor is started only once the submit's work finishes, so the test polls
        // peekNextStartedActivity. That call looks at the queued intent without taking it, which
        // leaves it for getNextStartedActivity below.
        LoginByCodeActivityTest.await(() -> shadowOf(form).peekNextStartedActivity() != null, "the editor was not opened");
        // Building from the form's own intent gives the editor exactly the extras the form put in
        // it.
        return Robolectric.buildActivity(JiziEditNewActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
    }

    /** Taps the editor's button and hands it back what its picker returned. */
    private static void pick(JiziEditNewActivity editor, int button, Intent result) {
        editor.findViewById(button).performClick();
        // Runs whatever the click posted to the main looper, so the started-for-result request
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult takes that request off the queue, and receiveResult
        // delivers RESULT_OK with the given intent, as if the picker had returned.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    @Test
    public void aPickedCopybookLibraryAndDynastyReachJiziAuto() throws Exception {
        JiziEditNewActivity editor = newCollage();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The editor's requests are observed on standard output, so it is redirected into a UTF-8,
        // autoflushing buffer. The original stream is kept so finally can restore it; otherwise
        // later tests would keep printing into this buffer.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            // the copybook pickers store the id (MySPUtils) and return no extra; 重新集字 sends it
            MySPUtils.setZiTieId(editor, "zt001");
            pick(editor, R.id.jizi_edit_zitie, new Intent());
            LoginByCodeActivityTest.await(() -> shadowOf(MainApplication.instance).getLatestPopupWindow() != null, "no copybook popup");
            shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.popups_jiziedit_zitie_cxjz).performClick();
            // (?s) lets .* cross newlines, while [^\n]* keeps the zid on the same logged line as
            // "jizi_auto {", so a zid printed on some other line cannot satisfy the match.
            LoginByCodeActivityTest.await(() -> log.toString(StandardCharsets.UTF_8).matches("(?s).*jizi_auto \\{[^\\n]*\"zid\":\"zt001\".*"), "the copybook was not sent");

            // the library picker returns ids; 重新集字 on the library's popup sends it
            ZilibSelectActivity picker = Robolectric.buildActivity(ZilibSelectActivity.class).setup().get();
            // Position 1 is the second library in the picker's list; the check below expects it to
            // go out as fid font002.
            RecyclerView list = picker.ziLibNewFragment.mRv_zi;
            LoginByCodeActivityTest.await(() -> list.findViewHolderForAdapterPosition(1) != null, "no libraries to pick");
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            // tv_add_font confirms the selection, and it is what sets the picker's result intent
            // read in the next pick call.
            picker.findViewById(R.id.tv_add_font).performClick();
            // butterknife takes clicks again only once the main looper has run
            shadowOf(Looper.getMainLooper()).idle();
            // The picker's own result intent is handed to the editor unchanged, so the ids arrive
            // exactly as the picker built them.
            pick(editor, R.id.jizi_edit_font, shadowOf(picker).getResultIntent());
            shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.popups_jiziedit_zilib_cxjz).performClick();
            LoginByCodeActivityTest.await(() -> log.toString(StandardCharsets.UTF_8).matches("(?s).*jizi_auto \\{[^\\n]*\"fid\":\"font002\".*"), "the library was not sent");

            // a dynasty goes out as a dynasty, with no calligrapher
            pick(editor, R.id.jizi_edit_shufajia, new Intent().putExtra("key", "唐").putExtra("isDynasty", true));
            // contains pins both the field order and the empty calligrapher: the body must open
            // with dynasty 唐, followed directly by author "".
            LoginByCodeActivityTest.await(() -> log.toString(StandardCharsets.UTF_8).contains("jizi_auto {\"dynasty\":\"唐\",\"author\":\"\""), "the dynasty was not sent");
        } finally {
            // Restored even when an await fails, so one failing test does not swallow the output
            // of the rest.
            System.setOut(out);
        }
    }

    @Test
    public void aGlyphPickedForATappedCharacterReplacesIt() throws Exception {
        JiziEditNewActivity editor = newCollage();
        // The client is built by hand around the editor, so the test can call the page callbacks
        // directly without loading a real page.
        JiziEditNewActivity.EditWebViewClient page = new JiziEditNewActivity.EditWebViewClient(editor);
        // Passing the WebView's current URL makes this look like the editor's own page finishing.
        // The await below then waits for the $.render call that carries the server's glyphs.
        page.onPageFinished(editor.mWebView, editor.mWebView.getUrl());
        LoginByCodeActivityTest.await(() -> drawnGlyph(editor, 2) != null, "the server's glyphs were not set in the page");
        page.shouldOverrideUrlLoading(editor.mWebView, "jizi://select?i=2&text=九&x=0&y=0");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView glyphs = shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.rv_zi);
        LoginByCodeActivityTest.await(() -> glyphs.findViewHolderForAdapterPosition(1) != null, "the popup lists no second glyph of 九");
        // The id of the second listed glyph is captured before the tap, so the last await compares
        // against exactly the glyph that was picked.
        String gid = ((ZiSelectPopAdapter) glyphs.getAdapter()).list.get(1).get_id();
        glyphs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // saved (jizi_update), the collage comes back with it and is drawn again: the preview gets that one
        LoginByCodeActivityTest.await(() -> gid.equals(drawnGlyph(editor, 2)), "the collage was not drawn again with the picked glyph");
    }

    /** The id of glyph i of the collage the editor's page was last given ($.render), or null. */
    private static String drawnGlyph(JiziEditNewActivity editor, int i) {
        String js = shadowOf(editor.mWebView).getLastEvaluatedJavascript();
        // No script, or a script other than a render, counts as "not drawn yet". The null result
        // keeps the callers' awaits polling.
        if (js == null || !js.startsWith("$.render(")) {
            return null;
        }
        Gson gson = new Gson();
        // The render argument is a JSON string literal. substring(9, length - 1) strips the nine
        // characters of "$.render(" and the closing parenthesis. The first fromJson unquotes that
        // literal into the collage's JSON text, and the second parses the text into a JiziBean.
        // For example, $.render("{...}") yields "{...}" and then {...}.
        return gson.fromJson(gson.fromJson(js.substring(9, js.length() - 1), String.class), JiziBean.class).get_glyphs().get(i).get_id();
    }

    @Test
    public void theDictionaryRefusesANonHanCharacter() throws Exception {
        // No base URL is set; the editor gets a locally built bean from "j1" and "永" as its
        // jiziBean extra.
        Intent intent = new Intent(MainApplication.instance, JiziEditNewActivity.class).putExtra("jiziBean", new JiziBean("j1", "永"));
        JiziEditNewActivity editor = Robolectric.buildActivity(JiziEditNewActivity.class, intent).setup().get();
        // text=a is a Latin letter, so the dictionary request must end in the refusal toast
        // instead of a started activity.
        new JiziEditNewActivity.EditWebViewClient(editor).shouldOverrideUrlLoading(editor.mWebView, "jizi://dict?i=0&text=a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("所选的不是汉字！", ShadowToast.getTextOfLatestToast());
        // No next started activity shows the dictionary screen was never opened.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aFailedSaveIsReportedAsFailed() throws Exception {
        Intent intent = new Intent(MainApplication.instance, JiziPreviewActivity.class).putExtra("jiziBean", new JiziBean("j1", "永"));
        JiziPreviewActivity preview = Robolectric.buildActivity(JiziPreviewActivity.class, intent).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is enough, because only the outcome of the save is checked, not the image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // this host has no media store to write into, so MediaStoreSaver's save fails
        preview.savePreview(new AlertDialog.Builder(preview).create(), png.toByteArray(), null);
        // Waits for any toast starting with 图片保存, so either outcome ends the wait, and then
        // asserts the failure text. String.valueOf turns a missing toast into "null", so
        // startsWith never meets a null.
        LoginByCodeActivityTest.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存"), "the save said nothing");
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSelectPopupShowsItsEmptyViewWhenOpenedAgain() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        // 丫 is in none of the server's copybooks: the popup has no glyph of it to list
        Intent intent = new Intent(MainApplication.instance, JiziEditNewActivity.class).putExtra("jiziBean", new JiziBean("j1", "丫"));
        JiziEditNewActivity editor = Robolectric.buildActivity(JiziEditNewActivity.class, intent).setup().get();
        JiziEditNewActivity.EditWebViewClient page = new JiziEditNewActivity.EditWebViewClient(editor);
        // The first tap opens the select popup for 丫. Dismissing it sets up the second tap, which
        // shows the popup again.
        page.shouldOverrideUrlLoading(editor.mWebView, "jizi://select?i=0&text=丫&x=0&y=0");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(MainApplication.instance).getLatestPopupWindow().dismiss();
        // the editor shows the same popup again
        page.shouldOverrideUrlLoading(editor.mWebView, "jizi://select?i=0&text=丫&x=0&y=0");
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup is the one the second tap showed, so its status view reflects the
        // reopened state.
        MultipleStatusView status = shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.status_view);
        // Fails both when no empty view exists and when one exists but is not shown.
        assertTrue("the popup shows no empty view", status.emptyView != null && status.emptyView.isShown());
    }
}
