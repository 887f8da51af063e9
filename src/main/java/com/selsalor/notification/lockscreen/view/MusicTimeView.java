/*
 * Draws a one-line media progress readout: elapsed time as mm:ss at the left and remaining time as
 * -mm:ss at the right, both on the bottom row of the view. startCountdown sets the time fields
 * and, while playing, starts a one-second CountDownTimer whose callbacks rewrite them and request
 * a redraw. onDraw renders only from these fields, and onLayout supplies the size and text size
 * they are drawn with.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MusicTimeView extends View {
    /**
     * Both dimensions are copied from the view in onLayout and stay zero until then.
     */
    public int width;

    public int height;

    public Paint paint;

    public long elapsed = 0;

    public long duration = 0;

    public long remaining = 0;

    public Rect textBounds = new Rect();

    public CountDownTimer countDownTimer;

    public OnMusicTimeUpdateListener listener;

    public MusicTimeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/SFProTextLight.otf");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Semi-transparent white; the text size is set later in onLayout from the height.
        paint.setColor(0x99ffffff);
        paint.setTypeface(typeface);
    }

    /**
     * @param elapsed elapsed in milliseconds
     * @param duration duration in milliseconds
     * @param playing playing flag
     */
    public synchronized void startCountdown(long elapsed, long duration, boolean playing) {
        this.elapsed = elapsed;
        this.duration = duration;
        this.remaining = this.duration - elapsed;
        // The values just set are drawn also when no timer follows to redraw them.
        postInvalidate();

        // Only one timer may drive the fields, so the old one is stopped even when the new call is
        // paused, which leaves the display frozen at the values just set.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        if (playing) {
            // Ticks about once a second; each tick derives elapsed back from duration, e.g.
            // duration 200000 with 150000 left gives elapsed 50000.
            this.countDownTimer = new CountDownTimer(remaining, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    MusicTimeView.this.remaining = millisUntilFinished;
                    MusicTimeView.this.elapsed = MusicTimeView.this.duration - millisUntilFinished;
                    MusicTimeView.this.postInvalidate();
                }

                @Override
                public void onFinish() {
                    MusicTimeView.this.remaining = 0;
                    MusicTimeView.this.elapsed = MusicTimeView.this.duration;
                    MusicTimeView.this.postInvalidate();
                }
            };
            this.countDownTimer.start();
        }
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Minutes plus leftover seconds: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
        // shown as 02:05, with the baseline on the bottom row.
        canvas.drawText(String.format(Locale.ENGLISH, "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(elapsed),
                        TimeUnit.MILLISECONDS.toSeconds(elapsed) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))),
                0, height - 1, paint);

        textBounds.setEmpty();
        // Measuring the fixed template rather than the live string keeps the right-hand text's
        // start x the same from one second to the next.
        paint.getTextBounds("-00:00" , 0, 6, textBounds);
        canvas.drawText("-" + String.format(Locale.ENGLISH, "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(remaining),
                        TimeUnit.MILLISECONDS.toSeconds(remaining) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining))),
                width - textBounds.width() - 1, height - 1, paint);

        // The listener is the media player view; keep its seek bar in step (in seconds)
        if(listener != null) {
            SeekBar seekBar = ((MediaPlayerView) listener).timeSeekBar;
            if (seekBar != null) {
                seekBar.setProgress((int) (elapsed / 1000L));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.width = getWidth();
        this.height = getHeight();
        // Text size follows the view height, so a taller view draws larger digits.
        paint.setTextSize(height - 2);
    }

    public void setOnMusicTimeUpdate(OnMusicTimeUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Has no methods; a set listener is only cast to MediaPlayerView in onDraw to reach its seek
     * bar.
     */
    public interface OnMusicTimeUpdateListener {

    }
}
