/*
 * Shows a dictionary fragment, passing it the "key" extra from the launching intent and finishing
 * the activity when the fragment's callback fires.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.DictionaryFragment;

public class DictionaryActivity extends BaseActivity {

    /**
     * Stays null unless the launching intent carries "hanzi_image"; safeStart never adds that
     * extra.
     */
    public String hanzi_image;

    public static void safeStart(Context context, String baseType) {
        Intent intent = new Intent(context, DictionaryActivity.class);
        intent.putExtra("key", baseType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dictionary;
    }

    @Override
    public void initView() {
        if (getIntent().hasExtra("hanzi_image")) {
            hanzi_image = getIntent().getStringExtra("hanzi_image");
        }
        DictionaryFragment dictionaryFragment = new DictionaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", getIntent().getStringExtra("key"));
        dictionaryFragment.setArguments(bundle);
        // The fragment closes the whole activity through this callback.
        dictionaryFragment.setDictionaryFragmentCallBack(this::finish);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_dictionary, dictionaryFragment);
        // replace swaps out any fragment already in the container, and the state-loss variant lets
        // the commit go ahead even after the activity state has been saved.
        ft.commitAllowingStateLoss();
    }

}
