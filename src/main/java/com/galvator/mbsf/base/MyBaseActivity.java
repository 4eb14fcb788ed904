package com.galvator.mbsf.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * MVP screen: the presenter from getPresenter() is subscribed to this screen before initView()
 * runs and unsubscribed when the screen is destroyed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MyBaseActivity<V extends IBaseView, P extends BasePresenterImp> extends BaseActivity {

    public P presenter;

    public abstract P getPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = getPresenter();
        if (presenter != null) {
            presenter.subscribe((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }
}
