/*
 * Counts down five seconds in one-second ticks, then calls onTimerFinished on the activity it was
 * built with; the ticks themselves do nothing.
 */
package app.content;

import android.os.CountDownTimer;

import uz.yoqub.ruuzaudio.AudioPlayActivity;

// Timer
public final class AutoCloseTimer extends CountDownTimer {
    public final AudioPlayActivity activity;

    public AutoCloseTimer(AudioPlayActivity activity) {
        super(5000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.onTimerFinished();
    }
}
