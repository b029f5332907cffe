/*
 * Startup screen that hides the navigation bar, then launches the login screen and removes itself
 * from the application stack during initView. Its progress views are bound but stay invisible. A
 * toast from the presenter also schedules removal of this screen two seconds later on a background
 * thread.
 */
package com.velnezo.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.presenter.ISplashPresenter;
import com.velnezo.restaurant.presenter.impl.SplashPresenterImpl;
import com.velnezo.restaurant.presenter.view.ISplashView;
import com.velnezo.unit.DisplayUtil;
import com.velnezo.unit.NoticeUtil;

/**
 * 系统启动
 */
public class SplashView extends BaseActivity implements ISplashView{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayUtil.hideNavigation(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.splash_view;
    }

    @BindView(R.id.update_progress)
    ProgressBar updateProgress;

    @BindView(R.id.update_value)
    TextView updateValue;

    @BindView(R.id.progress_wrap)
    LinearLayout progressWrap;

    private ISplashPresenter mPresenter;

    @Override
    protected void initView() {

        ButterKnife.bind(this);
        mPresenter = new SplashPresenterImpl(this);

        // Progress values run from 0 to 100.
        updateProgress.setMax(100);

        progressWrap.setVisibility(View.INVISIBLE);

        // Login is started before this screen is removed from the stack.
        LoginView.routeLogin(this);
        HomeApplication.getInstance().removeFromStack(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void toastMsg(String msg) {

        NoticeUtil.toastMsg(msg);

        // The delay runs on its own thread so the UI thread is not blocked. If the thread is
        // interrupted, the stack trace is printed and the screen is not removed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    HomeApplication.getInstance().removeFromStack(SplashView.this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
