/*
 * Login screen: two text-change callbacks copy the typed name and password into fields, and the
 * login button packs them into an AuthRequestBean for LoginPresenterImpl. The presenter answers
 * through the ILoginView methods: loading dialog, toast, goMain to move on to HomeView, or goQc to
 * open the scan screen. Startup creates the presenter, asks it to check the login status, and
 * requests the camera and phone-state permissions if either is missing. A scan started by goQc
 * returns to onActivityResult under request code 101, which passes the extras back to the
 * presenter.
 */
package com.velnezo.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.AuthRequestBean;
import com.velnezo.restaurant.presenter.ILoginPresenter;
import com.velnezo.restaurant.presenter.impl.LoginPresenterImpl;
import com.velnezo.restaurant.presenter.view.ILoginView;
import com.velnezo.unit.NoticeUtil;
import com.xys.libzxing.zxing.activity.CaptureActivity;

public class LoginView extends BaseActivity implements ILoginView {
    private ILoginPresenter mPresenter;

    private String mName;
    private String mPassword;

    /**
     * Starts the login screen from the given activity, then passes the caller to
     * HomeApplication.removeFromStack; goMain does the same with this screen on the way out.
     */
    public static void routeLogin(Activity content) {
        Intent intent = new Intent(content, LoginView.class);
        content.startActivity(intent);
        HomeApplication.getInstance().removeFromStack(content);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The presenter is built before checkLoginStatus and before any click or text callback can
        // reach mPresenter.
        mPresenter = new LoginPresenterImpl(this);
        mPresenter.checkLoginStatus();

        // Both permissions are requested together, with request code 1, if either one is not yet
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the code goQc passes to CaptureActivity.routeToQc; cancelled scans and other
        // request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Bundle bundle = data.getExtras();
            mPresenter.onQcResult(bundle);
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.login_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNameChanged(Editable editable) {
        // mName and mPassword stay null until their field's first edit, and that is what doLogin's
        // null checks test.
        mName = editable.toString();
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.login_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPasswordChanged(Editable editable) {
        mPassword = editable.toString();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.do_login)
    void doLogin() {
        // The name is checked before the password, so only one prompt shows per click.
        if (mName == null) {
            NoticeUtil.toastMsg("请输入用户名");
        } else if (mPassword == null) {
            NoticeUtil.toastMsg("请输入密码");
        } else {
            AuthRequestBean bean = new AuthRequestBean();

            bean.setUsername(mName);
            bean.setPassword(mPassword);

            mPresenter.doLogin(bean);
        }
    }

    @Override
    public void showLoading() {
        NoticeUtil.showProgressDlg(this);
    }

    @Override
    public void hideLoading() {
        NoticeUtil.stopProgressDlg();
    }

    @Override
    public void toastMsg(String msg) {
        NoticeUtil.toastMsg(msg);
    }

    @Override
    public void goMain() {
        HomeView.routeToHome(this);
        HomeApplication.getInstance().removeFromStack(this);
    }

    @Override
    public void goQc() {
        CaptureActivity.routeToQc(this, 101);
    }
}
