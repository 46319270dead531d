/*
 * Base fragment whose subclass builds its view in initView by calling setView, which inflates the
 * layout, can wrap it in a RefreshView and injects annotated fields. onCreateView returns whatever
 * setView stored in mView, and processLogic then runs from onViewCreated. The application context,
 * cast to BaseApplication in onAttach, backs the loading dialog helpers.
 */
package com.wellanix.basemodule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wellanix.basemodule.utils.ViewUtils;
import com.wellanix.basemodule.view.DialogView;
import com.wellanix.basemodule.view.refresh.RefreshView;

/**
 * Fragment base: onCreateView runs initView, which calls setView; onViewCreated then runs
 * processLogic, so the injected fields are set by then.
 */
public abstract class BaseFragement extends Fragment implements View.OnClickListener {
    /**
     * Set only by setView; if initView never calls it, onCreateView returns null and the fragment
     * has no view.
     */
    protected View mView;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private BaseApplication mApplication;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void processLogic(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException unless the app's Application class is a BaseApplication.
        mApplication = (BaseApplication) context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that setView, called from inside initView, can inflate against the same
        // container.
        mInflater = inflater;
        mContainer = container;
        initView(savedInstanceState);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processLogic(savedInstanceState);
    }

    /**
     * Inflates the layout, injects target's @ViewInject fields from it at once and makes it the
     * fragment's view. With isShowRefresh the layout is wrapped in a RefreshView, which then is
     * the fragment's view.
     */
    protected View setView(int layoutId, Object target, boolean isShowRefresh) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        View view = mInflater.inflate(layoutId, mContainer, false);
        if (isShowRefresh) {
            RefreshView refreshView = new RefreshView(getContext());
            refreshView.addView(view);
            view = refreshView;
        }
        mView = view;
        ViewUtils.inject(target, mView);
        return mView;
    }

    @Override
    public void onClick(View v) {
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public DialogView loading(int layout, DialogView.DialogViewListener dialogViewListener) {
        return mApplication.loading(getActivity(), layout, dialogViewListener);
    }

    public void cancelLoading() {
        mApplication.cancelLoading();
    }
}
