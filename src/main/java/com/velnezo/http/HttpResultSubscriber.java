/*
 * Base Rx subscriber for calls that return BaseResponseBean. It turns transport failures and error
 * responses into a message for _err, and passes successful data to _success wrapped in
 * CommonRespResult. _finish runs on both paths: first in onError, but after _err or _success in
 * onNext.
 */
package com.velnezo.http;

import android.util.Log;

import com.velnezo.app.HomeApplication;
import com.velnezo.unit.NoticeUtil;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class HttpResultSubscriber<T> extends Subscriber<BaseResponseBean<T>> {
    /**
     * Public and kept across calls. Branches that set no text (401, offline IOException, and HTTP
     * codes other than 500, 404 and 401) pass _err whatever the field held before, null if
     * nothing.
     */
    public String error;

    /**
     * Does nothing, so _finish is called only from onNext or onError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        _finish();
        // These timeout and connect types are IOExceptions too; testing them first keeps them out
        // of the offline branch below.
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException || e instanceof ConnectException) {
            error = "请求超时了，请检查网络链接";
        } else if (e instanceof JsonSyntaxException) {
            error = "Json格式出错了";
        } else if (e instanceof HttpException) {
            // For a 500, the error body text becomes the message; if reading the body throws, the
            // fixed text is used instead.
            if (((HttpException) e).response().code() == 500) {
                ResponseBody responseBody = ((HttpException) e).response().errorBody();
                try {
                    error =responseBody.string();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    error = "后台服务异常";
                }
            }
            if (((HttpException) e).response().code() == 404) {
                error = "后台服务异常";
            }

            if (((HttpException) e).response().code() == 401) {
                NoticeUtil.toastMsg("授权异常,请重新登陆");
                // A thread of its own waits the 2 s, so the toast shows before logout.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            HomeApplication.getInstance().logout();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } else if (e instanceof SSLHandshakeException || e instanceof CertificateException || e instanceof CertPathValidatorException) {
            // SSLHandshakeException is an IOException, so this branch must stay above the
            // IOException one, or a handshake failure would finish the app.
            e.printStackTrace();
            error = e.getMessage();
        } else if(e instanceof IOException){
            NoticeUtil.toastMsg("网络已断开，请检查网络环境");
            // Also on a thread of its own: 2 s later finishApp() is called.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        HomeApplication.getInstance().finishApp();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else {
            error = "未知网络异常 : " + e.getClass().getName() + e.getMessage();
        }
        e.printStackTrace();
        // Every branch ends here, so each error is printed and reported to the crash reporter
        // before _err runs.
        CrashReport.postCatchedException(e);
        _err(error);
    }

    @Override
    public void onNext(BaseResponseBean<T> responseBean) {
        Log.i("TAG","responseBean.getErrorCode()"+responseBean.getErrorCode());
        Log.i("TAG","responseBean.getErrorMsg()"+responseBean.getErrorMsg());
        // An error response reaches _err with its message. The Throwable is thrown and caught at
        // once, so it only prints a stack trace and never reaches onError.
        if (responseBean.isError()) {
            try {
                _err(responseBean.getErrorMsg());
                throw new Throwable(responseBean.getErrorMsg());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            CommonRespResult<T> respResult = new CommonRespResult<T>();
            respResult.setResp(responseBean.getData());
            _success(respResult);
        }
        // Runs after either branch, so here _finish comes after _err or _success.
        _finish();
    }


    public abstract void _err(String error);

    public abstract void _success(CommonRespResult<T> result);

    public abstract void _finish();
}
