/*
 * Base MVP fragment that builds its view in a fixed order (inflate, bind, subscribe the presenter,
 * then initView) and holds back data loading until the fragment is both visible and has a view.
 * Visibility comes from setUserVisibleHint and onHiddenChanged, and readiness comes from
 * onViewCreated. Each of these calls lazyLoad, which fires requestData at most once per view.
 * onDestroyView resets the flags so a recreated view loads again, and onDestroy unbinds the
 * presenter.
 */
package com.galvator.mbsf.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP fragment: inflates getLayoutRes(), binds it, subscribes the presenter from getPresenter()
 * to this fragment, then calls initView(root). requestData() runs once, the first time the
 * fragment is visible with its view ready (懒加载).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MyBaseFragment<V extends IBaseView, P extends BasePresenterImp> extends BaseFragment {

    public P presenter;

    /** 懒加载标记：可见、视图已准备、数据已加载。 */
    public boolean isVisible;
    public boolean isViewPrepare;
    public boolean hasLoadData;

    private Unbinder unbinder;

    public abstract int getLayoutRes();

    public abstract void initView(View rootView);

    public abstract P getPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = getPresenter();
        if (presenter != null) {
            // The presenter is subscribed before initView, so requests made in initView report
            // back to this fragment.
            presenter.subscribe((V) this);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
        // setUserVisibleHint can arrive before the view exists, so visibility is worked out again
        // here; a hidden fragment counts as not visible.
        isVisible = getUserVisibleHint() && !isHidden();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a hint of true before the view is created sets isVisible but not isViewPrepare,
        // so nothing loads until onViewCreated repeats this check.
        if (isVisible && isViewPrepare && !hasLoadData) {
            hasLoadData = true;
            requestData();
        }
    }

    /** 请求数据，首次可见时调用；子类覆盖并调用 super。 */
    public void requestData() {
    }

    @Override
    public void onDestroyView() {
        isViewPrepare = false;
        hasLoadData = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }
}
