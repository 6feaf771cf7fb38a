/*
 * Replacement for FastLib's BasisActivity (com.aries.library.fast), which no registry serves:
 * EventBus for classes with @Subscribe methods, beforeSetContentView, the layout, ButterKnife,
 * beforeInitView, setUpViews (title bar, lists), initView, then loadData on the first resume.
 */
package com.aries.library.fast.basis;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.aries.library.fast.i.IBasisView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BasisActivity extends RxAppCompatActivity implements IBasisView {

    protected Activity mContext;
    protected View mContentView;
    protected String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;
    private boolean mFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registerEventBus(this);
        super.onCreate(savedInstanceState);
        mContext = this;
        beforeSetContentView();
        mContentView = View.inflate(this, getContentLayout(), null);
        setContentView(mContentView);
        mUnbinder = ButterKnife.bind(this);
        beforeInitView(savedInstanceState);
        setUpViews();
        initView(savedInstanceState);
    }

    protected void setUpViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    static void registerEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // the class has no @Subscribe method
        }
    }
}
