package com.velnezo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.orm.SugarApp;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.lownfc.HmsCardData;
import com.velnezo.view.LoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用入口: SugarApp starts Sugar ORM; keeps the stack of open activities for back, logout and exit.
 */
public class HomeApplication extends SugarApp {

    private static HomeApplication instance;

    public static HmsCardData hmsCardData = new HmsCardData();

    private final Stack<Activity> activityStack = new Stack<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HomeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Called by BaseActivity.onCreate.
     */
    public void addToStack(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Called by BaseActivity.onDestroy: drops the activity without finishing it again.
     */
    public void dropFromStack(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭页面: finishes the activity and drops it from the stack. Safe from any thread.
     */
    public void removeFromStack(final Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                activityStack.remove(activity);
                activity.finish();
            }
        });
    }

    /**
     * 退出登录: the stored token is dropped (the bound hotel QR and hotels stay), every open screen
     * closes and the login screen starts. Safe from any thread.
     */
    public void logout() {
        AuthDao.clearAuth();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HomeApplication.this, LoginView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishActivities();
            }
        });
    }

    /**
     * 退出应用: finishes every open activity. Safe from any thread.
     */
    public void finishApp() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                finishActivities();
            }
        });
    }

    private void finishActivities() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
