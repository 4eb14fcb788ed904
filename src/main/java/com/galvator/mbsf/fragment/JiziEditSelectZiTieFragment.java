/*
 * Lets the user choose or open a copybook (ZitieBean) in one of two modes set by the "isJizi"
 * argument: in jizi mode a pick is returned to the host activity, otherwise the copybook is
 * opened. The idle screen has up to four panels: saved search keys as chips, recently used
 * copybooks read from the local greenDAO table, favorites and a hot list, the last two requested
 * from the presenter and delivered to loadDataSuccess, which dispatches on the response flag.
 * Typing in etKey hides the panels and shows a suggestion list fed by zuopin_sug. Submitting a key
 * moves it to the front of list_key, saves it as a '#'-joined preference string and starts a
 * search screen for a result. onActivityResult then finishes with a result, opens a copybook, or
 * refills the search box.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.JiziEditSelectAlphaFunction;
import app.listener2.ShowKeyboardRunnable2;
import app.util.ScreenUtils;
import app.util.KeyboardUtils;
import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.PreferenceStore;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.activity.FavListActivity;
import com.galvator.mbsf.activity.ZiLibZiListActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.activity.ZitieZuopingListActivity;
import com.galvator.mbsf.activity.ZuoPinSearchActivity;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.adapter.SearchAdapter;
import com.galvator.mbsf.api.presenter.JiziEditSelectPresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZitieBeanDao;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.ExpandableFlowLayout;
import com.galvator.mbsf.widget.MyLoadingImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class JiziEditSelectZiTieFragment extends MyBaseFragment<IBaseView, JiziEditSelectPresenterImpl> implements IBaseView {

    /**
     * Request code shared by the favorites screen and the jizi-mode search screen;
     * onActivityResult branches on isJizi to tell how to read the reply.
     */
    private static final int REQ_SELECT_JIZI_ZITIE = 0x3030;
    /**
     * Request code for the works search started in non-jizi mode; its reply only refills the
     * search box.
     */
    public static final int REQ_SELECT_ZUO_PIN_TAB = 0x3033;

    @BindView(/* R.id.etKey */R.id.etKey)
    public EditText etKey;
    @BindView(/* R.id.history_lv_key */R.id.history_lv_key)
    public ListView history_lv_key;
    /**
     * Read from the arguments in initView; stays false when the fragment was created without
     * arguments.
     */
    private boolean isJizi;
    @BindView(/* R.id.iv_delete_key */R.id.iv_delete_key)
    public View iv_delete_key;
    @BindView(/* R.id.jiziedit_select_layout0 */R.id.jiziedit_select_layout0)
    public View jiziedit_select_layout0;
    @BindView(/* R.id.jiziedit_select_layout0_rv_line */R.id.jiziedit_select_layout0_rv_line)
    public View jiziedit_select_layout0_rv_line;
    @BindView(/* R.id.jiziedit_select_layout1 */R.id.jiziedit_select_layout1)
    public View jiziedit_select_layout1;
    @BindView(/* R.id.jiziedit_select_layout1_flow */R.id.jiziedit_select_layout1_flow)
    public ExpandableFlowLayout jiziedit_select_layout1_flow;
    @BindView(/* R.id.jiziedit_select_layout1_rv */R.id.jiziedit_select_layout1_rv)
    public RecyclerView jiziedit_select_layout1_rv;
    @BindView(/* R.id.jiziedit_select_layout2 */R.id.jiziedit_select_layout2)
    public View jiziedit_select_layout2;
    @BindView(/* R.id.jiziedit_select_layout2_rv */R.id.jiziedit_select_layout2_rv)
    public RecyclerView jiziedit_select_layout2_rv;
    @BindView(/* R.id.jiziedit_select_layout3 */R.id.jiziedit_select_layout3)
    public View jiziedit_select_layout3;
    @BindView(/* R.id.jiziedit_select_layout3_rv */R.id.jiziedit_select_layout3_rv)
    public RecyclerView jiziedit_select_layout3_rv;
    @BindView(/* R.id.ll_history */R.id.ll_history)
    public View ll_history;
    private SearchAdapter adapter_key;

    /**
     * Shared empty list, used to blank the suggestion adapter while a new suggestion request is
     * pending.
     */
    private final List<String> empty = new ArrayList<>();
    /**
     * Saved search keys, newest first; backs adapter_key when the box is empty, and is the only
     * list that saveKeys writes.
     */
    private final List<String> list_key = new ArrayList<>();
    /**
     * Reused for every suggestion request; its "key" param is set again on each call in
     * setListData.
     */
    private final RequestBean requestBean = new RequestBean();

    /**
     * Preference key under which list_key is stored as one '#'-separated string.
     */
    private final String mKeyType = "key_zuopin_tab_zitie";

    /**
     * All three panels use the same inner adapter class; only mUsedAdapter is switched to
     * usedHistory mode, in initZitieUsedJizi.
     */
    private MyQuickAdapter2 mUsedAdapter = new MyQuickAdapter2();
    private MyQuickAdapter2 mFavAdapter = new MyQuickAdapter2();
    private MyQuickAdapter2 mHotAdapter = new MyQuickAdapter2();

    @OnClick(/* R.id.iv_clear */R.id.iv_clear)
    public void history_iv_clear() {
        // Unlike clearKeyHistory, this leaves the chip layout and the layout0 panel as they are
        // and clears only the list, the suggestion adapter and the stored string.
        list_key.clear();
        adapter_key.setData(list_key);
        adapter_key.notifyDataSetChanged();

        PreferenceStore.put(activity, mKeyType, "");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_jiziedit_select_zitie;
    }

    @Override
    public JiziEditSelectPresenterImpl getPresenter() {
        return new JiziEditSelectPresenterImpl();
    }

    /**
     * Splits the stored string on '#', e.g. "b#a" gives [b, a]; a missing or empty value gives an
     * empty list.
     */
    private List<String> getDataByKey(String key) {
        List<String> keyList = new ArrayList<>();
        String string = (String) PreferenceStore.get(MainApplication.instance, key, "");
        if (!TextUtils.isEmpty(string)) {
            final String[] split = string.split("#");
            for (String str : split) {
                keyList.add(str);
            }
        }
        return keyList;
    }

    @Override
    public void initView(View rootView) {
        // Arguments are read first because initZitieUsedJizi and the later panel logic depend on
        // isJizi; initSearchView must run before initAuthorHistory, since setNewData uses
        // adapter_key.
        if (getArguments() != null) {
            isJizi = getArguments().getBoolean("isJizi");

            etKey.setHint(isJizi? "字帖查询" : "作品查询");
            etKey.setBackgroundResource(R.drawable.shape_bg_jiziedit_select_key);
        }

        initSearchView();
        initZitieUsedJizi();
        initZitieFavlist();
        initZitieHotlist();
        initAuthorHistory();
    }

    @OnClick(/* R.id.iv_back */R.id.iv_back)
    public void iv_back() {
        // While the suggestion list is showing, back leaves search mode instead of closing the
        // activity.
        if (ll_history.getVisibility() == View.VISIBLE) {
            etKey.setText("");
            setVisibilityLayout(false);
        } else {
            activity.finish();
        }
    }

    @OnClick(/* R.id.jiziedit_select_layout0_his_clear */R.id.jiziedit_select_layout0_his_clear)
    public void jiziedit_select_layout0_his_clear(View view) {
        KeyboardUtils.hideSoftInput(activity, etKey);
        // The keyboard is hidden first so the confirmation popup is not covered; confirming runs
        // clearKeyHistory.
        new TipPopView(activity, "", "是否清除最近使用？", "确定", () -> clearKeyHistory()).showPopupWindow(view);
    }

    @OnClick(/* R.id.jiziedit_select_layout2_more */R.id.jiziedit_select_layout2_more)
    public void jiziedit_select_layout2_more(View view) {
        final Intent intent = new Intent(activity, FavListActivity.class);
        // The favorites screen is put into pick mode only in jizi mode; its reply comes back with
        // REQ_SELECT_JIZI_ZITIE.
        intent.putExtra("zitie_pick", isJizi);
        intent.putExtra("hide_layout_top", true);
        startActivityForResult(intent, REQ_SELECT_JIZI_ZITIE);
    }

    /**
     * Load errors are ignored; panels whose request failed stay in their current state.
     */
    @Override
    public void loadDataError(String error) {
    }

    /**
     * Routes presenter results by flag: "fav_query" fills favorites, "zuopin_sug" fills
     * suggestions, "zitie_hot" fills the hot list and "zitie_details" opens a copybook. Other
     * flags are ignored, and any exception from a wrong data type or a null flag is swallowed.
     */
    @Override
    public void loadDataSuccess(Object result) {
        if (result instanceof ResponseData) {
            try {
                final ResponseData responseData = (ResponseData) result;
                String flag = responseData.flag;

                // Each nested branch returns, so only "fav_query" reaches the code after this
                // block.
                if (!flag.equals("fav_query")) {
                    if (!flag.equals("zuopin_sug")) {
                        if (!flag.equals("zitie_hot")) {
                            if (!flag.equals("zitie_details")) {
                                return;
                            }

                            final ZitieBean beanZitie = (ZitieBean) responseData.getData();
                            openZiTie(beanZitie);
                            return;
                        }

                        final List list = (List) responseData.getData();
                        // An empty hot list leaves the panel as it was; setVisibilityLayout(false)
                        // still shows it later.
                        if (!list.isEmpty()) {
                            jiziedit_select_layout3.setVisibility(View.VISIBLE);
                            mHotAdapter.setNewData(list);
                        }
                        return;
                    }

                    List list2 = (List) responseData.getData();
                    adapter_key.setData(list2);
                    adapter_key.notifyDataSetChanged();
                    return;
                }
                RowBean rowBean = (RowBean) responseData.getData();

                if (!rowBean.list.isEmpty()) {
                    jiziedit_select_layout2.setVisibility(View.VISIBLE);

                    List<ZitieBean> list2 = new ArrayList<>();
                    // Favorites arrive as Favorite rows and are converted to ZitieBean so they can
                    // share the copybook adapter.
                    for (Object item : rowBean.list) {
                        Favorite favorite = (Favorite) item;
                        ZitieBean bean = Favorite.createZitie(favorite);
                        list2.add(bean);
                    }

                    mFavAdapter.setNewData(list2);
                } else {
                    jiziedit_select_layout2.setVisibility(View.GONE);
                }
            } catch (final Exception e) {
                final String string = e.toString();
            }
        }
    }

    @Override
    public void onActivityResult(final int i, final int i2, final Intent intent) {
        super.onActivityResult(i, i2, intent);

        // A null intent means the child screen returned no data, so nothing is done; the result
        // code is not checked.
        if (intent == null)
            return;

        if (i == REQ_SELECT_JIZI_ZITIE) {
            // In non-jizi mode a favorites reply opens the picked item; in jizi mode a reply
            // without a "key" extra is a finished pick and is passed on to the host unchanged.
            if (!isJizi)
                processRequestIntent(intent);
            else {
                if (!intent.hasExtra("key")) {
                    // The reply is copied into a new Intent so that all of the child's extras
                    // reach the host's caller.
                    activity.setResult(Activity.RESULT_OK, new Intent(intent));
                    activity.finish();
                    return;
                }
                String str = intent.getStringExtra("key");
                handleKey(str);
            }
        } else if (i == REQ_SELECT_ZUO_PIN_TAB) {
            handleKey(intent.getStringExtra("key"));
        }
    }

    // 处理关键词
    private void handleKey(String str) {
        // Setting the text also fires afterTextChanged, which switches panels and requests
        // suggestions; the call at the end applies the same mode. For example "abc" places the
        // cursor at 3 and shows the suggestion list.
        boolean isSearching = false;

        if (TextUtils.isEmpty(str))
            etKey.setText("");
        else {
            etKey.setText(str);
            etKey.setSelection(str.length());
            isSearching = true;
        }

        setVisibilityLayout(isSearching);
    }

    @OnClick(/* R.id.iv_delete_key */R.id.iv_delete_key)
    public void onIvDeleteKeyClicked() {
        etKey.setText("");
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the fragment leaves the screen.
        KeyboardUtils.hideSoftInput(activity, etKey);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Chips are reloaded from the preference on every resume, so a key saved by search()
        // before leaving shows up on return. The keyboard is then requested through
        // ShowKeyboardRunnable2 after 300 ms.
        jiziedit_select_layout1_flow.setData(getDataByKey(mKeyType));
        etKey.postDelayed(new ShowKeyboardRunnable2(this), 300);
    }

    @OnClick(/* R.id.search_history_clear */R.id.search_history_clear)
    public void search_history_clear(View view) {
        // Confirming runs clearUsedZitie, which deletes the rows from the database and not only
        // from the view.
        new TipPopView(activity, "", "是否清除最近使用？", "确定", () -> clearUsedZitie()).showPopupWindow(view);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @OnClick(/* R.id.tv_search */R.id.tv_search)
    public void tv_search() {
        // Empty text is ignored inside search().
        search(etKey.getText().toString());
    }

    /**
     * Clears every copy of the key history: the preference, list_key with its adapter, the layout0
     * panel and the chip layout's data.
     */
    public void clearKeyHistory() {
        PreferenceStore.put(activity, mKeyType, "");
        setNewData(null);
        jiziedit_select_layout0.setVisibility(View.GONE);
        jiziedit_select_layout1_flow.removeAllViews();
        jiziedit_select_layout1_flow.getData().clear();
    }

    public void clearUsedZitie() {
        // Collects the ids of the rows shown in the used panel, then deletes them by key in one
        // transaction; database errors are swallowed and the panel is cleared anyway.
        final ArrayList arrayList = new ArrayList();
        final Iterator it = mUsedAdapter.getData().iterator();

        while (it.hasNext()) {
            arrayList.add(((ZitieBean) it.next()).get_zitie_id());
        }
        try {
            DBManager.getDaoSession().getZitieBeanDao().deleteByKeyInTx(arrayList);
        } catch (Exception e) {
        }
        mUsedAdapter.setNewData(null);
        jiziedit_select_layout1.setVisibility(View.GONE);
    }

    private void initAuthorHistory() {
        // Loads the stored keys into list_key; layout0 is shown only when at least one key exists.
        setNewData(getDataByKey(mKeyType));

        jiziedit_select_layout0.setVisibility(list_key.size() > 0 ? View.VISIBLE : View.GONE);

        jiziedit_select_layout1_flow.setNeedLongClick(true);
        jiziedit_select_layout1_flow.setData(list_key);
        jiziedit_select_layout1_flow.setExpandCallback(new JiziEditSelectAlphaFunction(this));
        // After a chip is deleted, the chip layout's remaining data is copied into list_key and
        // saved, so the stored history follows the chips.
        jiziedit_select_layout1_flow.setDeleteCallback(() -> {
            final List<String> listdata = jiziedit_select_layout1_flow.getData();
            setNewData(listdata);
            saveKeys();
        });
        // Tapping a chip searches its text; views that are not TextViews are ignored.
        jiziedit_select_layout1_flow.setItemClickListener(v -> {
            if (v instanceof TextView)
                search(((TextView) v).getText().toString());
        });
    }

    private void initSearchView() {
        // Callbacks for suggestion rows: click searches the text, del removes the key and saves
        // the remainder, to copies the text into the box with the cursor at the end.
        adapter_key = new SearchAdapter(activity, new SearchAdapter.OnItemDelCallBack() {
            @Override
            public void click(String str, int i) {
                search(str);
            }

            @Override
            public void del(String str) {
                list_key.remove(str);
                saveKeys();
            }

            @Override
            public void to(String str) {
                etKey.setText(str);
                etKey.setSelection(str.length());
            }
        });
        history_lv_key.setAdapter(adapter_key);

        etKey.setOnEditorActionListener((v, actionId, event) -> {
            // Acts on the IME search action or a hardware Enter; anything else returns false so
            // the default editor handling runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH &&
                    (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                return false;
            }
            search(etKey.getText().toString());
            return true;
        });

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean isSearching = false;

                // Non-empty text enters search mode: the list is blanked, then setListData asks
                // for suggestions. Empty text restores the idle panels.
                if (s != null && s.length() > 0) {
                    isSearching = true;
                    adapter_key.setData(empty);
                    adapter_key.notifyDataSetChanged();
                    setListData();
                }

                setVisibilityLayout(isSearching);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void initZitieFavlist() {
        RecyclerLayouts.attachHorizontalList(activity, jiziedit_select_layout2_rv);
        jiziedit_select_layout2_rv.setAdapter(mFavAdapter);
        // The favorites arrive later in loadDataSuccess under the "fav_query" flag.
        presenter.fav_query(true);
    }

    private void initZitieHotlist() {
        RecyclerLayouts.attachHorizontalList(activity, jiziedit_select_layout3_rv);
        jiziedit_select_layout3_rv.setAdapter(mHotAdapter);
        // The hot list arrives later in loadDataSuccess under the "zitie_hot" flag.
        presenter.zitie_hot();
    }

    private void initZitieUsedJizi() {
        RecyclerLayouts.attachHorizontalList(activity, jiziedit_select_layout1_rv);
        jiziedit_select_layout1_rv.setAdapter(mUsedAdapter);

        List<ZitieBean> zitieBeenDesc;
        try {
            // Recently used copybooks are read newest first by Date; a failed query falls back to
            // an empty list.
            final QueryBuilder<ZitieBean> qb = DBManager.getDaoSession().getZitieBeanDao().queryBuilder();
            qb.orderDesc(ZitieBeanDao.Properties.Date);
            zitieBeenDesc = qb.list();
        } catch (final Exception e) {
            zitieBeenDesc = new ArrayList<>();
        }

        // The used panel is only shown in jizi mode and only when it has rows, the same rule
        // setVisibilityLayout applies.
        if (isJizi)
            jiziedit_select_layout1.setVisibility(zitieBeenDesc.isEmpty() ? View.GONE : View.VISIBLE);
        else
            jiziedit_select_layout1.setVisibility(View.GONE);

        // Marks taps in this list so the reply to the host carries used_history = true.
        mUsedAdapter.usedHistory = true;
        mUsedAdapter.setNewData(zitieBeenDesc);
    }

    public static JiziEditSelectZiTieFragment newInstance(boolean isJizi) {
        JiziEditSelectZiTieFragment bottomSheetFragment = new JiziEditSelectZiTieFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments so initView can read it when the view is built.
        bundle.putBoolean("isJizi", isJizi);
        bottomSheetFragment.setArguments(bundle);

        return bottomSheetFragment;
    }

    private void openZiTie(final ZitieBean beanZitie) {
        Intent intent;
        // hd equal to "1" opens the large viewer with the id only; a null or any other hd opens
        // the normal viewer with the id and the page to focus.
        if (beanZitie.get_hd() == null || !beanZitie.get_hd().equals("1")) {
            intent = new Intent(activity, ZitieActivity.class);
            intent.putExtra("zid", beanZitie.get_zitie_id());
            intent.putExtra("index", beanZitie.get_focus_page());
        } else {
            intent = new Intent(activity, BigZitieActivity.class);
            intent.putExtra("zid", beanZitie.get_zitie_id());
        }

        startActivityFromBottom(intent);
    }

    /**
     * Handles a favorites reply in non-jizi mode: a "zilibBean" extra opens that library's
     * character list; otherwise the id stored by MySPUtils is looked up and the result returns as
     * "zitie_details".
     */
    private void processRequestIntent(final Intent intent) {
        Intent intent2;
        if (intent.hasExtra("zilibBean")) {
            ZilibBean zilibBean = (ZilibBean) intent.getSerializableExtra("zilibBean");
            intent2 = new Intent(activity, ZiLibZiListActivity.class);
            intent2.putExtra("zilibBean", zilibBean);
            activity.startActivity(intent2);
        } else {
            final String ziTieId = MySPUtils.getZiTieId(this.activity);
            presenter.zitie_details(ziTieId);
        }
    }

    /**
     * Joins list_key with '#' and drops the leading one, e.g. [b, a] gives "#b#a" and then "b#a";
     * an empty list stores "".
     */
    private void saveKeys() {
        StringBuilder sb = new StringBuilder();
        for (String key : list_key) {
            sb.append("#");
            sb.append(key);
        }
        String str = sb.toString().replaceFirst("#", "");
        PreferenceStore.put(activity, mKeyType, str);
    }

    private void search(String str) {
        if (TextUtils.isEmpty(str))
            return;

        // Removing before inserting moves a repeated key to the front without duplicating it, e.g.
        // [a, b, c] and "b" give [b, a, c].
        if (list_key.contains(str)) {
            list_key.remove(str);
        }

        list_key.add(0, str);
        // The key is saved before the search screen starts, so onResume can show it as a chip on
        // return.
        saveKeys();

        KeyboardUtils.hideSoftInput(activity, etKey);

        // Jizi mode opens the copybook list in pick mode with REQ_SELECT_JIZI_ZITIE; otherwise the
        // works search opens with REQ_SELECT_ZUO_PIN_TAB.
        if (isJizi) {
            startActivityForResult(new Intent(activity, ZitieZuopingListActivity.class)
                    .putExtra("type", 0).putExtra("name", str)
                    .putExtra("key", str).putExtra("title", str)
                    .putExtra("zitie_pick", true), REQ_SELECT_JIZI_ZITIE);
        } else {
            ZuoPinSearchActivity.safeStart(this, str, REQ_SELECT_ZUO_PIN_TAB);
        }
    }

    private void setListData() {
        String key = etKey.getText().toString();

        // With an empty box the stored history is shown instead of requesting suggestions; the
        // typed key is passed to the adapter in both cases.
        if (TextUtils.isEmpty(key)) {
            adapter_key.setKey(key);
            adapter_key.setData(list_key);
            adapter_key.notifyDataSetChanged();
        } else {
            adapter_key.setKey(key);
            requestBean.addParams("key", key);

            presenter.zuopin_sug(requestBean);
        }
    }

    private void setNewData(List<String> newData) {
        // Contents are copied into list_key rather than replacing it, so every holder of list_key
        // keeps seeing the current keys; null leaves it empty.
        list_key.clear();

        if (newData != null) {
            list_key.addAll(newData);
        }

        adapter_key.setData(list_key);
        adapter_key.notifyDataSetChanged();
    }

    private void setVisibilityLayout(boolean isSearching) {
        // Search mode shows only the delete icon and the suggestion list. Idle mode shows each
        // panel by its current data, except that the hot panel is always shown, even when it has
        // no rows.
        if (isSearching) {
            iv_delete_key.setVisibility(View.VISIBLE);
            jiziedit_select_layout0.setVisibility(View.GONE);
            jiziedit_select_layout1.setVisibility(View.GONE);
            jiziedit_select_layout2.setVisibility(View.GONE);
            jiziedit_select_layout3.setVisibility(View.GONE);
            ll_history.setVisibility(View.VISIBLE);
        } else {
            iv_delete_key.setVisibility(View.GONE);
            ll_history.setVisibility(View.GONE);

            jiziedit_select_layout0.setVisibility(list_key.size() > 0 ? View.VISIBLE : View.GONE);

            jiziedit_select_layout1.setVisibility((mUsedAdapter.getData().size() > 0) && isJizi ? View.VISIBLE : View.GONE);
            jiziedit_select_layout2.setVisibility(mFavAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
            jiziedit_select_layout3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-static inner class because item clicks need isJizi, activity and openZiTie from the
     * fragment.
     */
    public class MyQuickAdapter2 extends MyQuickAdapter<ZitieBean> {

        private boolean usedHistory;

        /**
         * Sets the name view to 36 dp high only when the app flags a large screen; otherwise its
         * layout height is left unchanged.
         */
        private void setViewHeight(final View view) {
            if (MainApplication.instance.isLargeScreen && view != null) {
                int i = MainApplication.instance.isLargeScreen ? 36 : 22;
                view.getLayoutParams().height = ScreenUtils.dpToPx(i);
            }
        }

        public MyQuickAdapter2() {
            super(R.layout.item_jiziedit_select_zitie);
            // Items that isCanOpen rejects by their free flag do nothing. In jizi mode the id is
            // stored with MySPUtils and the activity finishes with RESULT_OK and used_history;
            // otherwise the copybook is opened.
            setOnItemClickListener((adapter, view, position) -> {
                final ZitieBean beanZitie = (ZitieBean) adapter.getItem(position);

                if (isCanOpen(beanZitie.get_free())) {
                    if (isJizi) {
                        MySPUtils.setZiTieId(activity, beanZitie.get_zitie_id());
                        final Intent intent = new Intent();
                        intent.putExtra("used_history", usedHistory);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        openZiTie(beanZitie);
                    }
                }
            });
        }

        @Override
        public void convert(@Nullable BaseViewHolder helper, ZitieBean item) {
            helper.setGone(R.id.iv_bg, true);
            // The "new/free" badge is hidden when free equals "1".
            helper.setGone(R.id.layout_newfree, "1".equals(item.get_free()));

            helper.setText(R.id.tv_name, item.get_name());

            int moreVideo = 0;

            // hd takes priority over video: hd "1" shows the name in red, then video == 1 in
            // green, otherwise black.
            if (item.get_hd() != null && item.get_hd().equals("1")) {
                moreVideo = activity.getResources().getColor(R.color.myred);
            } else if (item.video == 1) {
                moreVideo = activity.getResources().getColor(R.color.green);
            } else {
                moreVideo = activity.getResources().getColor(R.color.black_normal);
            }

            helper.setTextColor(R.id.tv_name, moreVideo);

            MyLoadingImageView imageView = helper.getView(R.id.iv_cover_url);
            imageView.setPadding(0, 0, 0, 0);
            imageView.loadImage(activity, item.get_cover_url(), R.drawable.default_zitie, ImageView.ScaleType.CENTER_CROP);

            final ViewGroup.LayoutParams layoutParams = helper.getView(R.id.rl_bg).getLayoutParams();
            // The cover box is 20 dp wider than it is tall, e.g. a columnWidth of 80 gives 100 ×
            // 80 dp.
            layoutParams.width = ScreenUtils.dpToPx(ColumnUtils.columnWidth + 20);
            layoutParams.height = ScreenUtils.dpToPx(ColumnUtils.columnWidth);
            setViewHeight(helper.getView(R.id.tv_name));
        }
    }
}
