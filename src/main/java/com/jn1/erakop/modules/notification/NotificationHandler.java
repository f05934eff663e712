/*
 * Serves as the tap target for push notifications. It shows a blank layout and opens the home
 * screen if the session reports a login, or the splash screen otherwise. It then finishes at once,
 * so Back from the next screen does not return to the blank screen.
 */
package com.jn1.erakop.modules.notification;

import android.content.Intent;
import android.os.Bundle;

import com.jn1.erakop.R;
import com.jn1.erakop.SplashScreenActivity;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;

public class NotificationHandler extends BaseActivity {

    @Override
    protected void onViewReady(Bundle savedInstanceState) {

        if(AppController.getInstance().getSessionManager().IsLogin())
        {
            startActivity(new Intent(this, HomeActivityRev.class));
        } else {
            startActivity(new Intent(this, SplashScreenActivity.class));
        }

        finish();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.blank;
    }
}
