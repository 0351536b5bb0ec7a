/*
 * Handles checked changes for two radio groups in two fragments, chosen by kind, writing the
 * chosen value straight into a field of the owning fragment.
 */
package mirerix.edittask;

import android.widget.RadioGroup;

import app.expert.teltarix.TeltaRixFragment;

import app.ui.BaseSwipeBackFragment;

import com.dalnevia.parent.R;

public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {

    // 0: use-time group of EditTaskFragment, otherwise the sex group of TeltaRixFragment
    public final int kind;
    public final Object owner;

    /**
     * owner must match kind: EditTaskFragment for 0, TeltaRixFragment for any other value, or the
     * cast throws ClassCastException on the first change.
     */
    public CheckedChangeHandler(BaseSwipeBackFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        int kind = this.kind;
        int sex = 1;
        switch (kind) {
            case 0:
                EditTaskFragment editTaskFragment = (EditTaskFragment) this.owner;
                int defaultPosition = EditTaskFragment.DEFAULT_POSITION;
                z2.d.f(editTaskFragment, "this$0");
                // Only the before-dinner and after-dinner buttons change useTimeTypeSelected, to 1
                // and 2; any other id leaves the earlier value in place.
                if (checkId == R.id.mRbBeforeDinner) {
                    editTaskFragment.useTimeTypeSelected = 1;
                    return;
                } else if (checkId == R.id.mRbAfterDinner) {
                    editTaskFragment.useTimeTypeSelected = 2;
                    return;
                } else {
                    return;
                }
            default:
                TeltaRixFragment teltaRixFragment = (TeltaRixFragment) this.owner;
                int sexUnspecified = TeltaRixFragment.SEX_UNSPECIFIED;
                z2.d.f(teltaRixFragment, "this$0");
                // sex starts at 1 and becomes 2 for every id other than mRbBoy, so any unexpected
                // button counts as 2; the keyboard is hidden after the value is stored.
                if (checkId != R.id.mRbBoy) {
                    sex = 2;
                }
                teltaRixFragment.sex = sex;
                teltaRixFragment.hideSoftInput();
                return;
        }
    }
}
