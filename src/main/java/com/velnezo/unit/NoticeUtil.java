/*
 * Shows user notices: a HomeProgress wait indicator, toasts on the application context, and one
 * horizontal ProgressDialog kept in a static field.
 */
package com.velnezo.unit;

import android.app.ProgressDialog;
import android.content.Context;

import com.velnezo.app.HomeApplication;
import com.velnezo.widget.HomeProgress;
import com.velnezo.widget.HomeToast;

public class NoticeUtil {
	
	/**
	 * Holds the latest dialog from showProgressDialog; upProgressDialog and dismissProgressDialog
	 * act only on it.
	 */
	public static ProgressDialog progressDialog;
	
	public static void showProgressDlg(Context context) {
		HomeProgress.showProgress(context, "请稍后...");
	}

	public static void stopProgressDlg() {
		HomeProgress.hideProgress();
	}
	
	/**
	 * 提示信息
	 * @param str
	 */
	public static void toastMsg(String str) {
		// Uses the FAIL toast type; the application context means no Activity is needed.
		HomeToast.showToast(HomeApplication.getInstance(), str, HomeToast.ToastType.FAIL);
	}
	
	/**
	 * 提示信息
	 * @param str
	 * @param toastType
	 */
	public static void toastMsg(String str, HomeToast.ToastType toastType){
		HomeToast.showToast(HomeApplication.getInstance(), str, toastType);
	}
	
	public static void showProgressDialog(Context context,String msg){
		// Each call creates a new dialog and overwrites the field, so close the previous one with
		// dismissProgressDialog first.
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(msg);
		// Neither the back key nor an outside touch closes it; only dismissProgressDialog does.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.incrementProgressBy(0);
		progressDialog.show();
	}

	public static void upProgressDialog(int val){
		if (progressDialog!=null&&progressDialog.isShowing()) {
			// val is the progress itself, not a step. Calls are ignored when no dialog is showing.
			progressDialog.setProgress(val);
		}
	}

	public static void dismissProgressDialog() {
		if (progressDialog!=null&&progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when not showing, so upProgressDialog does nothing until a new dialog is
		// shown.
		progressDialog=null;
	}
}
