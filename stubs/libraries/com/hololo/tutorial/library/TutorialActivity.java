// A stand-in for the hololo tutorial library (TutorialActivity), written for this project: only
// the members the app uses.
package com.hololo.tutorial.library;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the added steps one at a time: picture, title and content on the step's background
 * colour, with a prev button (hidden on the first step) and a next button that reads the finish
 * text on the last step and then calls finishTutorial().
 */
public class TutorialActivity extends AppCompatActivity {
    private final List<Step> steps = new ArrayList<>();
    private int position;
    private String nextText = "Next", finishText = "Finish";
    private LinearLayout root;
    private ImageView picture;
    private TextView title, content;
    private Button prev, next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        picture = new ImageView(this);
        root.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));
        title = new TextView(this);
        title.setTextSize(22);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        content = new TextView(this);
        content.setTextSize(16);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, pad, 0, pad);
        root.addView(content);

        LinearLayout buttons = new LinearLayout(this);
        prev = new Button(this);
        prev.setText("Prev");
        prev.setOnClickListener(v -> go(position - 1));
        buttons.addView(prev, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        next = new Button(this);
        next.setOnClickListener(v -> {
            if (position < steps.size() - 1) {
                go(position + 1);
            } else {
                finishTutorial();
            }
        });
        buttons.addView(next, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        show(0);
    }

    public void addFragment(Step step) {
        steps.add(step);
        show(position);
    }

    public void setPrevText(String text) {
        prev.setText(text);
    }

    public void setNextText(String text) {
        nextText = text;
        show(position);
    }

    public void setFinishText(String text) {
        finishText = text;
        show(position);
    }

    /**
     * Called after prev or next moves to another step, with its index.
     */
    public void currentFragmentPosition(int position) {
    }

    public void finishTutorial() {
        finish();
    }

    private void show(int index) {
        boolean last = index >= steps.size() - 1;
        prev.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setText(last ? finishText : nextText);
        if (steps.isEmpty()) {
            return;
        }
        position = index;
        Step step = steps.get(index);
        root.setBackgroundColor(step.backgroundColor);
        picture.setImageResource(step.drawable);
        title.setText(step.title);
        content.setText(step.content);
    }

    private void go(int index) {
        show(index);
        currentFragmentPosition(index);
    }
}
