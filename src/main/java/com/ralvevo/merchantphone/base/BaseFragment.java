/*
 * Base for tab-page fragments. onAttach keeps the context, the host activity and one dialog helper
 * built on it. Each onCreateView stores the saved state and then runs the subclass hooks before
 * returning the view. Because onAttach runs before onCreateView, mActivity and
 * mMerchantPhoneDialog are already set when any hook runs.
 */
package com.ralvevo.merchantphone.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ralvevo.merchantphone.view.customview.dialog.MerchantPhoneDialog;

/**
 * Base of every tab page. Each onCreateView runs: initFragment (injection) → getPageView →
 * initView → initListener → initData.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected MerchantPhoneDialog mMerchantPhoneDialog;
    protected Bundle mBundle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // getActivity() is read after super.onAttach, so the host is attached and can back the
        // dialog built on the next line.
        mActivity = getActivity();
        mMerchantPhoneDialog = new MerchantPhoneDialog(mActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null on a first creation; it is overwritten on every view creation, so a recreated view
        // sees its own saved state.
        mBundle = savedInstanceState;
        initFragment();
        // The inflater and container are not passed on, so the subclass builds its view itself,
        // after initFragment has run.
        View view = getPageView();
        initView(view);
        initListener();
        initData();
        return view;
    }

    public abstract View getPageView();

    public abstract void initFragment();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();
}
