/*
 * Infers whether the soft keyboard is showing from layout changes and notifies registered
 * listeners. The constructor registers the watcher with the root view's tree observer. Each global
 * layout compares the root view's bottom with the bottom of the visible window frame. Only changes
 * between hidden and shown fire callbacks, so repeated layouts in one state stay silent.
 */
package app.network.params;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Listeners are called in insertion order, and null entries are skipped.
     */
    public final List<Listener> listeners = new LinkedList<Listener>();
    public final View rootView;

    public Context context;

    public boolean keyboardShown;
    /**
     * Pixel height recorded when the keyboard changes from hidden to shown; it is not updated
     * while the keyboard stays shown or when it hides.
     */
    public int keyboardHeight;

    public KeyboardWatcher(View rootView, Context context) {
        this.rootView = rootView;
        keyboardShown = false;

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int heightDiff = rootView.getBottom() - r.bottom;
        int height = Math.abs(heightDiff);

        // 200 dp to pixels
        float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
        // At density 2.75 the threshold is 550 px, so a 900 px gap marks the keyboard shown. A gap
        // exactly equal to the threshold changes neither state.
        if (!keyboardShown && height > threshold) {
            // Treat keyboard is shown
            keyboardShown = true;
            keyboardHeight = height;
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardShown(height);
                }
            }
        } else if (keyboardShown && height < threshold) {
            // Treat keyboard is hidden
            keyboardShown = false;
            for (Listener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
        }
    }

    public static interface Listener {
        public void onKeyboardShown(int height);
        public void onKeyboardHidden();
    }
}
