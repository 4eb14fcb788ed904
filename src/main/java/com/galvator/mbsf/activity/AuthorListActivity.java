/*
 * Shows dynasty tags above a list of authors, and a tapped author opens AuthorDetailActivity by
 * name. Choosing a tag asks the presenter for that dynasty's authors, and the 全部 tag sends an
 * empty dynasty. A search done in SearchActivity asks for all authors and stores its key in mKey,
 * and loadDataSuccess then keeps only the names that contain it. mAuthors backs both the adapter
 * and the click handler, and mCheckedTag makes sure only one tag is selected at a time.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.AuthorListPresenterImpl;
import com.galvator.mbsf.api.view.AuthorListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 书家: dynasties as tags, the authors of the chosen dynasty in a list; the search box looks an
 * author up by name among all authors. A tapped author opens AuthorDetailActivity.
 */
public class AuthorListActivity extends MyBaseActivity<AuthorListView, AuthorListPresenterImpl> implements AuthorListView {

    /**
     * Lets onActivityResult recognise the search result.
     */
    private static final int REQUEST_SEARCH = 1;
    /**
     * The label of the tag that means no dynasty filter; dylist puts it first, so tag 0 always
     * stands for all authors.
     */
    private static final String ALL = "全部";

    public ImageView iv_back;
    public TextView et_key;
    public ListView lv;
    public LinearLayout lay_search;
    public TagLayout tl_author;

    private final List<AuthorBean> mAuthors = new ArrayList<>();
    private final AuthorAdapter mAdapter = new AuthorAdapter();
    // The name searched for, or null: the reply is then narrowed to the authors whose name has it.
    private String mKey;
    /**
     * The tag shown as selected now; checkTag deselects it before selecting another.
     */
    private View mCheckedTag;

    @Override
    public AuthorListPresenterImpl getPresenter() {
        return new AuthorListPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_list;
    }

    @Override
    public void initView() {
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener((parent, view, position, id) -> AuthorDetailActivity.safeStart(activity, mAuthors.get(position).name));
        // Two requests start together: the dynasty tags and an unfiltered author list.
        presenter.dylist();
        presenter.author_query("");
    }

    @Override
    public void dylist(List<String> dynasties) {
        tl_author.removeAllViews();
        List<String> tags = new ArrayList<>();
        // Put first so child 0 of the tag layout always means all authors.
        tags.add(ALL);
        if (dynasties != null) tags.addAll(dynasties);
        for (String dynasty : tags) {
            TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_author_tag, tl_author, false);
            tag.setText(dynasty);
            tag.setOnClickListener(v -> {
                checkTag(v);
                // Choosing a dynasty drops any search key, so that dynasty's reply is shown
                // unfiltered.
                mKey = null;
                presenter.author_query(ALL.equals(dynasty) ? "" : dynasty);
            });
            tl_author.addView(tag);
        }
        // After the tags are rebuilt, 全部 is the selected one.
        checkTag(tl_author.getChildAt(0));
    }

    private void checkTag(View tag) {
        // The old tag is deselected first so only one shows as selected; a null tag only clears
        // the selection.
        if (mCheckedTag != null) mCheckedTag.setSelected(false);
        mCheckedTag = tag;
        if (tag != null) tag.setSelected(true);
    }

    @Override
    public void dylistFail(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void loadDataSuccess(List<AuthorBean> authors) {
        mAuthors.clear();
        if (authors != null) {
            for (AuthorBean bean : authors) {
                // With key "王", an author named "王羲之" is kept and "颜真卿" is dropped; the match is a
                // plain substring test on the name.
                if (mKey == null || bean.name.contains(mKey)) mAuthors.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Only a search that matched nothing gets the not-found toast; an empty dynasty stays
        // silent.
        if (mKey != null && mAuthors.isEmpty()) ToastUtils.showToast(activity, "没有找到书家 " + mKey);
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

    public void iv_back(View view) {
        finish();
    }

    public void et_key(View view) {
        // The current box text goes along as the starting key, and the result comes back to
        // onActivityResult under REQUEST_SEARCH.
        SearchActivity.safeStart(activity, "key_author", et_key.getText().toString(), "请输入书家", REQUEST_SEARCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or a result without data, leaves the list and key as they were.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            mKey = data.getStringExtra("key");
            et_key.setText(mKey);
            // A search covers every dynasty, so 全部 is selected and the full list is requested;
            // loadDataSuccess then narrows it by mKey.
            checkTag(tl_author.getChildAt(0));
            presenter.author_query("");
        }
    }

    private class AuthorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAuthors.size();
        }

        @Override
        public AuthorBean getItem(int position) {
            return mAuthors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and only their two text fields are set again.
            View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.author_item, parent, false);
            AuthorBean bean = getItem(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(bean.name);
            ((TextView) view.findViewById(R.id.tv_chaodai_name)).setText(bean.dynasty);
            return view;
        }
    }
}
