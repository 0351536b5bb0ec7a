/*
 * Radio group whose buttons can sit at any depth below it: each NestedRadioButton finds it by
 * walking up and calls registerButton, which stores the button in the shared RadioGroupState and
 * attaches that state's exclusion listener. An initially checked id from XML is stored first and
 * applied when the button with that id registers. Autofill works by position: the checked button
 * is reported as the index of the matching direct child, and an autofilled index is turned back
 * into a child id and checked. Children get NestedLayoutParams, which default missing sizes to
 * WRAP_CONTENT.
 */
package com.dalnevia.parent.ui.radioButton;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.autofill.AutofillValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.h0_2;

import com.dalnevia.parent.R;

import app.pay.MiscUtils;

import radio.RadioGroupChild;

/**
 * 单选按钮组，处理单选按钮的互斥。
 */
public class NestedLinearRadioGroup extends h0_2 implements RadioGroupChild {

    /**
     * Owned by this group and shared with every registered button through its checkListener.
     */
    public RadioGroupState checkedState = new RadioGroupState();

    public NestedLinearRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // AUTO importance is raised to YES on API 26+ so autofill services include the group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getImportantForAutofill() == IMPORTANT_FOR_AUTOFILL_AUTO) {
            setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_YES);
        }

        // retrieve selected radio button as requested by the user in the
        // XML layout file
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, MiscUtils.RADIO_GROUP_ATTRS, R.attr.radioButtonStyle , 0);
        // Index 0 of RADIO_GROUP_ATTRS is the resource id of the button to start checked. Storing
        // it as both current and initial keeps onProvideAutofillStructure reporting non-sensitive
        // data until the selection changes; the button itself is only checked later in
        // registerButton.
        int value = attributes.getResourceId(0, View.NO_ID);
        if (value != View.NO_ID) {
            checkedState.checkedId = checkedState.initialCheckedId = value;
        }

        // Index 1 is the orientation, defaulting to 1 when the attribute is absent.
        int index = attributes.getInt(1, 1);
        setOrientation(index);

        attributes.recycle();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void autofill(AutofillValue value) {
        if (!isEnabled()) return;
        if (!value.isList()) {
            Log.w("NestedLinearRadioGroup", value + " could not be autofilled into " + this);
            return;
        }

        // Index is set on isList block above
        final int index = value.getListValue();
        // The index counts direct children only, so a button wrapped in another layout resolves to
        // the wrapper and the wrapper's id is what gets checked.
        final View child = getChildAt(index);
        if (child == null) {
            Log.v("View", "RadioGroup.autoFill(): no child with index " + index);
            return;
        }

        final int id = child.getId();
        final RadioGroupState state = checkedState;
        // Selecting the button that is already checked changes nothing and fires no callback.
        if (id != View.NO_ID && id == state.checkedId) {
            return;
        }

        // Goes through setButtonChecked, so an id with no registered button is skipped quietly.
        if (state.checkedId != View.NO_ID) {
            state.setButtonChecked(state.checkedId, false);
        }

        // A child id that matches no registered button still becomes checkedId below and is passed
        // to the callback.
        if (id != View.NO_ID) {
            RadioButton radioButton = state.buttons.get(id);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        }

        state.checkedId = id;
        if (state.checkedCallback != null) {
            state.checkedCallback.notifyChecked(state, id);
        }
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class uses the value read from the XML file.</p>
     */
    public static class NestedLayoutParams extends h0_2.a_2 {

        public NestedLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public NestedLayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * A width or height missing from XML becomes WRAP_CONTENT, so children may omit
         * layout_width or layout_height.
         */
        @Override
        public void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * Buttons are keyed by view id, so a second button with the same id replaces the first in the
     * map. When the id matches the pending checkedId, the button is checked with suppressCallback
     * on so the exclusion logic stays idle, then check reports the id to the callback once. The
     * listener is attached last, after that initial check.
     */
    @Override
    public void registerButton(NestedRadioButton button) {
        final RadioGroupState radioGroupState = checkedState;

        radioGroupState.buttons.put(button.getId(), button);
        if (radioGroupState.checkedId == button.getId()) {
            radioGroupState.suppressCallback = true;
            radioGroupState.setButtonChecked(radioGroupState.checkedId, true);
            radioGroupState.suppressCallback = false;
            radioGroupState.check(button.getId());
        }
        button.setOnCheckedChangeListener(checkedState.checkListener);
    }

    @Override
    public h0_2.a_2 generateDefaultLayoutParams() {
        return new NestedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public h0_2.a_2 generateLayoutParams(AttributeSet attrs) {
        return new NestedLayoutParams(getContext(), attrs);
    }

    /**
     * Same WRAP_CONTENT defaults as generateDefaultLayoutParams.
     */
    @Override
    public h0_2.a_2 i_4() {
        return new NestedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same XML-based params as generateLayoutParams(AttributeSet).
     */
    @Override
    public h0_2.a_2 j_4(AttributeSet attrs) {
        return new NestedLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only NestedLayoutParams pass; under standard ViewGroup.addView, any other params are run
        // through generateLayoutParams(LayoutParams) first.
        return p instanceof NestedLayoutParams;
    }

    /**
     * <p>Sets a listener to be notified when a radio button is checked in this group.</p>
     *
     * @param listener the listener called when the checked state changes.
     */
    public void setOnCheckedChangeListener(RadioGroupState.CheckedChangeCallback listener) {
        // Replaces any earlier listener; passing null stops notifications.
        checkedState.checkedCallback = listener;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reported as a platform RadioGroup so accessibility services treat the children as one
        // single-choice set.
        return RadioGroup.class.getName();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public int getAutofillType() {
        return isEnabled() ? AUTOFILL_TYPE_LIST : AUTOFILL_TYPE_NONE;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public AutofillValue getAutofillValue() {
        // Scans direct children for the checked id: with children [A, wrapper, C] and C checked
        // the value is forList(2); with nothing checked, or the checked button inside a wrapper,
        // the result is null.
        if (!isEnabled()) return null;
        final int count = getChildCount();
        final int checkedId = checkedState.checkedId;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getId() != View.NO_ID && child.getId() == checkedId) {
                return AutofillValue.forList(i);
            }
        }
        return null;
    }
    public Integer getCheckedId() {
        // Boxed; View.NO_ID when no button is checked.
        return checkedState.checkedId;
    }

    @TargetApi(26)
    @Override
    public void onProvideAutofillStructure(ViewStructure structure, int flags) {
        super.onProvideAutofillStructure(structure, flags);
        // The data counts as sensitive once the selection differs from the initial one.
        final boolean dataIsSensitive = checkedState.checkedId != checkedState.initialCheckedId;
        structure.setDataIsSensitive(dataIsSensitive);
    }
}
