/*
 * Handles a radio-group change for one of two owning fragments, picked by type. Type 0 writes a
 * drug unit of 1 or 2 into the PublishTaskFragment. Any other type records a yes/no answer in the
 * TeltaRixTopicFragment and shows its next-topic view while hiding the no-next-topic view. The
 * owner is kept as Object and cast on each callback.
 */
package app.medical;

import android.view.View;
import android.widget.RadioGroup;

import app.ui.BaseSwipeBackFragment;
import app.util.ViewUtils;
import teltarix.TeltaRixTopicFragment;
import com.noober.background.view.BLTextView;
import com.dalnevia.parent.R;

/**
 * Type 0 expects owner to be a PublishTaskFragment and any other type a TeltaRixTopicFragment. A
 * mismatch fails the cast.
 */
public final class ChoiceCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final int type;
    public final Object owner;

    public ChoiceCheckedListener(BaseSwipeBackFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (type) {
            case 0:
                final PublishTaskFragment page = (PublishTaskFragment) owner;
                final int noAnswer = PublishTaskFragment.DEFAULT_USE_MODE;
                z2.d.f(page, "this$0");
                // Only these two ids change drugUnit. Any other id, such as the -1 sent when the
                // group is cleared, keeps the previous value.
                if (checkedId == R.id.mRbBeforeDinner) {
                    page.drugUnit = 1;
                } else if (checkedId == R.id.mRbAfterDinner) {
                    page.drugUnit = 2;
                }
                break;
            default:
                final TeltaRixTopicFragment bp = (TeltaRixTopicFragment) owner;
                final int na = TeltaRixTopicFragment.NO_ANSWER;
                z2.d.f(bp, "this$0");
                // 记录当前题目选中的答案：选“是”为1，选“否”为2
                int answer = 1;
                // Both branches make the same view changes, so only the stored answer differs. Any
                // id other than mRbYes, including a cleared group, records 2.
                if (checkedId == R.id.mRbYes) {
                    final BLTextView mTvNextTopic = (BLTextView) bp.findCachedView(R.id.mTvNextTopic);
                    z2.d.e(mTvNextTopic, "mTvNextTopic");
                    mTvNextTopic.setVisibility(View.VISIBLE);
                    final BLTextView mTvCompleteTest = (BLTextView) bp.findCachedView(R.id.mTvNoNextTopic);
                    z2.d.e(mTvCompleteTest, "mTvNoNextTopic");
                    ViewUtils.hide(mTvCompleteTest, true);
                } else {
                    answer = 2;
                    final BLTextView mTvNextTopic2 = (BLTextView) bp.findCachedView(R.id.mTvNextTopic);
                    z2.d.e(mTvNextTopic2, "mTvNextTopic");
                    mTvNextTopic2.setVisibility(View.VISIBLE);
                    final BLTextView mTvCompleteTest2 = (BLTextView) bp.findCachedView(R.id.mTvNoNextTopic);
                    z2.d.e(mTvCompleteTest2, "mTvNoNextTopic");
                    ViewUtils.hide(mTvCompleteTest2, true);
                }
                // The answer is written after the views are updated. A failed view lookup
                // therefore leaves selectedAnswer unchanged.
                bp.selectedAnswer = answer;
                break;
        }
    }
}
