package com.galvator.mbsf.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Selection;
import android.widget.EditText;

import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.JiziNewActivity;
import com.galvator.mbsf.activity.LoginByCodeActivityTest;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.JiziListPresenterImpl;
import com.galvator.mbsf.api.view.JiziListView;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RowBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A collage saved on the new-collage screen comes back in the list JiziListFragment's presenter loads. */
@RunWith(RobolectricTestRunner.class)
public class JiziListFragmentTest extends WithStandInServer {
    /** Keeps what the list presenter hands to its view. */
    static class RecordingView implements JiziListView {
        RowBean<JiziBean> rows;
        String error;

        @Override public void loadDataSuccess(RowBean<JiziBean> data) { rows = data; }
        @Override public void loadDataError(String msg) { error = msg; }
        @Override public void showProgress() { }
        @Override public void disimissProgress() { }
        @Override public void jizi_deleteResult(String s) { }
        @Override public void set_jizi_list(RowBean<JiziBean> blist) { }
        @Override public void update_jizi_list() { }
        @Override public void update_orderResult(String s) { }
    }

    @Test
    public void aSavedCollageIsListed() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000004");
        JiziNewActivity editor = Robolectric.buildActivity(JiziNewActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.jizi_et_key)).setText("春眠不觉晓 处处闻啼鸟");
        editor.findViewById(R.id.jizi_edit_save).performClick();
        // screens of earlier tests still listen on the event bus and may toast after it
        LoginByCodeActivityTest.await(() -> ShadowToast.showedToast("已保存"), "the collage was not saved");

        RecordingView view = new RecordingView();
        JiziListPresenterImpl presenter = new JiziListPresenterImpl();
        presenter.subscribe(view);
        presenter.getList(0, 2, null, false);
        LoginByCodeActivityTest.await(() -> view.rows != null || view.error != null, "no list came back");

        assertEquals(1, view.rows.getList().size());
        assertEquals("春眠不觉晓处处闻啼鸟", view.rows.getList().get(0).get_title());
        assertEquals("春眠不觉晓 处处闻啼鸟", view.rows.getList().get(0).get_text());
    }

    @Test
    public void aBackwardSelectionIsReplacedByANewlineOrAMark() {
        JiziNewActivity editor = Robolectric.buildActivity(JiziNewActivity.class).setup().get();
        EditText key = editor.findViewById(R.id.jizi_et_key);
        key.setText("永和九年");
        // dragged to the left: the anchor (start) lies after the cursor (end)
        Selection.setSelection(key.getText(), 2, 1);
        editor.findViewById(R.id.jizi_new_text_line).performClick();
        assertEquals("永\n九年", key.getText().toString());

        Selection.setSelection(key.getText(), 3, 2);
        // butterknife takes clicks again only once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.jizinew_topbar_menu1).performClick();
        assertEquals("永\n，年", key.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // and so do the next test's
    }
}
