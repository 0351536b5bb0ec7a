package com.dalnevia.parent.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalnevia.parent.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import ui.FontEditText;

/**
 * Clean the edit of the text frame
 */
public class ClearEditText extends FontEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Clear the buttons
     */
    public Drawable clearIcon;

    /**
     * Whether the focus
     */
    public boolean focused;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);

        // getCompoundDrawables() returns the compound drawables of the EditText.
        // Contains four Drawable objects in a View: left, Top, Right, Bottom.
        // If not, it is null.
        // The corresponding SET method is setCompoundDrawables
        clearIcon = getCompoundDrawables()[2]; // Take the right-hand cross, 0 1 2 3 corresponding to left, top, right, bottom
        if (clearIcon == null) {  // If not, use the icon in the project directory instead
            clearIcon = getResources().getDrawable(R.drawable.delete_selector);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here to
        // a 15dp square.
        clearIcon.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(), 15), AutoSizeUtils.dp2px(getContext(), 15));
        // Hidden at start; it shows only while the field has focus and contains text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * When the button on the right is shown, the text is not empty.
     * Otherwise no
     */
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored because onTextChanged updates the icon only while focused.
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Sets the button on the right side. The X is displayed and the button is displayed
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right drawable changes; left, top and bottom are passed back as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * When the clear button is touched, the text is cleared
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the clear icon is shown.
            if (getCompoundDrawables()[2] != null) {
                // The hit zone runs from the start of the right compound padding to the inner
                // right padding. For example, width 300, total right padding 60 and right padding
                // 10 give x between 240 and 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still reaches the base class after clearing.
        return super.onTouchEvent(event);
    }

    /**
     * Text changes will cause calls to this method
     */
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }

}
