package app

import android.view.View
import androidx.lifecycle.Observer
import app.account.settings.AccountSettingFragment
import com.dalnevia.parent.R

/**
 * Reacts to an event channel on behalf of a screen. Kind 11 (account settings, "red_tag"): the
 * update dot shows.
 */
class FragmentEventObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            11 -> (target as AccountSettingFragment).getCachedView(R.id.mCircle)?.visibility = View.VISIBLE
        }
    }
}
