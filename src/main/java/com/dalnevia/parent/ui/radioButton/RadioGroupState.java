/*
 * Selection state shared by one nested radio group: registered buttons by view id, the checked id,
 * the id checked at inflation and an optional callback. Every registered button gets
 * checkListener, which unchecks the previously checked button when another is checked, then
 * records and reports the new id through check.
 */
package com.dalnevia.parent.ui.radioButton;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class RadioGroupState {
    public int checkedId = View.NO_ID;
    public CheckedChangeCallback checkedCallback;
    /**
     * Set while the state unchecks a button itself, so the listener call that setChecked(false)
     * triggers returns at once instead of reporting the old id.
     */
    public boolean suppressCallback = false;

    /**
     * Filled by NestedLinearRadioGroup.registerButton; lookups of unknown ids return null.
     */
    public final SparseArray<NestedRadioButton> buttons = new SparseArray<>();
    public CompoundButton.OnCheckedChangeListener checkListener = new CheckListener();
    /**
     * Compared with checkedId to decide whether autofill data is sensitive.
     */
    public int initialCheckedId = View.NO_ID;

    public void check(int id) {
        checkedId = id;
        if (checkedCallback != null) {
            checkedCallback.notifyChecked(this, id);
        }
    }

    public void setButtonChecked(int checkableId, boolean checked) {
        RadioButton checkable = buttons.get(checkableId);
        if (checkable != null) {
            checkable.setChecked(checked);
        }
    }

    public class CheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressCallback) {
                return;
            }
            final int id = buttonView.getId();
            suppressCallback = true;
            // Nothing to uncheck when no button was checked yet or the same button fired again.
            if (checkedId != View.NO_ID && checkedId  != id) {
                setButtonChecked(checkedId, false);
            }
            suppressCallback = false;
            check(id);
        }
    }

    public interface CheckedChangeCallback {
        void notifyChecked(RadioGroupState state, int id);
    }
}
