/*
 * Gives every screen the same start: the layout from getLayoutResId, a place in HomeApplication's
 * activity stack, then initView; on destroy the screen leaves that stack.
 */
package com.velnezo.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velnezo.app.HomeApplication;

/**
 * Base of every screen: sets the layout, joins the application's activity stack, then initView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Joined before initView, so a logout or finishApp started from initView also finishes
        // this screen.
        HomeApplication.getInstance().addToStack(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        HomeApplication.getInstance().dropFromStack(this);
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();
}
