/*
 * Reacts to the dose-type radio group of EditTaskFragment by hiding the soft keyboard, storing the
 * chosen type in useType, and switching the form between the dose section, with its unit label,
 * and the external-use section. Pills, granules and oral give useType 1, 2 and 3, set the unit
 * label, show doseLayout and hide externalLayout. Ointment gives 4, shows externalLayout and hides
 * doseLayout without touching the label. Any other checked id changes nothing but the keyboard.
 */
package mirerix.edittask;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnevia.parent.R;

import app.util.ViewUtils;

public final class DoseTypeListener implements RadioGroup.OnCheckedChangeListener {

    public final EditTaskFragment owner;

    public DoseTypeListener(EditTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        EditTaskFragment fragment = this.owner;
        int defaultPosition = EditTaskFragment.DEFAULT_POSITION;
        z2.d.f(fragment, "this$0");
        // The keyboard is hidden before the checked id is examined, so it closes even for ids no
        // branch handles.
        fragment.hideSoftInput();
        if (checkId == R.id.mRbPills) {
            // useType is written before any view is checked, so it keeps the new value even when a
            // later null view stops the branch.
            fragment.useType = 1;
            // Each view field is checked before use; when one is null its name goes to z2.d.j, and
            // the following throw null raises a NullPointerException if that call returns. Because
            // the label is set first, it can change even when a layout is missing.
            TextView drugDoseText = fragment.drugDoseText;
            if (drugDoseText != null) {
                drugDoseText.setText("\u9897/\u7247");
                ConstraintLayout doseLayout = fragment.doseLayout;
                if (doseLayout != null) {
                    ViewUtils.show(doseLayout);
                    ConstraintLayout externalLayout = fragment.externalLayout;
                    if (externalLayout != null) {
                        ViewUtils.setVisible(externalLayout, false);
                    } else {
                        z2.d.j("mClExternal");
                        throw null;
                    }
                } else {
                    z2.d.j("mClUseDose");
                    throw null;
                }
            } else {
                z2.d.j("mTvDrugDose");
                throw null;
            }
        } else if (checkId == R.id.mRbGranules) {
            fragment.useType = 2;
            TextView drugDoseText = fragment.drugDoseText;
            if (drugDoseText != null) {
                drugDoseText.setText("\u5305");
                ConstraintLayout doseLayout = fragment.doseLayout;
                if (doseLayout != null) {
                    ViewUtils.show(doseLayout);
                    ConstraintLayout externalLayout = fragment.externalLayout;
                    if (externalLayout != null) {
                        ViewUtils.setVisible(externalLayout, false);
                    } else {
                        z2.d.j("mClExternal");
                        throw null;
                    }
                } else {
                    z2.d.j("mClUseDose");
                    throw null;
                }
            } else {
                z2.d.j("mTvDrugDose");
                throw null;
            }
        } else if (checkId == R.id.mRbOral) {
            fragment.useType = 3;
            TextView drugDoseText = fragment.drugDoseText;
            if (drugDoseText != null) {
                drugDoseText.setText("ml");
                ConstraintLayout doseLayout = fragment.doseLayout;
                if (doseLayout != null) {
                    ViewUtils.show(doseLayout);
                    ConstraintLayout externalLayout = fragment.externalLayout;
                    if (externalLayout != null) {
                        ViewUtils.setVisible(externalLayout, false);
                    } else {
                        z2.d.j("mClExternal");
                        throw null;
                    }
                } else {
                    z2.d.j("mClUseDose");
                    throw null;
                }
            } else {
                z2.d.j("mTvDrugDose");
                throw null;
            }
        } else if (checkId == R.id.mRbOintment) {
            fragment.useType = 4;
            // Ointment is the one branch that checks externalLayout first, and it leaves
            // drugDoseText as the previous selection set it.
            ConstraintLayout externalLayout = fragment.externalLayout;
            if (externalLayout != null) {
                ViewUtils.show(externalLayout);
                ConstraintLayout doseLayout = fragment.doseLayout;
                if (doseLayout != null) {
                    ViewUtils.setVisible(doseLayout, false);
                } else {
                    z2.d.j("mClUseDose");
                    throw null;
                }
            } else {
                z2.d.j("mClExternal");
                throw null;
            }
        }
    }
}
