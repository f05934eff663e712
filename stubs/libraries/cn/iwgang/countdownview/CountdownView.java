// A stand-in for the cn.iwgang countdownview library (CountdownView), written for this project:
// only the members the app uses.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view counting down once a second. The text holds the units the DynamicConfig shows, each
 * followed by its suffix; the largest shown unit takes in the hidden larger ones (with only hours
 * shown, 25 h 30 min reads "25 Jam" when the hour suffix is "Jam").
 */
public class CountdownView extends TextView {
    private static final long[] UNIT_MS = {86_400_000L, 3_600_000L, 60_000L, 1_000L};

    private DynamicConfig config = new DynamicConfig.Builder().build();
    private CountDownTimer timer;
    private long remainTime;
    private long interval;
    private long lastIntervalRemain;
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from millis. Zero or less shows zero and does not start.
     */
    public void start(long millis) {
        stop();
        remainTime = Math.max(millis, 0);
        lastIntervalRemain = remainTime;
        show();
        if (remainTime == 0) {
            return;
        }
        timer = new CountDownTimer(remainTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                // Half a tick of slack, as ticks can arrive a few ms early.
                if (intervalListener != null && lastIntervalRemain - remainTime + 500 >= interval) {
                    lastIntervalRemain = remainTime;
                    intervalListener.onInterval(CountdownView.this, remainTime);
                }
                show();
            }

            @Override
            public void onFinish() {
                timer = null;
                remainTime = 0;
                show();
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void dynamicShow(DynamicConfig config) {
        this.config = config;
        show();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        intervalListener = listener;
    }

    private void show() {
        boolean[] shown = {config.showDay, config.showHour, config.showMinute, config.showSecond};
        String[] suffixes = {config.suffixDay, config.suffixHour, config.suffixMinute, config.suffixSecond};
        StringBuilder text = new StringBuilder();
        long left = remainTime;
        for (int i = 0; i < UNIT_MS.length; i++) {
            if (!shown[i]) {
                continue;
            }
            long value = left / UNIT_MS[i];
            left -= value * UNIT_MS[i];
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(text.length() > 0 ? String.format("%02d", value) : String.valueOf(value));
            text.append(suffixes[i] != null ? " " + suffixes[i] : config.suffix);
        }
        setText(text.toString());
    }
}
