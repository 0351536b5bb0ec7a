/*
 * Reacts to the choice of drug form on a PublishTaskFragment by setting its useMode to 1–4 and
 * switching which input block is visible. Pills, granules and oral liquid show the dose block,
 * relabel its prompt and unit, and hide the external-use block. Ointment shows the external-use
 * block and hides the dose block. Every call first hides the soft keyboard. The listener reads the
 * fragment's view fields, so those views must be bound before the group can fire.
 */
package app.medical;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;
import com.dalnevia.parent.R;

public final class DrugTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final PublishTaskFragment page;

    public DrugTypeListener(PublishTaskFragment page) {
        this.page = page;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        final PublishTaskFragment page = this.page;
        final int na = PublishTaskFragment.DEFAULT_USE_MODE;
        z2.d.f(page, "this$0");
        // The keyboard is hidden before the id is checked, so it is hidden even when no case
        // matches.
        page.hideSoftInput();
        if (checkedId == R.id.mRbPills) {
            // useMode is set before any view is checked. If a view field is still null, the
            // handler throws partway through and the new mode stays set without the matching
            // layout.
            page.useMode = 1;
            TextView tvUseDose = page.tvUseDose;
            if (tvUseDose == null) {
                z2.d.j("mTvUseDose");
                throw null;
            } else {
                // The prompt and unit pair depends on the form. Pills get a count prompt with a
                // per-piece unit. Granules and oral liquid share a dosage prompt, with units of
                // packets and ml.
                tvUseDose.setText("服药数量:");
                TextView tvDrugDose = page.tvDrugDose;
                if (tvDrugDose == null) {
                    z2.d.j("mTvDrugDose");
                    throw null;
                } else {
                    tvDrugDose.setText("颗/片");
                    ConstraintLayout clUseDose = page.clUseDose;
                    if (clUseDose == null) {
                        z2.d.j("mClUseDose");
                        throw null;
                    } else {
                        ViewUtils.show(clUseDose);
                        ConstraintLayout clExternal = page.clExternal;
                        if (clExternal == null) {
                            z2.d.j("mClExternal");
                            throw null;
                        } else {
                            ViewUtils.hide(clExternal, false);
                        }
                    }
                }
            }
        } else if (checkedId == R.id.mRbGranules) {
            // Same steps as the pills case, written as early exits instead of nested else blocks.
            page.useMode = 2;
            final TextView tvUseDose2 = page.tvUseDose;
            if (tvUseDose2 == null) {
                z2.d.j("mTvUseDose");
                throw null;
            }
            tvUseDose2.setText("服药剂量:");
            final TextView tvDrugDose2 = page.tvDrugDose;
            if (tvDrugDose2 == null) {
                z2.d.j("mTvDrugDose");
                throw null;
            }
            tvDrugDose2.setText("包");
            final ConstraintLayout clUseDose2 = page.clUseDose;
            if (clUseDose2 == null) {
                z2.d.j("mClUseDose");
                throw null;
            }
            ViewUtils.show(clUseDose2);
            final ConstraintLayout clExternal2 = page.clExternal;
            if (clExternal2 == null) {
                z2.d.j("mClExternal");
                throw null;
            }
            ViewUtils.hide(clExternal2, false);
        } else if (checkedId == R.id.mRbOral) {
            page.useMode = 3;
            final TextView tvUseDose3 = page.tvUseDose;
            if (tvUseDose3 == null) {
                z2.d.j("mTvUseDose");
                throw null;
            }
            tvUseDose3.setText("服药剂量:");
            final TextView tvDrugDose3 = page.tvDrugDose;
            if (tvDrugDose3 == null) {
                z2.d.j("mTvDrugDose");
                throw null;
            }
            tvDrugDose3.setText("ml");
            final ConstraintLayout clUseDose3 = page.clUseDose;
            if (clUseDose3 == null) {
                z2.d.j("mClUseDose");
                throw null;
            }
            ViewUtils.show(clUseDose3);
            final ConstraintLayout clExternal3 = page.clExternal;
            if (clExternal3 == null) {
                z2.d.j("mClExternal");
                throw null;
            }
            ViewUtils.hide(clExternal3, false);
        } else if (checkedId == R.id.mRbOintment) {
            // Ointment leaves both labels as they were, since the dose block they belong to is
            // hidden.
            page.useMode = 4;
            final ConstraintLayout clExternal4 = page.clExternal;
            if (clExternal4 == null) {
                z2.d.j("mClExternal");
                throw null;
            }
            ViewUtils.show(clExternal4);
            final ConstraintLayout clUseDose4 = page.clUseDose;
            if (clUseDose4 == null) {
                z2.d.j("mClUseDose");
                throw null;
            }
            // An id matching none of the four cases changes neither useMode nor visibility.
            ViewUtils.hide(clUseDose4, false);
        }
    }
}
