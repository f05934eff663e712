/*
 * Sends anyone who opens the app through this entry point to the home screen if the session
 * manager reports a logged-in user, or to the login screen otherwise.
 */
package com.jn1.erakop.modules.AppDeepLinking;

import android.content.Intent;
import android.os.Bundle;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.modules.login.LoginActivity;

public class DeepLinkingHandlerActivity extends BaseActivity {

    @Override
    protected void onViewReady(Bundle bundle) {
        Intent intent;
        if (AppController.getInstance().getSessionManager().IsLogin())
            intent = new Intent(getBaseContext(),HomeActivityRev.class);
        else
            intent = new Intent(getBaseContext(), LoginActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing here keeps this routing screen out of the back stack once the target screen
        // has been started.
        finish();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.splashscreen;
    }
}
