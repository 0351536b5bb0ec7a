/*
 * Radio button that, once attached, walks up the view tree to the nearest ancestor implementing
 * RadioGroupChild and registers with it, so the group can enforce exclusion however deep the
 * button sits. If a groupId attribute is set, the nearest ancestor with that view id also gets a
 * click listener that checks this button, so a larger surrounding area can act as its touch
 * target.
 */
package com.dalnevia.parent.ui.radioButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.pay.MiscUtils;

import radio.RadioGroupChild;

public class NestedRadioButton extends AppCompatRadioButton {
    /**
     * Read from index 0 of CLICKABLE_PARENT_ATTRS; NO_ID means no ancestor is made clickable.
     */
    public int groupId = View.NO_ID;

    public NestedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, MiscUtils.CLICKABLE_PARENT_ATTRS);
        groupId = attributes.getResourceId(0, View.NO_ID);
        attributes.recycle();
    }

    /**
     * Recurses upward from the given view: for button → wrapper → group, the wrapper is not a
     * RadioGroupChild, so its parent is tried and registers the button. Reaching a null view or a
     * parent that is not a View throws ClassCastException.
     */
    public final void registerWithGroup(View view) {
        if (view == null) {
            throw new ClassCastException("NestedRadioButton should be under a NestedRadioGroup");
        } else if (view instanceof RadioGroupChild) {
            ((RadioGroupChild) view).registerButton(this);
        } else if (view.getParent() instanceof View) {
            registerWithGroup((View) view.getParent());
        } else {
            throw new ClassCastException("NestedRadioButton should be under a NestedRadioGroup");
        }
    }

    public final void attachClickListener(View view) {
        if (view != null) {
            if (view.getId() == groupId) {
                // setOnClickListener replaces any listener the ancestor already had, and a fresh
                // one is set on every attach.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setChecked(true);
                    }
                });
            } else if (view.getParent() instanceof View) {
                // When no ancestor has groupId the walk ends at the root without error.
                attachClickListener((View) view.getParent());
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // make sure we have an id
        if (getId() == View.NO_ID) {
            // The id is made unique before registering because the group keys its button map by
            // id; without it every such button would share NO_ID.
            setId(View.generateViewId());
        }
        registerWithGroup((View) getParent());
        if (groupId != View.NO_ID) {
            attachClickListener((View) getParent());
        }
    }

}
