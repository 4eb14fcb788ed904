/*
 * Stand-in for the device's touch screen, for the start command (StartHost): a finger's gestures
 * as MotionEvents dispatched through the window that holds the view (its root view, as the
 * device's input dispatcher hands them on), at a finger's pace, with the main looper running
 * between events (long-press timeouts, scrolling). It is the host's part and no more: the app's
 * views and gesture detectors decide what a gesture does. Points are in pixels (the screen is
 * 720x1280), relative to the view's top left corner.
 */
package host;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

final class TouchHost {

    private final View view;
    private final int[] origin = new int[2];
    private long downTime;
    private float x, y;

    private TouchHost(View view) {
        this.view = view;
        view.getLocationInWindow(origin);
    }

    static void tapAt(View v, float x, float y) {
        new TouchHost(v).down(x, y).hold(60).up();
    }

    static void longTap(View v) {
        new TouchHost(v).down(v.getWidth() / 2f, v.getHeight() / 2f).hold(ViewConfiguration.getLongPressTimeout() + 200).up();
    }

    /** A quick flick across the view in the direction given (a page turn, a pull to refresh). */
    static void swipe(View v, String direction) {
        float dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        float dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe NAME left|right|up|down");
        }
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        float distanceX = v.getWidth() * 0.6f * dx, distanceY = v.getHeight() * 0.6f * dy;
        new TouchHost(v).down(cx - distanceX / 2, cy - distanceY / 2).moveTo(cx + distanceX / 2, cy + distanceY / 2, 10, 8).up();
    }

    /** A slow move by (dx, dy) from the view's centre, held still at the end so that nothing flings. */
    static void drag(View v, float dx, float dy) {
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        new TouchHost(v).down(cx, cy).hold(60).moveTo(cx + dx, cy + dy, steps(dx, dy), 16).rest().up();
    }

    /** A stroke through the points given, as {x1, y1, x2, y2, ...}. */
    static void draw(View v, float[] points) {
        TouchHost finger = new TouchHost(v).down(points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            finger.moveTo(points[i], points[i + 1], steps(points[i] - finger.x, points[i + 1] - finger.y), 16);
        }
        finger.rest().up();
    }

    /** Moves the content of a scrolling view by most of its size that way (down: the finger goes up). */
    static void scroll(View v, String way) {
        boolean vertical = way.equals("down") || way.equals("up");
        boolean forward = way.equals("down") || way.equals("right");
        float size = vertical ? v.getHeight() : v.getWidth();
        float from = size * (forward ? 0.8f : 0.2f), to = size * (forward ? 0.2f : 0.8f);
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        new TouchHost(v).down(vertical ? cx : from, vertical ? from : cy)
                .moveTo(vertical ? cx : to, vertical ? to : cy, steps(0, size * 0.6f), 16).rest().up();
    }

    /** Where TEXT stands in a text view (a link span inside it), in the view's pixels. */
    static float[] pointOf(TextView v, String text) {
        int at = v.getText().toString().indexOf(text);
        Layout layout = v.getLayout();
        if (at < 0 || layout == null) {
            throw new IllegalArgumentException("\"" + text + "\" is not in that text");
        }
        int middle = at + text.length() / 2;
        int line = layout.getLineForOffset(middle);
        return new float[]{layout.getPrimaryHorizontal(middle) + v.getTotalPaddingLeft() - v.getScrollX(),
                (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + v.getTotalPaddingTop() - v.getScrollY()};
    }

    private static int steps(float dx, float dy) {
        return Math.max(1, (int) (Math.hypot(dx, dy) / 8));
    }

    private TouchHost down(float x, float y) {
        downTime = SystemClock.uptimeMillis();
        return send(MotionEvent.ACTION_DOWN, x, y);
    }

    private TouchHost moveTo(float toX, float toY, int steps, long stepMillis) {
        float fromX = x, fromY = y;
        for (int i = 1; i <= steps; i++) {
            hold(stepMillis);
            send(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        return this;
    }

    /** The finger stays still a moment, so the gesture ends without speed. */
    private TouchHost rest() {
        hold(150);
        return send(MotionEvent.ACTION_MOVE, x, y);
    }

    private TouchHost hold(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return this;
    }

    private void up() {
        hold(16);
        send(MotionEvent.ACTION_UP, x, y);
    }

    private TouchHost send(int action, float x, float y) {
        this.x = x;
        this.y = y;
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, origin[0] + x, origin[1] + y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
        return this;
    }
}
