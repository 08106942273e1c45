/*
 * Hosts a single login fragment chosen by the launching Intent. The Intent carries the fragment
 * class under "display_fragment_clazz" and an optional Bundle under "display_fragment_data". That
 * Bundle both chooses the login theme and becomes the fragment's arguments. The fragment is
 * created with its no-argument constructor and placed in the talvavan_login_container view, and
 * activity results are passed on to it.
 */
package com.velviria.talvavan.login.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.webbrowser.BaseActivity;
import app.login.ui.LoginBaseFragment;
import app.webbrowser.PageStatFragment;

import com.velviria.talvavan.login.R;

/**
 * fragment视图封装
 */
public class LoginDisplayActivity extends BaseActivity {

    public LoginBaseFragment mFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Bundle data = intent.getBundleExtra("display_fragment_data");
        if (data != null) {
            // The theme must be set before super.onCreate and setContentView, or the inflated
            // layout would not use it.
            boolean loginTheme = data.getBoolean("display_fragment_is_login", false);
            if (loginTheme) {
                setTheme(R.style.Talvavan_Login_Login_Theme);
            }
        }
        //状态栏使用深色文字
        if (this.getResources().getBoolean(R.bool.talvavan_login_status_text)) {
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talvavan_login_base_act);
        Class clazz = (Class) intent.getSerializableExtra("display_fragment_clazz");
        // With no class, or a class that cannot be instantiated or cast, the method returns after
        // setContentView, leaving the container empty.
        if (clazz == null) return;
        try {
            Object fragment = clazz.newInstance();
            if (fragment == null) return;
            // The catch below covers both a failed newInstance and an object that passes this
            // check but is not a LoginBaseFragment.
            if (!(fragment instanceof PageStatFragment)) return;
            mFragment = (LoginBaseFragment) fragment;
        } catch (Exception e) {
            return;
        }
        if (data != null) mFragment.setArguments(data);
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.talvavan_login_container, mFragment, null);
        transaction.commit();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the hosted fragment, so requests it starts through this
        // activity still reach it.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
