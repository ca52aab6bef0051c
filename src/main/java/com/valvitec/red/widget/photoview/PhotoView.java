/*
 * Shows its drawable through an image matrix built in two parts: baseMatrix fits the picture,
 * centred, in the padded area, and suppMatrix holds the user's zoom and pan on top of it. The
 * scale and gesture detectors change only suppMatrix, and then applyMatrix recomputes the draw
 * matrix, pulls the picture back into bounds and refreshes displayRect, which the drag and tap
 * handlers read. A new drawable or a size change rebuilds the base and drops any zoom. On
 * touch-down the parent is told not to intercept, and a horizontal drag that cannot move the
 * picture further hands the touch back.
 */
package com.valvitec.red.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture in the centre and lets the user pinch to zoom (1x to 3x), drag
 * a zoomed picture and double-tap to zoom in or back. While the picture is at 1x or dragged to an
 * edge, a parent (a ViewPager) may take the swipe. Single taps go to the photo or view tap
 * listener depending on whether they land on the picture.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * User transform over the fitted picture, so a scale of 1 here means the picture is fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The resulting scale is clamped and then turned back into a step: at 2.5x with a
                // factor of 1.5 the target is min(3, 3.75) = 3, so the step applied is 3 / 2.5 =
                // 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                // Scaling about the fingers' focus point keeps the spot under them in place.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // During a pinch, finger movement is left to the scale detector, so the picture
                // does not pan as well.
                if (scaleDetector.isInProgress()) {
                    return true;
                }
                // dx and dy are the previous position minus the current one, so negating them
                // moves the picture with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                // Let the parent page when the picture cannot move further that way.
                boolean atEdge = getScale() <= 1f
                        || (dx < 0 && displayRect.left >= 0) || (dx > 0 && displayRect.right <= getWidth());
                ViewParent parent = getParent();
                // Example: a finger moving right gives dx < 0; if the picture's left edge is
                // already at or inside the view's left edge, it cannot follow, so a mostly
                // horizontal move lifts the hold set in onTouchEvent and the pager may take the
                // swipe.
                if (parent != null && atEdge && Math.abs(dx) > Math.abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x the picture zooms to 2x about the tap; at 2x or more (after a pinch to
                // 3x, for example, the factor is 1/3) it returns to fitted.
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Because of the else-if, a tap on the picture with no photo listener set still
                // reaches the view tap listener.
                if (displayRect.contains(e.getX(), e.getY()) && photoTapListener != null) {
                    // Example: with displayRect running from x 100 to 500, a tap at x 300 gives
                    // (300 - 100) / 400 = 0.5.
                    photoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - displayRect.left) / displayRect.width(),
                            (e.getY() - displayRect.top) / displayRect.height());
                } else if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // Each gesture starts by keeping the parent from taking the touch; onScroll may lift
            // this later.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Only the horizontal scale is read; every postScale here uses the same factor on both
        // axes, so this value stands for the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the picture in the centre at 1x. */
    private void resetMatrix() {
        // Called from the super constructor (setImageDrawable) before the fields exist.
        if (suppMatrix == null) {
            return;
        }
        // Both matrices are cleared, so any zoom or pan is lost when the picture or the view size
        // changes.
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Until the view is laid out, or for a drawable without a size, the base stays the
        // identity; onSizeChanged rebuilds it after layout.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio, fits the whole picture inside the padded area and
            // centres it along the axis that has room left.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h),
                    Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the picture covering the view where it is larger, and centred where it is smaller. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            displayRect.setEmpty();
            setImageMatrix(baseMatrix);
            return;
        }
        // Pass 0 maps the picture and shifts suppMatrix to fix its bounds; pass 1 rebuilds
        // drawMatrix and displayRect with that shift included, so the rect matches what is drawn.
        for (int pass = 0; pass < 2; pass++) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            if (pass == 0) {
                suppMatrix.postTranslate(correction(displayRect.left, displayRect.right, getWidth()),
                        correction(displayRect.top, displayRect.bottom, getHeight()));
            }
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * Computes the shift that brings one axis into bounds. A span no longer than size is centred:
     * with size 1000, a span from 300 to 900 gives (1000 - 600) / 2 - 300 = -100, which moves it
     * to 200–800. A longer span is only pulled in to cover the view: 50 to 1550 gives -50.
     */
    private static float correction(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
