// Stand-in for the SlidingLayer library's view, with the members the app calls (their names are
// the app's): a panel stuck to one side of its parent that slides open over the content and back
// to that side, where an offset strip of it stays in view. A tap on the panel toggles it, a drag
// moves it and it settles on the nearer state.
package com.wunderlist.slidinglayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    // Sides for d(int).
    private static final int STICK_TO_RIGHT = -1;
    private static final int STICK_TO_LEFT = -2;
    private static final int STICK_TO_TOP = -3;
    private static final int STICK_TO_BOTTOM = -4;

    private final Paint shadowPaint = new Paint();
    private final int touchSlop;
    private int side = STICK_TO_RIGHT;
    private int offset;
    private int shadowWidth;
    private boolean opened;
    private c listener;
    private float downX;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        shadowPaint.setColor(0x40000000);
    }

    // Whether the layer is open.
    public boolean a() {
        return opened;
    }

    // Opens the layer, sliding when smooth.
    public void b(boolean smooth) {
        setOpened(true, smooth);
    }

    // Closes the layer, sliding when smooth.
    public void a(boolean smooth) {
        setOpened(false, smooth);
    }

    // The side the layer sticks to (-1 right, -2 left, -3 top, -4 bottom).
    public void d(int side) {
        this.side = side;
        place();
    }

    // How many pixels of the closed layer stay in view.
    public void a(int offset) {
        this.offset = offset;
        place();
    }

    // Width in pixels of the shadow along the layer's inner edge.
    public void c(int shadowWidth) {
        this.shadowWidth = shadowWidth;
        invalidate();
    }

    public void a(c listener) {
        this.listener = listener;
    }

    private boolean horizontal() {
        return side == STICK_TO_RIGHT || side == STICK_TO_LEFT;
    }

    // The translation that leaves only the offset strip in view.
    private float closedTranslation() {
        float distance = Math.max(0, (horizontal() ? getWidth() : getHeight()) - offset);
        return side == STICK_TO_RIGHT || side == STICK_TO_BOTTOM ? distance : -distance;
    }

    private float translation() {
        return horizontal() ? getTranslationX() : getTranslationY();
    }

    private void translate(float value) {
        setTranslationX(horizontal() ? value : 0);
        setTranslationY(horizontal() ? 0 : value);
    }

    private void place() {
        animate().cancel();
        translate(opened ? 0 : closedTranslation());
    }

    private void setOpened(boolean open, boolean smooth) {
        boolean changed = open != opened;
        opened = open;
        if (changed && listener != null) {
            if (open)
                listener.a();
            else
                listener.onClose();
        }
        Runnable settled = () -> {
            if (changed && listener != null) {
                if (open)
                    listener.d();
                else
                    listener.b();
            }
        };
        float target = open ? 0 : closedTranslation();
        animate().cancel();
        if (smooth) {
            // The slide here always lasts a fixed 250 ms and moves the view by translation, while
            // the library scrolls the layer with its own scroller over a duration it works out
            // from the distance.
            ViewPropertyAnimator animator = animate().setDuration(250);
            (horizontal() ? animator.translationX(target) : animator.translationY(target)).withEndAction(settled);
        } else {
            translate(target);
            settled.run();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // Distance moved along the sliding axis; raw coordinates, as the layer itself moves.
    private float moved(MotionEvent event) {
        return horizontal() ? event.getRawX() - downX : event.getRawY() - downY;
    }

    private void down(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        downTranslation = translation();
        dragging = false;
    }

    // Takes the gesture from the children once it drags along the axis.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            down(event);
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
            dragging = Math.abs(moved(event)) > touchSlop;
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(moved(event)) > touchSlop;
                if (dragging) {
                    animate().cancel();
                    float closed = closedTranslation();
                    float value = downTranslation + moved(event);
                    translate(closed > 0 ? Math.max(0, Math.min(closed, value)) : Math.min(0, Math.max(closed, value)));
                }
                return true;
            // A released drag settles by position alone: it opens when less than half the closed
            // distance is left. The library also tracks the drag's velocity, so a fast fling there
            // can open or close the layer before it passes halfway.
            case MotionEvent.ACTION_UP:
                if (dragging)
                    setOpened(Math.abs(translation()) < Math.abs(closedTranslation()) / 2, true);
                else
                    setOpened(!opened, true);
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging)
                    setOpened(opened, true);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This stub paints a fixed translucent black band whenever the width is positive. The
        // library draws a shadow drawable that is set on the view, and draws no shadow when none
        // is set.
        if (shadowWidth <= 0)
            return;
        int w = getWidth();
        int h = getHeight();
        if (side == STICK_TO_RIGHT)
            canvas.drawRect(0, 0, shadowWidth, h, shadowPaint);
        else if (side == STICK_TO_LEFT)
            canvas.drawRect(w - shadowWidth, 0, w, h, shadowPaint);
        else if (side == STICK_TO_TOP)
            canvas.drawRect(0, h - shadowWidth, w, h, shadowPaint);
        else
            canvas.drawRect(0, 0, w, shadowWidth, shadowPaint);
    }
}
