/*
 * Runs an author picker: the user types a name to get suggestions from the presenter, or taps an
 * entry in one of four flow layouts (recent searches, the list returned for author_favlist, a
 * fixed author list, a fixed dynasty list). Every choice ends in search, which records non-dynasty
 * keys in the history, returns the key and a dynasty flag to the host activity with RESULT_OK, and
 * finishes it. Recent searches live in list_key and are persisted as one '#'-joined preference
 * string under mKeyType. Typing switches the screen between the browse layouts and the suggestion
 * list through setVisibilityLayout.
 */
package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.listener2.AuthorLayout1Toggle;
import app.listener2.AuthorLayout2Toggle;
import app.listener2.AuthorLayout3Toggle;
import app.listener2.LineVisibilityFunction;
import app.listener2.ShowKeyboardRunnable;
import app.util.KeyboardUtils;
import app.util.PreferenceStore;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.SearchAdapter;
import com.galvator.mbsf.api.presenter.JiziEditSelectPresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.ExpandableFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JiziEditSelectAuthorFragment extends MyBaseFragment<IBaseView, JiziEditSelectPresenterImpl> implements IBaseView {

    /**
     * Fixed entries for the third flow layout; a tap searches them like typed text, so they enter
     * the history.
     */
    private static final String[] OFTEN_USED = new String[]{
            "王羲之", "米芾", "文征明", "赵孟頫", "王铎", "颜真卿", "褚遂良", "孙过庭", "智永", "黄庭坚", "欧阳询", "苏轼", "邓石如", "怀素", "王宠", "董其昌"
    };
    /**
     * Fixed entries for the fourth flow layout; these are searched with the dynasty flag set and
     * are not added to the history.
     */
    private static final String[] DYNASTY = new String[]{
            "先秦", "秦", "汉", "三国", "晋", "南北朝", "隋", "唐", "五代", "宋", "元", "明", "清", "近代", "当代", "日本", "朝鲜"
    };
    @BindView(R.id.jiziedit_select_layout1_flow)
    public ExpandableFlowLayout jiziedit_select_layout1_flow;
    @BindView(R.id.jiziedit_select_layout2_flow)
    public ExpandableFlowLayout jiziedit_select_layout2_flow;
    @BindView(R.id.jiziedit_select_layout3_flow)
    public ExpandableFlowLayout jiziedit_select_layout3_flow;
    @BindView(R.id.jiziedit_select_layout4_flow)
    public ExpandableFlowLayout jiziedit_select_layout4_flow;
    @BindView(R.id.jiziedit_select_layout1)
    public View jiziedit_select_layout1;
    @BindView(R.id.jiziedit_select_layout2)
    public View jiziedit_select_layout2;
    @BindView(R.id.jiziedit_select_layout3)
    public View jiziedit_select_layout3;
    @BindView(R.id.ll_history)
    public View ll_history;
    @BindView(R.id.jiziedit_select_layout4)
    public View jiziedit_select_layout4;
    @BindView(R.id.jiziedit_select_layout3_rv_line)
    public View jiziedit_select_layout3_rv_line;
    @BindView(R.id.jiziedit_select_layout1_rv_line)
    public View jiziedit_select_layout1_rv_line;
    @BindView(R.id.jiziedit_select_layout2_rv_line)
    public View jiziedit_select_layout2_rv_line;
    @BindView(R.id.jiziedit_select_layout4_rv_line)
    public View jiziedit_select_layout4_rv_line;
    @BindView(R.id.et_key)
    public EditText etKey;
    @BindView(R.id.history_lv_key)
    public ListView history_lv_key;

    /**
     * Preference key under which the history string is read and written.
     */
    private String mKeyType = "key_author";
    private String mSrcKeyType;
    /**
     * Shared empty list used to blank the suggestion adapter before new results arrive; it is
     * never filled here.
     */
    private final List<String> empty = new ArrayList<>();
    /**
     * Recent search keys, newest first; the adapter, the first flow layout and the saved
     * preference are all refreshed from this list.
     */
    private final List<String> list_key = new ArrayList<>();
    private SearchAdapter adapter_key;
    /**
     * One request object reused for every suggestion call; only its key param is set here.
     */
    private final RequestBean requestBean = new RequestBean();
    /**
     * Request code from the arguments, -1 if none was passed; it is read in getLayoutRes.
     */
    private int mReqCode = -1;

    // History is stored as a single '#'-separated string
    private List<String> getDataByKey(String historyKey) {
        // An unset or empty preference yields an empty list; for example, "a#b" gives [a, b].
        List<String> list = new ArrayList<>();
        String keys = (String) PreferenceStore
                .get(MainApplication.appContext, historyKey, "");
        if (!TextUtils.isEmpty(keys)) {
            String[] strings = keys.split("#");
            for (String key : strings) {
                list.add(key);
            }
        }
        return list;
    }


    /**
     * Wipes the saved history and both in-memory copies (list_key through setNewData, and the
     * first flow layout's own data list), then hides that section.
     */
    public void clearHistory() {
        PreferenceStore.put(activity, mKeyType, "");
        setNewData(null);
        jiziedit_select_layout1.setVisibility(View.GONE);
        jiziedit_select_layout1_flow.removeAllViews();
        jiziedit_select_layout1_flow.getData().clear();
    }

    private void initAuthorFavList() {
        // This list stays empty until loadDataSuccess receives the author_favlist response
        // requested below.
        jiziedit_select_layout2_flow.setExpandCallback(new AuthorLayout2Toggle(this));
        jiziedit_select_layout2_flow.setItemClickListener(s -> {
            if (s instanceof TextView) {
                String key = ((TextView) s).getText().toString();
                search(key, false);
            }
        });
        presenter.author_favlist();
    }

    private void initAuthorHistory() {
        // Loads saved keys into list_key; the section shows only when there is at least one.
        setNewData(getDataByKey(mKeyType));
        jiziedit_select_layout1.setVisibility(list_key.size() > 0 ? View.VISIBLE : View.GONE);
        // Long click enables deletion; after a delete, the flow layout's data becomes the new
        // history and is saved.
        jiziedit_select_layout1_flow.setNeedLongClick(true);
        jiziedit_select_layout1_flow.setData(list_key);
        jiziedit_select_layout1_flow.setExpandCallback(new AuthorLayout1Toggle(this));
        jiziedit_select_layout1_flow.setDeleteCallback(() -> {
            setNewData(jiziedit_select_layout1_flow.getData());
            saveKeys();
        });
        jiziedit_select_layout1_flow.setItemClickListener(s -> {
            if (s instanceof TextView) {
                String key = ((TextView) s).getText().toString();
                search(key, false);
            }
        });
    }

    private void initAuthorHotList() {
        jiziedit_select_layout3.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>(Arrays.asList(OFTEN_USED));
        jiziedit_select_layout3_flow.setData(list);
        jiziedit_select_layout3_flow.setExpandCallback(new AuthorLayout3Toggle(this));
        jiziedit_select_layout3_flow.setItemClickListener(s -> {
            if (s instanceof TextView) {
                String keyWord = ((TextView) s).getText().toString();
                search(keyWord, false);
            }
        });
    }

    private void initDynastyLayout() {
        jiziedit_select_layout4.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>(Arrays.asList(DYNASTY));
        jiziedit_select_layout4_flow.setData(list);
        jiziedit_select_layout4_flow.setExpandCallback(new LineVisibilityFunction(this));
        jiziedit_select_layout4_flow.setItemClickListener(s -> {
            if (s instanceof TextView) {
                String keyWord = ((TextView) s).getText().toString();
                // true marks a dynasty, so the key is returned with isDynasty set and is skipped
                // by the history.
                search(keyWord, true);
            }
        });
    }

    private void initSearchKeyView() {
        // ShowKeyboardRunnable is posted to run 200 ms later rather than immediately.
        etKey.postDelayed(new ShowKeyboardRunnable(this), 200);
        // Adapter callbacks: click searches the key; del removes it from the history and saves; to
        // copies the key into the box with the cursor at its end, without searching.
        adapter_key = new SearchAdapter(activity, new SearchAdapter.OnItemDelCallBack() {

            @Override
            public void click(String key, int pos) {
                search(key, false);
            }

            @Override
            public void del(String key) {
                list_key.remove(key);
                saveKeys();
            }

            @Override
            public void to(String key) {
                etKey.setText(key);
                etKey.setSelection(key.length());
            }
        });
        history_lv_key.setAdapter(adapter_key);

        // Either the IME search action or an Enter key event searches the current text; returning
        // true consumes the event, and anything else falls through.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(etKey.getText().toString(), false);
                handled = true;
            }
            return handled;
        });
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches to suggestion mode: the adapter is blanked first so old rows
                // do not show while the request runs, then setListData asks the presenter.
                // Clearing the text restores the browse layouts.
                if (s != null && s.length() > 0) {
                    adapter_key.setData(empty);
                    adapter_key.notifyDataSetChanged();
                    setListData();
                    setVisibilityLayout(true);
                } else {
                    setVisibilityLayout(false);
                }
            }
        });

    }

    /**
     * The request code travels in the arguments under "code", so it survives fragment recreation.
     */
    public static JiziEditSelectAuthorFragment newInstance(int reqCode) {
        JiziEditSelectAuthorFragment fragment1 = new JiziEditSelectAuthorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code", reqCode);
        fragment1.setArguments(bundle);
        return fragment1;
    }

    private void saveKeys() {
        // Each key gets a leading '#', and the first one is removed: [a, b] becomes "#a#b" and
        // then "a#b"; an empty list saves an empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : list_key) {
            sb.append("#").append(key);
        }
        String str = sb.toString().replaceFirst("#", "");
        PreferenceStore.put(activity, mKeyType, str);
    }

    private void search(String key, boolean isData) {
        // Non-dynasty keys move to the front without duplicates: history [A, B, C] and key B give
        // [B, A, C]. An empty key is not recorded but is still returned.
        if (!isData) {
            if (!TextUtils.isEmpty(key)) {
                if (list_key.contains(key))
                    list_key.remove(key);
                list_key.add(0, key);
                saveKeys();
            }
        }
        // Hides the keyboard before finishing, then hands the key and flag to the activity's
        // caller.
        KeyboardUtils.hideKeyboard(activity, etKey);
        Intent intent = new Intent();
        intent.putExtra("key", key);
        intent.putExtra("isDynasty", isData);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void setListData() {
        String key = etKey.getText().toString();
        // An empty box shows the history; otherwise the adapter gets the key, and the suggestions
        // arrive later through loadDataSuccess.
        if (TextUtils.isEmpty(key)) {
            adapter_key.setKey(key);
            adapter_key.setData(list_key);
            adapter_key.notifyDataSetChanged();
        } else {
            adapter_key.setKey(key);
            requestBean.addParams("key", key);
            presenter.author_sug(requestBean);
        }
    }

    private void setNewData(List<String> data) {
        // Clears before copying, so data must not be list_key itself; null leaves the history
        // empty.
        list_key.clear();
        if (data != null)
            list_key.addAll(data);
        adapter_key.setData(list_key);
        adapter_key.notifyDataSetChanged();
    }

    private void setVisibilityLayout(boolean is_search) {
        // Search mode hides all four browse sections and shows the suggestion list.
        if (is_search) {
            jiziedit_select_layout1.setVisibility(View.GONE);
            jiziedit_select_layout2.setVisibility(View.GONE);
            jiziedit_select_layout3.setVisibility(View.GONE);
            jiziedit_select_layout4.setVisibility(View.GONE);
            ll_history.setVisibility(View.VISIBLE);
        } else {
            // Browse mode reshows the history and the fetched list only when they have entries;
            // the two fixed lists always show.
            if (list_key.size() > 0)
                jiziedit_select_layout1.setVisibility(View.VISIBLE);
            if (jiziedit_select_layout2_flow.getData().size() > 0)
                jiziedit_select_layout2.setVisibility(View.VISIBLE);
            jiziedit_select_layout3.setVisibility(View.VISIBLE);
            jiziedit_select_layout4.setVisibility(View.VISIBLE);
            ll_history.setVisibility(View.GONE);
        }
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public int getLayoutRes() {
        // Reads the request code as a side effect of supplying the layout id.
        mReqCode = getArguments().getInt("code", -1);
        return R.layout.fragment_jiziedit_select_author;
    }

    @Override
    public JiziEditSelectPresenterImpl getPresenter() {
        return new JiziEditSelectPresenterImpl();
    }

    @OnClick(R.id.history_iv_clear)
    public void history_iv_clear() {
        setNewData(null);
        PreferenceStore.put(activity, mKeyType, "");
    }

    @Override
    public void initView(View view) {
        // initSearchKeyView goes first because it creates adapter_key, which setNewData in
        // initAuthorHistory uses.
        initSearchKeyView();
        initAuthorHistory();
        initAuthorFavList();
        initAuthorHotList();
        initDynastyLayout();
    }

    @OnClick(R.id.iv_return)
    public void iv_return() {
        // Back leaves search mode first; only a second back, or one pressed in browse mode,
        // finishes the activity.
        if (ll_history.getVisibility() == View.VISIBLE) {
            etKey.setText("");
            setVisibilityLayout(false);
        } else {
            activity.finish();
        }
    }

    @OnClick(R.id.jiziedit_select_layout1_his_clear)
    public void jiziedit_select_layout1_his_clear(View view) {
        KeyboardUtils.hideKeyboard(activity, etKey);
        // Clearing happens only after the popup is confirmed, through clearHistory.
        TipPopView popupWindow = new TipPopView(activity, "", "是否清除最近使用？", "确定", this::clearHistory);
        popupWindow.showPopupWindow(view);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void loadDataSuccess(Object result) {
        // Responses are told apart by flag: author_sug replaces the suggestion rows, and
        // author_favlist fills the second layout and shows it only if the list is non-empty.
        if (result instanceof ResponseData) {
            try {
                ResponseData responseData = (ResponseData) result;
                String flag = responseData.flag;
                if (flag.equals("author_sug")) {
                    List data = (List) responseData.getData();
                    adapter_key.setData(data);
                    adapter_key.notifyDataSetChanged();
                } else if (flag.equals("author_favlist")) {
                    List list = (List) responseData.getData();
                    if (!list.isEmpty()) {
                        jiziedit_select_layout2_flow.setData(list);
                        jiziedit_select_layout2.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @OnClick(R.id.iv_deleteKey)
    public void onIvDeleteKeyClicked() {
        // Emptying the text triggers afterTextChanged, which returns the screen to browse mode.
        etKey.setText("");
    }

    @Override
    public void onPause() {
        // The keyboard is hidden whenever the fragment pauses so it does not stay open afterwards.
        KeyboardUtils.hideKeyboard(activity, etKey);
        super.onPause();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @OnClick(R.id.tvSearch)
    public void tv_search() {
        search(etKey.getText().toString(), false);
    }

}
