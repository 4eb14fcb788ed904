/*
 * Lets the user type or pick a search key, keeps the used keys in one "#"-joined preference string
 * under mKeyType, and reports the chosen key to the host. initView reads the arguments, builds all
 * four adapters and attaches the editor listeners before it loads the stored keys and lays out the
 * sections, because setNewData touches every adapter and setListData reads list_key. list_key is
 * the single in-memory history: search, the delete callback and clearHistory change it, and
 * saveKeys writes it back and refreshes the grids. The presenter answers asynchronously through
 * the SearchView callbacks: suggestions in loadDataSuccess, dynasties in setDynastyList, authors
 * in setAuthorList.
 */
package com.galvator.mbsf.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listener2.SearchItemClickListener;
import app.listener2.RecentKeyClickListener;
import app.listener2.HistoryKeyClickListener;
import app.listener2.SearchShowKeyboardRunnableA;
import app.listener2.SearchShowKeyboardRunnableB;
import app.listener2.SearchShowKeyboardRunnableC;
import app.util.KeyboardUtils;
import app.util.PreferenceStore;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.SearchAdapter;
import com.galvator.mbsf.api.presenter.SearchPresenterImpl;
import com.galvator.mbsf.api.view.SearchView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search box with the key history of one preference key ("key_zi", "key_author", ...). A typed or
 * picked key goes back to the host through mSearchFragmentCallBack (type 0 keyword, 1 author).
 * For authors it also offers suggestions (author_sug), recently used keys and hot authors by
 * dynasty (dylist / author_query); for other keys the history list.
 * Arguments: "keyType", "key", "hint".
 */
public class SearchFragment extends MyBaseFragment<SearchView, SearchPresenterImpl> implements SearchView {

    /**
     * The host's hook for a finished search; type is the value passed to search, so 0 for typed,
     * history and recent keys and whatever the author click listener passes.
     */
    public interface SearchFragmentCallBack {
        void onSearch(String key, int type);
    }

    public View iv_delete_key;
    public EditText etKey;
    public ListView history_lv_key;
    public View ll_hot_authors;
    public View hot_authors_arrow;
    public View hot_authors_rv_line;
    public RecyclerView hot_authors_rv;
    public View ll_used_recent;
    public View used_recent_arrow;
    public View used_recent_rv_line;
    public RecyclerView used_recent_rv;
    public View ll_history;
    public View ll_zuopin;
    public MaxHeightRecyclerView zuopin_search_history_rv;
    public View zuopin_search_history;
    public View zuopin_search_history_arrow;
    public View zuopin_search_history_rv_line;
    public SlidingTabLayout mTabLayout;
    public ViewPager mViewPager;

    /**
     * May stay null; search then still saves the key and hides the keyboard but reports nothing.
     */
    public SearchFragmentCallBack mSearchFragmentCallBack;

    /**
     * Names both the preference entry that holds the history and, through isAuthor, which sections
     * the screen shows; an argument replaces this default.
     */
    private String mKeyType = "key_zi";
    private boolean isAuthor;
    /**
     * The in-memory history, newest first; it is the list saved by saveKeys and filtered while
     * typing.
     */
    private final List<String> list_key = new ArrayList<>();
    /**
     * Never filled: it clears the key list while author suggestions are on their way.
     */
    private final List<String> empty = new ArrayList<>();
    private final List<String> dynastyList = new ArrayList<>();
    /**
     * One request object is reused for every suggestion request; only its "key" parameter is set
     * before each call.
     */
    private final RequestBean requestBean = new RequestBean();
    private SearchAdapter adapter_key;
    private SearchAdapter2 hotAdapter;
    private RecentKeyAdapter recentAdapter;
    private HistoryKeyAdapter historyAdapter;

    /**
     * Packs the three values into the arguments that initView reads back; a null key or hint
     * reaches initView as null.
     */
    public static SearchFragment newInstance(String keyType, String key, String hint) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyType", keyType);
        bundle.putString("key", key);
        bundle.putString("hint", hint);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSearchFragmentCallBack(SearchFragmentCallBack callBack) {
        mSearchFragmentCallBack = callBack;
    }

