/*
 * Touch events pass through onInterceptTouchEvent into onTouchEvent. While the child is at its
 * top, onTouchEvent moves the child with the finger and scales the progress drawer, and crossing
 * distanceToTrigger calls startRefresh. Each qualifying move reposts a CancelPullRunnable with a
 * 300 ms delay, so a pause puts everything back. The runnables and animation listeners in this
 * package read and write the package-private fields here, such as refreshOffset, scale,
 * pendingScale and returningToStart.
 */
package com.telvara.bumped.views.appcompatbckport;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Pull to refresh layout hosting a single child: dragging the child down past the trigger
 * distance starts a refresh, shown by the progress drawer along the top edge, and tells the
 * RefreshListener set with setOnRefreshListener.
 */
public class SwipeRefreshBase extends ViewGroup {

    /**
     * How long, in ms, a drag may pause before the cancel runnable puts the child and drawer back;
     * each qualifying move restarts this wait.
     */
    private static final long RETURN_TO_ORIGINAL_POSITION_TIMEOUT = 300;
    /**
     * Factor of the accelerate curve that maps drag fraction to drawer scale: the scale is
     * fraction^3, so half the trigger distance gives a scale of 0.125.
     */
    private static final float ACCELERATE_INTERPOLATION_FACTOR = 1.5f;
    /**
     * Factor of the decelerate curve shared by the offset and scale animations; 2 makes them slow
     * down more sharply than the default of 1.
     */
    private static final float DECELERATE_INTERPOLATION_FACTOR = 2f;
    /**
     * Height in dp; the constructor multiplies it by the screen density, so 4 dp becomes 12 px at
     * density 3.
     */
    private static final float PROGRESS_BAR_HEIGHT = 4;
    private static final float MAX_SWIPE_DISTANCE_FACTOR = .6f;
    /**
     * Trigger distance in dp; ensureTarget uses it only when it is shorter than
     * MAX_SWIPE_DISTANCE_FACTOR of the parent's height.
     */
    private static final int REFRESH_TRIGGER_DISTANCE = 120;
    /**
     * Read through obtainStyledAttributes, so the XML enabled attribute sets the initial enabled
     * state at index 0 of this array.
     */
    private static final int[] LAYOUT_ATTRS = new int[]{android.R.attr.enabled};

    /**
     * Draws the progress bar along the top; draw paints it after the child, so it sits above the
     * content.
     */
    ProgressDrawer progressDrawer;
    // The content that gets pulled down
    View target;
    // The target's original top, where ToStartAnimation ends
    int toOffset;
    // Where ToStartAnimation starts
    int fromOffset;
    // The target's current offset from the top
    int refreshOffset;
    // Set while the target returns to its start; touches are ignored until the next DOWN
    boolean returningToStart;
    // The drawer scale that ProgressAnimation shrinks from
    float scale;
    // The drawer scale that follows the drag
    float pendingScale;
    /**
     * Length in ms of the offset and scale animations, taken from the platform's medium animation
     * time.
     */
    int animationDuration;
    final Interpolator animationInterpolator;
    /**
     * Maps the drag fraction to the drawer scale in onTouchEvent.
     */
    private final Interpolator accelerateInterpolator;

    /**
     * Each animation here is created once and reused; animateOffsetTo and CancelPullRunnable reset
     * it before each start.
     */
    final Animation toStartAnimation = new ToStartAnimation(this);
    final Animation scaleAnimation = new ProgressAnimation(this);
    /**
     * Handed to animateOffsetTo and to scaleAnimation by the return and cancel runnables.
     */
    final Animation.AnimationListener returnToStartListener = new ResetOffsetListener(this);
    final Animation.AnimationListener shrinkListener = new ResetScaleListener(this);
    /**
     * Run directly by startRefresh; removed on attach and detach in case it was ever queued.
     */
    private final Runnable returnToStart = new ReturnToStartRunnable(this);
    // Cancels the gesture and animates everything back to its original state
    private final Runnable cancel = new CancelPullRunnable(this);

    /**
     * Called by startRefresh with no null check, so it must be set before a pull can reach the
     * trigger distance.
     */
    private RefreshListener listener;
    /**
     * Tracks whether the progress drawer is running, so setRefreshing can skip repeat calls.
     */
    private boolean refreshInProgress;
    /**
     * Copy of the DOWN event, recycled on UP or CANCEL; null means no gesture is tracked, so moves
     * are ignored.
     */
    private MotionEvent downEvent;
    /**
     * Y of the previous handled move, compared with the current one to detect an upward move.
     */
    private float prevY;
    private int touchSlop;
    /**
     * Stays -1 until ensureTarget can compute it from a parent that has been laid out.
     */
    private float distanceToTrigger = -1;
    private int progressBarHeight;

