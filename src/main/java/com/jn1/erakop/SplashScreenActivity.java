package com.jn1.erakop;

import android.content.Intent;
import android.os.Bundle;

import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.login.LoginActivity;

/**
 * Launcher. Opens home when a session is logged in, otherwise the login screen, and closes itself.
 */
public class SplashScreenActivity extends BaseActivity {

    @Override
    protected int getResourceLayout() {
        return R.layout.splashscreen;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        Intent intent;
        if (AppController.getInstance().getSessionManager().IsLogin())
            intent = new Intent(this, HomeActivityRev.class);
        else
            intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
