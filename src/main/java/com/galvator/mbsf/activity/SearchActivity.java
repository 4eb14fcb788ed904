package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.SearchFragment;

/**
 * Hosts SearchFragment for a caller that waits for a key: the searched key comes back as the
 * "key" extra (with "type": 0 keyword, 1 author) under the caller's request code.
 */
public class SearchActivity extends BaseActivity {

    /**
     * keyType is the preference key of the history ("key_zi", "key_author"); hint is the edit
     * box's hint; requestCode is handed back with the result.
     */
    public static void safeStart(Activity activity, String keyType, String key, String hint, int requestCode) {
        activity.startActivityForResult(intent(activity, keyType, key, hint), requestCode);
    }

    public static Intent intent(Context context, String keyType, String key, String hint) {
        return new Intent(context, SearchActivity.class)
                .putExtra("keyType", keyType).putExtra("key", key).putExtra("hint", hint);
    }

    public static void start(Activity activity, String keyType, String key, String hint, int requestCode) {
        safeStart(activity, keyType, key, hint, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        SearchFragment fragment = SearchFragment.newInstance(intent.getStringExtra("keyType"),
                intent.getStringExtra("key"), intent.getStringExtra("hint"));
        fragment.setSearchFragmentCallBack((key, type) -> {
            setResult(RESULT_OK, new Intent().putExtra("key", key).putExtra("type", type));
            finish();
        });
        loadRootFragment(R.id.fl_content, fragment);
    }
}