    public SwipeRefreshBase(Context context) {
        this(context, null);
    }

    public SwipeRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Moves shorter than this many px from the DOWN point are not treated as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // A ViewGroup skips drawing by default; turning that off makes draw run, and draw is what
        // paints the progress drawer.
        setWillNotDraw(false);
        progressDrawer = new ProgressDrawer(this);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        progressBarHeight = (int) (metrics.density * PROGRESS_BAR_HEIGHT);
        animationInterpolator = new DecelerateInterpolator(DECELERATE_INTERPOLATION_FACTOR);
        accelerateInterpolator = new AccelerateInterpolator(ACCELERATE_INTERPOLATION_FACTOR);

        final TypedArray a = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
        // Stays enabled when the attribute is absent.
        setEnabled(a.getBoolean(0, true));
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears both runnables from the queue so none from before the view was attached runs now.
        removeCallbacks(cancel);
        removeCallbacks(returnToStart);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes both runnables so neither runs against a detached view.
        removeCallbacks(returnToStart);
        removeCallbacks(cancel);
    }

    /**
     * ToStartAnimation reads fromOffset, so it is set before the start, and reset lets the shared
     * animation run again after an earlier run.
     */
    void animateOffsetTo(int from, Animation.AnimationListener animListener) {
        fromOffset = from;
        toStartAnimation.reset();
        toStartAnimation.setDuration(animationDuration);
        toStartAnimation.setAnimationListener(animListener);
        toStartAnimation.setInterpolator(animationInterpolator);
        target.startAnimation(toStartAnimation);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Records the drag scale for CancelPullRunnable and applies it to the drawer.
     */
    private void setTriggerScale(float percent) {
        if (percent == 0f) {
            // Nothing is drawn at zero, so there is nothing to reset
            pendingScale = 0;
            return;
        }
        pendingScale = percent;
        progressDrawer.setScale(percent);
    }

    /**
     * Starts or stops the progress drawer; a call with the current state does nothing.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshInProgress != refreshing) {
            ensureTarget();
            // Clearing the drag scale means a later cancel shrinks the drawer from 0 rather than
            // from the last drag.
            pendingScale = 0;
            refreshInProgress = refreshing;
            if (refreshInProgress) {
                progressDrawer.start();
            } else {
                progressDrawer.stop();
            }
        }
    }

    /**
     * The four colours the progress drawer cycles through, as colour resource ids.
     */
    public void setColorSchemeResources(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        ensureTarget();
        final Context context = getContext();
        // ContextCompat resolves each resource id to a colour int for the current theme.
        progressDrawer.setColors(ContextCompat.getColor(context, colorRes1),
                ContextCompat.getColor(context, colorRes2),
                ContextCompat.getColor(context, colorRes3),
                ContextCompat.getColor(context, colorRes4));
    }

    /**
     * Finds the child on the first call that needs it; at least one child must be present, and
     * more than one throws except in the layout editor.
     */
    private void ensureTarget() {
        if (target == null) {
            if (getChildCount() > 1 && !isInEditMode()) {
                throw new IllegalStateException("SwipeRefreshBase can host only one direct child");
            }
            target = getChildAt(0);
            toOffset = target.getTop() + getPaddingTop();
        }
        // The trigger distance needs the parent's height, so it waits until the parent is laid out
        if (distanceToTrigger == -1) {
            if (getParent() != null && ((View) getParent()).getHeight() > 0) {
                final DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Example: a 500 px parent at density 2 gives min(300, 240) = 240 px, while a 300
                // px parent gives min(180, 240) = 180 px.
                distanceToTrigger = (int) Math.min(
                        ((View) getParent()).getHeight() * MAX_SWIPE_DISTANCE_FACTOR,
                        REFRESH_TRIGGER_DISTANCE * metrics.density);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the child first, so the drawer is drawn over it.
        super.draw(canvas);
        progressDrawer.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // The drawer spans the full width and progressBarHeight, even when there is no child.
        progressDrawer.setBounds(0, 0, width, progressBarHeight);
        if (getChildCount() == 0) {
            return;
        }
        final View child = getChildAt(0);
        final int childLeft = getPaddingLeft();
        // The child's top is refreshOffset plus top padding; for example, an offset of 0 with 8 px
        // of padding places it at 8.
        final int childTop = refreshOffset + getPaddingTop();
        // The child fills the space inside the padding, matching the exact size given to it in
        // onMeasure.
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The one-child rule is also checked here, so a layout with extra children fails on
        // measure even before any touch.
        if (getChildCount() > 1 && !isInEditMode()) {
            throw new IllegalStateException("SwipeRefreshBase can host only one direct child");
        }
        if (getChildCount() > 0) {
            // The child is measured exactly to the inner size, so it gets neither more nor less
            // room.
            getChildAt(0).measure(
                    MeasureSpec.makeMeasureSpec(
                            getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(
                            getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                            MeasureSpec.EXACTLY));
        }
    }

    /**
     * @return Whether it is possible for the child view of this layout to scroll up.
     */
    public boolean canChildScrollUp() {
        // A direction of -1 asks about scrolling toward the top; true means the child is not at
        // its top, so no pull is started.
        return target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs first because canChildScrollUp reads target and the move handling needs
        // distanceToTrigger.
        ensureTarget();
        boolean handled = false;
        if (returningToStart && ev.getAction() == MotionEvent.ACTION_DOWN) {
            returningToStart = false;
        }
        // The layout looks at the event only when enabled, not returning, and with the child at
        // its top; otherwise the child keeps the gesture.
        if (isEnabled() && !returningToStart && !canChildScrollUp()) {
            handled = onTouchEvent(ev);
        }
        // Returning true takes the rest of the gesture from the child; when onTouchEvent did not
        // claim it, the ViewGroup default decides.
        return !handled ? super.onInterceptTouchEvent(ev) : handled;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Ignored, so a scrolling child never keeps this layout from seeing the pull
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        boolean handled = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with no drag scale.
                pendingScale = 0;
                // obtain copies the event, since the system may reuse the one passed in after this
                // call returns.
                downEvent = MotionEvent.obtain(event);
                prevY = downEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves before any DOWN, or while returning, are ignored.
                if (downEvent != null && !returningToStart) {
                    final float eventY = event.getY();
                    // Measured from the DOWN point, not from the last move; positive when the
                    // finger is below where it went down.
                    float yDiff = eventY - downEvent.getY();
                    // Example: with a 24 px slop and a 240 px trigger, a 20 px drag does nothing,
                    // a 120 px drag moves the content and sets the scale to 0.125, and a 250 px
                    // drag starts a refresh.
                    if (yDiff > touchSlop) {
                        if (yDiff > distanceToTrigger) {
                            // Pulled past the trigger distance: refresh
                            startRefresh();
                            handled = true;
                            // Leaving the switch here skips the prevY update and schedules no
                            // cancel.
                            break;
                        } else {
                            // Follow the finger
                            setTriggerScale(accelerateInterpolator.getInterpolation(yDiff / distanceToTrigger));
                            float offsetTop = yDiff;
                            if (prevY > eventY) {
                                // On an upward move the slop is subtracted, so a yDiff of 100 with
                                // a slop of 24 puts the content at 76.
                                offsetTop = yDiff - touchSlop;
                            }
                            updateContentOffsetTop((int) offsetTop);
                            if (prevY > eventY && (target.getTop() < touchSlop)) {
                                // Put back at the top by the user: the gesture can start again
                                // from here, so it is not cancelled
                                removeCallbacks(cancel);
                            } else {
                                updatePositionTimeout();
                            }
                            prevY = event.getY();
                            handled = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Recycles the copy taken on DOWN and clears it so later moves are ignored; the
                // drawer and offset are left to any cancel runnable already queued.
                if (downEvent != null) {
                    downEvent.recycle();
                    downEvent = null;
                }
                break;
        }
        return handled;
    }

    private void startRefresh() {
        // Order matters: the queued cancel is dropped so it cannot undo the refresh, the content
        // animates back, the drawer starts, and only then is the listener told.
        removeCallbacks(cancel);
        returnToStart.run();
        setRefreshing(true);
        listener.refresh();
    }

    private void updateContentOffsetTop(int targetTop) {
        final int currentTop = target.getTop();
        // Clamps the wanted top to 0..distanceToTrigger and moves the child by the difference; a
        // current top of 40 and a wanted 300 with a 240 trigger moves it by 200.
        if (targetTop > distanceToTrigger) {
            targetTop = (int) distanceToTrigger;
        } else if (targetTop < 0) {
            targetTop = 0;
        }
        setTargetOffsetTopAndBottom(targetTop - currentTop);
    }

    void setTargetOffsetTopAndBottom(int offset) {
        // offsetTopAndBottom shifts the child without a layout pass, and refreshOffset then
        // records the new top for onLayout and the runnables.
        target.offsetTopAndBottom(offset);
        refreshOffset = target.getTop();
    }

    private void updatePositionTimeout() {
        // Releasing the finger for this long without moving puts everything back
        removeCallbacks(cancel);
        // Removing first keeps only one cancel queued, so each move restarts the 300 ms wait.
        postDelayed(cancel, RETURN_TO_ORIGINAL_POSITION_TIMEOUT);
    }
}
