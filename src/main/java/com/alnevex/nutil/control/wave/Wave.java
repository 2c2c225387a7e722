/*
 * Draws two sine-shaped paths, a back one and then a front one over it, each closed down to the
 * bottom edge so a paint can fill the area below the curve. A self-reposting AnimationTask
 * rebuilds both paths through updatePath, calls invalidate so onDraw paints them, and reschedules
 * itself about every frameInterval ms. The task starts on any window visibility except GONE.
 * updateSize fills in the geometry the first time the window gains focus; until then it keeps its
 * zero defaults. The two curves differ only in phase: phase1 drives the back path and phase2 the
 * front.
 */
package com.alnevex.nutil.control.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.alnevex.until.R;

class Wave extends View {

    // Animation
    private final int frameInterval = 16;
    /**
     * The one frame chain currently posted; a visibility change removes its callbacks before a
     * replacement is posted, so two chains never run together.
     */
    private AnimationTask animationTask;

    private final int hiddenVisibility = GONE;

    /**
     * Multiplied by the view width to give one wave period in pixels; while that product is zero,
     * updateSize leaves all geometry unset.
     */
    private float widthRatio;

    // control arguments
    private final int strokeWidth = 5;
    private final float amplitudeRatio = 1.5f;
    private final float baseRatio = 1f;
    private final float halfRatio = 0.5f;
    private final float curveRatioA = 0.13f;
    private final float curveRatioB = 0.09f;
    private final float curveRatioC = 0.05f;

    // Color
    public final int backWaveAlpha = 50;
    public final int frontWaveAlpha = 30;

    // WaveSize;
    private int amplitude;
    private float waveWidth;
    private final float stepSize = 20F;
    /**
     * Radians per pixel, 2π / waveWidth; for example a waveWidth of 400 gives about 0.0157, so the
     * curve repeats every 400 px.
     */
    private double angularFrequency;
    private final double twoPi = 2 * Math.PI;
    private float maxX;

    // WavePosition
    private int right;
    private int bottom;
    private int left;

    private Path frontPath = new Path();
    private Path backPath = new Path();

    private Paint frontPaint = new Paint();
    private Paint backPaint = new Paint();

    private float phase1;
    private float phase2 = 0F;
    private float phaseStep;

    public Wave(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.waveViewStyle);
    }

    public Wave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(backPath, backPaint);
        canvas.drawPath(frontPath, frontPaint);
    }

    /**
     * Advances the phases, then traces each curve from (left, bottom) through samples y =
     * amplitude·sin(ωx + phase) + amplitude taken every stepSize px, and back down to (right,
     * bottom). The +amplitude offset keeps y in 0..2·amplitude; with amplitude 20, sin = 1 gives y
     * = 40 and sin = -1 gives y = 0.
     */
    private void updatePath() {
        frontPath.reset();
        backPath.reset();

        advancePhase();

        frontPath.moveTo(left, bottom);

        for (float x = 0; x <= maxX; x += stepSize) {
            float y = (float) (amplitude * Math.sin(angularFrequency * x + phase2) + amplitude);
            frontPath.lineTo(x, y);
        }

        frontPath.lineTo(right, bottom);

        backPath.moveTo(left, bottom);
        for (float x = 0; x <= maxX; x += stepSize) {
            float y = (float) (amplitude * Math.sin(angularFrequency * x + phase1) + amplitude);
            backPath.lineTo(x, y);
        }
        backPath.lineTo(right, bottom);
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // GONE only cancels the pending frame; VISIBLE and INVISIBLE both restart the chain.
        if (hiddenVisibility == visibility) {
            removeCallbacks(animationTask);
        } else {
            removeCallbacks(animationTask);
            animationTask = new AnimationTask();
            post(animationTask);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Geometry is computed once, on the first focus gain while waveWidth is still zero; later
        // focus gains reuse it.
        if (hasWindowFocus && 0F == waveWidth) {
            updateSize();
        }
    }

    private void updateSize() {
        // A zero wave width is skipped so angularFrequency is never computed from a zero divisor.
        if (getWidth() * widthRatio != 0) {
            waveWidth = getWidth() * widthRatio;  //size
            left = getLeft();
            right = getRight();
            bottom = getBottom();
            // One step past the right edge, so the last sample lands at or beyond it; before
            // updateSize this is 0 and each loop samples only x = 0.
            maxX = right + stepSize;
            angularFrequency = twoPi / waveWidth;   // 2Π/T
        }
    }

    /**
     * Both phases move by the same phaseStep each frame. The reset to 0 only happens once a phase
     * has reached positive infinity, the only float greater than Float.MAX_VALUE.
     */
    private void advancePhase() {
        if (phase1 > Float.MAX_VALUE) {
            phase1 = 0;
        } else {
            phase1 += phaseStep;
        }
        if (phase2 > Float.MAX_VALUE) {
            phase2 = 0;
        } else {
            phase2 += phaseStep;
        }
    }

    private class AnimationTask implements Runnable {

        @Override
        public void run() {
            synchronized (Wave.this) {
                long start = System.currentTimeMillis();
                updatePath();
                //trigger onDraw
                invalidate();

                long spend = System.currentTimeMillis() - start;
                // Subtracts the work time from the frame budget: 5 ms of work gives an 11 ms
                // delay, and 20 ms gives -4, which is clamped to 0.
                long next = frameInterval - spend;
                //make sure a frame takes frameInterval
                postDelayed(this, next < 0 ? 0 : next);
            }
        }
    }
}
