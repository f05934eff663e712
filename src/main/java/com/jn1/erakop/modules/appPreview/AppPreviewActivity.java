/*
 * Shows a fixed eight-page introduction and, when the user completes it, turns off the first-run
 * flag and opens the home screen. onCreate builds all the pages from string, colour and drawable
 * resources, and every page shares one red background. onCreate also sets the labels of the prev,
 * next and finish buttons. Page changes are ignored, so finishTutorial is the only exit handled
 * here.
 */
package com.jn1.erakop.modules.appPreview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hololo.tutorial.library.Step;
import com.hololo.tutorial.library.TutorialActivity;
import com.jn1.erakop.R;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;

public class AppPreviewActivity extends TutorialActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each Step carries a title, body text, background colour and top image, and the pages are
        // added in the order written here.
        addFragment(new Step.Builder().setTitle(getString(R.string.tutorTitle1))
                .setContent(getString(R.string.tutorContent1))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor1) // int top drawable
                .build());
        addFragment(new Step.Builder().setTitle(getString(R.string.tutorTitle2))
                .setContent(getString(R.string.tutorContent2))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor2) // int top drawable
                .build());
        // The drawable numbers do not follow the title numbers: this third page uses tutor4, and
        // the page titled tutorTitle4 uses tutor3, so check both when editing a page.
        addFragment(new Step.Builder().setTitle(getString(R.string.tutorTitle3))
                .setContent(getString(R.string.tutorContent3))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor4) // int top drawable
                .build());
        // On an Activity, getResources().getString and getString return the same text, so mixing
        // the two styles does not change the result.
        addFragment(new Step.Builder().setTitle(getResources().getString(R.string.tutorTitle5agenda))
                .setContent(getResources().getString(R.string.tutorContent5agenda))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor5_agenda) // int top drawable
                .build());
        addFragment(new Step.Builder().setTitle(getResources().getString(R.string.tutorTitle5voting))
                .setContent(getResources().getString(R.string.tutorContent5voting))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor5_voting) // int top drawable
                .build());
        addFragment(new Step.Builder().setTitle(getString(R.string.tutorTitle4))
                .setContent(getString(R.string.tutorContent4))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor3) // int top drawable
                .build());
        addFragment(new Step.Builder().setTitle(getResources().getString(R.string.tutorTitle7))
                .setContent(getResources().getString(R.string.tutorContent7))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor7) // int top drawable
                .build());
        addFragment(new Step.Builder().setTitle(getResources().getString(R.string.tutorTitle8))
                .setContent(getResources().getString(R.string.tutorContent8))
                .setBackgroundColor(getResources().getColor(R.color.tutor_red)) // int background color
                .setDrawable(R.drawable.tutor8) // int top drawable
                .build());

        setPrevText(getResources().getString(R.string.tutorPrev));
        setNextText(getResources().getString(R.string.tutorNext));
        setFinishText(getResources().getString(R.string.tutorFinish));
    }

    /**
     * Left empty, so nothing here reacts to the page the user is on.
     */
    @Override
    public void currentFragmentPosition(int position) {
    }

    @Override
    public void finishTutorial() {
        Intent intent = new Intent(this, HomeActivityRev.class);
        // The first-run flag is turned off before the home screen is launched and before the
        // library's own finish handling runs in the last line.
        AppController.getInstance().getFirstTime().setIsFirstTime(false);
        startActivity(intent);
        super.finishTutorial();
    }
}
