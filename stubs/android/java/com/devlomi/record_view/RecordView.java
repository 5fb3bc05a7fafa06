// Stand-in for devlomi record-view (com.devlomi.record_view.RecordView), a hold-to-record widget
// that no registry serves here. Built in code (no XML resources): a small mic dot, the counter
// time text and the slide-to-cancel hint, shown only while a recording runs.
// The RecordButton hands its touch events here: a press asks the RecordPermissionHandler and, if
// granted, starts timing and calls onStart; sliding left until the hint comes within the cancel
// bounds of the counter calls onCancel; a release calls onFinish(elapsed ms, false), or
// onLessThanSecond when it came before one second and that is not allowed. The custom sounds are
// raw resource ids played with MediaPlayer (0 = none); a sound that fails to play is skipped.
package com.devlomi.record_view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class RecordView extends RelativeLayout {

    private static final String TAG = "RecordView";
    private static final long ONE_SECOND = 1000;

    private final TextView smallMic;
    private final TextView counterTime;
    private final TextView slideToCancel;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private float cancelBounds;
    private boolean lessThanSecondAllowed;
    private int startSound;
    private int finishSound;
    private int errorSound;
    private OnRecordListener onRecordListener;
    private OnBasketAnimationEnd onBasketAnimationEnd;
    private RecordPermissionHandler recordPermissionHandler;

    private boolean recording;
    private long startTime;
    private float downX;
    private float slideLimit;

    private final Runnable counterTicker = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            showCounter(elapsed);
            handler.postDelayed(this, ONE_SECOND - elapsed % ONE_SECOND);
        }
    };

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cancelBounds = dp(8);

        smallMic = new TextView(context);
        smallMic.setId(View.generateViewId());
        smallMic.setText("\u25CF");
        smallMic.setTextColor(Color.RED);
        smallMic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams micParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        micParams.addRule(ALIGN_PARENT_LEFT);
        micParams.addRule(CENTER_VERTICAL);
        micParams.leftMargin = (int) dp(8);
        addView(smallMic, micParams);

        counterTime = new TextView(context);
        counterTime.setId(View.generateViewId());
        counterTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams counterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        counterParams.addRule(RIGHT_OF, smallMic.getId());
        counterParams.addRule(CENTER_VERTICAL);
        counterParams.leftMargin = (int) dp(8);
        addView(counterTime, counterParams);

        slideToCancel = new TextView(context);
        slideToCancel.setId(View.generateViewId());
        slideToCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        slideToCancel.setText("Slide To Cancel");
        LayoutParams slideParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        slideParams.addRule(ALIGN_PARENT_RIGHT);
        slideParams.addRule(CENTER_VERTICAL);
        slideParams.rightMargin = (int) dp(8);
        addView(slideToCancel, slideParams);

        showCounter(0);
        setRecordingViewsVisible(false);
    }

    /** How close (in dp) the slid hint may come to the counter before the recording is cancelled. */
    public void setCancelBounds(float cancelBounds) {
        this.cancelBounds = dp(cancelBounds);
    }

    public void setSmallMicColor(int color) {
        smallMic.setTextColor(color);
    }

    public void setLessThanSecondAllowed(boolean lessThanSecondAllowed) {
        this.lessThanSecondAllowed = lessThanSecondAllowed;
    }

    public void setSlideToCancelText(String text) {
        slideToCancel.setText(text);
    }

    public void setCustomSounds(int startSound, int finishedSound, int errorSound) {
        this.startSound = startSound;
        this.finishSound = finishedSound;
        this.errorSound = errorSound;
    }

    public void setCounterTimeColor(int color) {
        counterTime.setTextColor(color);
    }

    public void setOnBasketAnimationEndListener(OnBasketAnimationEnd onBasketAnimationEnd) {
        this.onBasketAnimationEnd = onBasketAnimationEnd;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public void setRecordPermissionHandler(RecordPermissionHandler recordPermissionHandler) {
        this.recordPermissionHandler = recordPermissionHandler;
    }

    // Called by RecordButton when the finger goes down at x (button coordinates).
    void onPress(float x) {
        if (recording) {
            return;
        }
        if (recordPermissionHandler != null && !recordPermissionHandler.isPermissionGranted()) {
            return;
        }
        recording = true;
        downX = x;
        // The hint may slide over the gap between it and the counter, less the cancel bounds.
        // A view too narrow for that (or not laid out yet) cancels after the cancel bounds alone.
        float gap = slideToCancel.getLeft() - counterTime.getRight();
        slideLimit = Math.max(cancelBounds, gap - cancelBounds);
        showCounter(0);
        setRecordingViewsVisible(true);
        playSound(startSound);
        // Timed from here, where the app's recorder starts (in onStart).
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(counterTicker, ONE_SECOND);
        if (onRecordListener != null) {
            onRecordListener.onStart();
        }
    }

    // Called by RecordButton while the finger moves; only a slide to the left counts.
    void onSlide(float x) {
        if (!recording) {
            return;
        }
        float slid = downX - x;
        slideToCancel.setTranslationX(slid > 0 ? -slid : 0);
        if (slid >= slideLimit) {
            cancel();
        }
    }

    // Called by RecordButton when the finger is lifted.
    void onRelease() {
        if (!recording) {
            return;
        }
        long recordTime = SystemClock.elapsedRealtime() - startTime;
        stop();
        if (recordTime < ONE_SECOND && !lessThanSecondAllowed) {
            playSound(errorSound);
            if (onRecordListener != null) {
                onRecordListener.onLessThanSecond();
            }
        } else {
            playSound(finishSound);
            if (onRecordListener != null) {
                onRecordListener.onFinish(recordTime, false);
            }
        }
    }

    // Called by RecordButton when the system takes the gesture away.
    void onAbort() {
        if (recording) {
            cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(counterTicker);
        super.onDetachedFromWindow();
    }

    private void cancel() {
        stop();
        playSound(errorSound);
        if (onRecordListener != null) {
            onRecordListener.onCancel();
        }
        if (onBasketAnimationEnd != null) {
            onBasketAnimationEnd.onAnimationEnd();
        }
    }

    private void stop() {
        recording = false;
        handler.removeCallbacks(counterTicker);
        slideToCancel.setTranslationX(0);
        setRecordingViewsVisible(false);
    }

    private void showCounter(long elapsedMs) {
        long seconds = elapsedMs / ONE_SECOND;
        counterTime.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    // INVISIBLE rather than GONE keeps the children laid out, so the slide gap is known at a press.
    private void setRecordingViewsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        smallMic.setVisibility(visibility);
        counterTime.setVisibility(visibility);
        slideToCancel.setVisibility(visibility);
    }

    private void playSound(int soundRes) {
        if (soundRes == 0) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(getContext(), soundRes);
            if (player == null) {
                return;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not play sound " + soundRes, e);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