    /**
     * Hot authors of the selected dynasty; a tap searches by that author (type 1).
     */
    public static class SearchAdapter2 extends BaseQuickAdapter<AuthorBean, BaseViewHolder> {
        /**
         * Back reference to the owning fragment; it is public so the click listener built from
         * this adapter can reach the fragment.
         */
        public final SearchFragment this$0;

        public SearchAdapter2(SearchFragment fragment) {
            super(R.layout.item_search_tag);
            this$0 = fragment;
            setOnItemClickListener(new SearchItemClickListener(this));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AuthorBean item) {
            holder.setText(R.id.tv_tag, item.name);
        }
    }

    /**
     * Recently used author keys; a tap searches the key (type 0).
     */
    public static class RecentKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public final SearchFragment this$0;

        public RecentKeyAdapter(SearchFragment fragment) {
            super(R.layout.item_search_tag);
            this$0 = fragment;
            setOnItemClickListener(new RecentKeyClickListener(this));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_tag, item);
        }
    }

    /**
     * Search history of the other key types; a tap searches the key (type 0).
     */
    public static class HistoryKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public final SearchFragment this$0;

        public HistoryKeyAdapter(SearchFragment fragment) {
            super(R.layout.item_search_tag);
            this$0 = fragment;
            setOnItemClickListener(new HistoryKeyClickListener(this));
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_tag, item);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    public SearchPresenterImpl getPresenter() {
        return new SearchPresenterImpl();
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // A missing "keyType" keeps the default "key_zi".
            mKeyType = args.getString("keyType", mKeyType);
            etKey.setHint(args.getString("hint", ""));
            String key = args.getString("key", "");
            if (!TextUtils.isEmpty(key)) {
                // The TextWatcher is not attached yet, so this does not run setListData; the
                // explicit call further down covers the preset text.
                etKey.setText(key);
                etKey.setSelection(key.length());
            }
        }
        // Only the exact key "key_author" switches on suggestions, recent keys and hot authors;
        // every other key type uses the plain history.
        isAuthor = "key_author".equals(mKeyType);
        // The keyboard is raised after a 200 ms delay, giving the field time to be laid out.
        etKey.postDelayed(new SearchShowKeyboardRunnableA(this), 200);

        // The key list shared by history matches and author suggestions; a tap searches, the
        // delete action removes the key and saves, and "to" copies the key into the box with the
        // cursor at its end.
        adapter_key = new SearchAdapter(activity, new SearchAdapter.OnItemDelCallBack() {
            @Override
            public void click(String key, int pos) {
                search(key, 0);
            }

            @Override
            public void del(String key) {
                // Removes the first equal entry; saveKeys then refreshes the two grids but not
                // this list.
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

        recentAdapter = new RecentKeyAdapter(this);
        // The recent, history and hot-author grids all use four columns.
        used_recent_rv.setLayoutManager(new GridLayoutManager(activity, 4));
        used_recent_rv.setAdapter(recentAdapter);
        historyAdapter = new HistoryKeyAdapter(this);
        zuopin_search_history_rv.setLayoutManager(new GridLayoutManager(activity, 4));
        zuopin_search_history_rv.setAdapter(historyAdapter);
        hotAdapter = new SearchAdapter2(this);
        hot_authors_rv.setLayoutManager(new GridLayoutManager(activity, 4));
        hot_authors_rv.setAdapter(hotAdapter);

        // Both the IME search action and a hardware Enter key run the same search as the search
        // button; consuming the event keeps the IME from acting on it too.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onTvSearchClicked();
                return true;
            }
            return false;
        });
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text, and every edit recomputes the
                // sections.
                iv_delete_key.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setListData(s.toString());
            }
        });

        // Loads the stored history for this key type into list_key and all adapters before the
        // sections are laid out, since their visibility depends on whether list_key is empty.
        setNewData(getDataByKey(mKeyType));
        // Lays out the sections for whatever text initView preset, because the watcher missed that
        // setText.
        setListData(etKey.getText().toString());
        // Dynasty tabs exist only for the author search; the answer arrives in setDynastyList.
        if (isAuthor) {
            presenter.dylist();
        }
    }

    private List<String> getDataByKey(String historyKey) {
        List<String> list = new ArrayList<>();
        // The store holds the keys as one string such as "a#b", which splits to [a, b]; an empty
        // or missing entry gives an empty list.
        String keys = (String) PreferenceStore.get(MainApplication.appContext, historyKey, "");
        if (!TextUtils.isEmpty(keys)) {
            for (String key : keys.split("#")) {
                list.add(key);
            }
        }
        return list;
    }

    private void saveKeys() {
        StringBuilder sb = new StringBuilder();
        for (String key : list_key) {
            sb.append("#").append(key);
        }
        // Builds "#a#b" and drops only the first "#", giving "a#b"; an empty history stores "".
        PreferenceStore.put(activity, mKeyType, sb.toString().replaceFirst("#", ""));
        // The grids get copies, so later edits of list_key do not reach them until the next
        // refresh.
        recentAdapter.setNewData(new ArrayList<>(list_key));
        historyAdapter.setNewData(new ArrayList<>(list_key));
    }

    /**
     * Passing null clears the history in memory and in every adapter.
     */
    private void setNewData(List<String> data) {
        list_key.clear();
        if (data != null) {
            list_key.addAll(data);
        }
        adapter_key.setData(list_key);
        adapter_key.notifyDataSetChanged();
        // The grids receive copies while the key list receives list_key itself.
        recentAdapter.setNewData(new ArrayList<>(list_key));
        historyAdapter.setNewData(new ArrayList<>(list_key));
    }

    /**
     * Empty text shows the sections (recent, hot authors / history); typed text shows the key
     * list: author suggestions from the server, otherwise the history keys that contain it.
     */
    private void setListData(String key) {
        boolean typing = !TextUtils.isEmpty(key);
        ll_history.setVisibility(typing ? View.VISIBLE : View.GONE);
        // Recent keys need an author search, an empty box and at least one stored key; hot authors
        // need only the first two, and ll_zuopin is the non-author counterpart of the recent
        // section.
        ll_used_recent.setVisibility(!typing && isAuthor && !list_key.isEmpty() ? View.VISIBLE : View.GONE);
        ll_hot_authors.setVisibility(!typing && isAuthor ? View.VISIBLE : View.GONE);
        ll_zuopin.setVisibility(!typing && !isAuthor && !list_key.isEmpty() ? View.VISIBLE : View.GONE);
        adapter_key.setKey(key);
        if (!typing) {
            return;
        }
        if (isAuthor) {
            // The old rows are cleared at once so stale matches do not linger until the server
            // answers.
            adapter_key.setData(empty);
            adapter_key.notifyDataSetChanged();
            requestBean.addParams("key", key);
            presenter.author_sug(requestBean, false);
        } else {
            // A plain substring match that keeps history order: typing "ab" over [abc, xab, yz]
            // shows [abc, xab].
            List<String> matched = new ArrayList<>();
            for (String s : list_key) {
                if (s.contains(key)) {
                    matched.add(s);
                }
            }
            adapter_key.setData(matched);
            adapter_key.notifyDataSetChanged();
        }
    }

    /**
     * Keyword searches (type 0) go to the front of the history without duplicates; the key is then
     * handed to the host.
     */
    private void search(String key, int type) {
        if (TextUtils.isEmpty(key)) {
            // An empty key only shows the field's hint as a toast; nothing is saved or reported.
            ToastUtils.showToast(activity, etKey.getHint() == null ? "" : etKey.getHint().toString());
            return;
        }
        // Removing before inserting keeps each key once at the front: searching "b" in [a, b, c]
        // gives [b, a, c]. This runs for every type, not only 0.
        list_key.remove(key);
        list_key.add(0, key);
        saveKeys();
        KeyboardUtils.hideKeyboard(activity, etKey);
        // The keyboard is already hidden and the history saved before the host is told.
        if (mSearchFragmentCallBack != null) {
            mSearchFragmentCallBack.onSearch(key, type);
        }
    }

    private void clearHistory() {
        // Empties list_key and all adapters; the store is then overwritten with "".
        setNewData(null);
        PreferenceStore.put(activity, mKeyType, "");
        // Recomputes the sections, which now hide the recent and history blocks because list_key
        // is empty.
        setListData(etKey.getText().toString());
    }

    /**
     * Shows or hides a section's list and divider, turning its arrow.
     */
    private void toggle(View list, View line, View arrow) {
        // The state is read from the list itself, so each tap flips it; the arrow sits at 0
        // degrees when open and at -90 when closed.
        boolean show = list.getVisibility() != View.VISIBLE;
        list.setVisibility(show ? View.VISIBLE : View.GONE);
        line.setVisibility(show ? View.VISIBLE : View.GONE);
        arrow.setRotation(show ? 0 : -90);
    }

    public void iv_return() {
        // Back first leaves the key list; a second back closes the screen.
        if (ll_history.getVisibility() == View.VISIBLE) {
            // Emptying the text runs the TextWatcher, which hides the key list and brings back the
            // sections.
            etKey.setText("");
        } else {
            KeyboardUtils.hideKeyboard(activity, etKey);
            activity.finish();
        }
    }

    public void onIvDeleteKeyClicked() {
        etKey.setText("");
        // setText("") has already run the watcher; the runnable is posted so it runs after that
        // update.
        etKey.post(new SearchShowKeyboardRunnableB(this));
    }

    public void onTvSearchClicked() {
        search(etKey.getText().toString().trim(), 0);
    }

    public void history_iv_clear(View view) {
        clearHistory();
    }

    public void zuopin_search_history_tips(View view) {
        toggle(zuopin_search_history_rv, zuopin_search_history_rv_line, zuopin_search_history_arrow);
    }

    public void zuopin_search_history_clear(View view) {
        KeyboardUtils.hideKeyboard(activity, etKey);
        new TipPopView(activity, "", "是否清除搜索历史？", "确定", this::clearHistory).showPopupWindow(view);
    }

    public void hot_authors_item(View view) {
        toggle(hot_authors_rv, hot_authors_rv_line, hot_authors_arrow);
    }

    public void used_recent_clear(View view) {
        KeyboardUtils.hideKeyboard(activity, etKey);
        new TipPopView(activity, "", "是否清除最近使用？", "确定", this::clearHistory).showPopupWindow(view);
    }

    public void used_recent_item(View view) {
        toggle(used_recent_rv, used_recent_rv_line, used_recent_arrow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen raises the keyboard again after the same 200 ms delay used in
        // initView.
        etKey.postDelayed(new SearchShowKeyboardRunnableC(this), 200);
    }

    @Override
    public void onPause() {
        // Hiding happens before super.onPause so the keyboard is gone while the fragment is still
        // active.
        KeyboardUtils.hideKeyboard(activity, etKey);
        super.onPause();
    }

    @Override
    public void loadDataSuccess(List<String> data) {
        // author_sug: the suggestions replace the key list while text is typed.
        if (!TextUtils.isEmpty(etKey.getText())) {
            // The check drops suggestions that arrive after the box was emptied, so they cannot
            // replace the section view.
            adapter_key.setData(data);
            adapter_key.notifyDataSetChanged();
        }
    }

    /**
     * Dynasties become the tabs over the hot authors; selecting one loads its authors.
     */
    @Override
    public void setDynastyList(List<String> list) {
        dynastyList.clear();
        if (list != null) {
            dynastyList.addAll(list);
        }
        // A null or empty answer leaves the tab row and the hot authors untouched.
        if (dynastyList.isEmpty()) {
            return;
        }
        // The pages are empty placeholder views: the pager only supplies a page count and a
        // selection for the tab row, and the authors grid outside the pager shows the data.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dynastyList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Each selected tab loads that dynasty's authors, which arrive in setAuthorList.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.getAuthorList(dynastyList.get(position));
            }
        });
        // The tab titles are the dynasty names, in the order of the answer.
        mTabLayout.setViewPager(mViewPager, dynastyList.toArray(new String[0]));
        // Attaching the pager does not pass page 0 through the page listener, so the first dynasty
        // is requested here.
        presenter.getAuthorList(dynastyList.get(0));
    }

    @Override
    public void setAuthorList(List<AuthorBean> authorBeans) {
        // The new list replaces the grid; it is not merged with the previous dynasty's authors.
        hotAdapter.setNewData(authorBeans);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }
}
