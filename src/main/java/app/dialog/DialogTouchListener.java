/*
 * Forwards touches that land outside a dialog's content area to the dialog itself. The constructor
 * fixes the inset offset and the window touch slop, and onTouch builds the content bounds from
 * them. Touches inside pass through, and a copy of each outside touch goes to Dialog.onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements android.view.View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // left and top add the inset to the content view's position, while width and height hold
        // the right and bottom edges. With insets (16, 24) and a 300 by 400 content view at (0,
        // 0), the box is (16, 24) to (316, 424), so a touch at (10, 50) is outside.
        int left = this.insetLeft + content.getLeft();
        int width = content.getWidth() + left;
        int top = this.insetTop + content.getTop();
        int height = content.getHeight() + top;
        if (new RectF(left, top, width, height).contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent copy = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy is always rewritten as ACTION_DOWN, placed one pixel beyond the
        // slop above and left of the origin, so the dialog sees it as outside its window.
        if (Build.VERSION.SDK_INT < 28) {
            copy.setAction(MotionEvent.ACTION_DOWN);
            copy.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(copy);
    }
}
