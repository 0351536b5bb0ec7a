/*
 * Entry activity that applies the no-action-bar theme, sets the default fragment background and
 * opens SplashFragment as its first screen.
 */
package com.dalnevia.parent.ui.activity

import android.os.Bundle

import app.ui.BaseActivity
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import alverio.SplashFragment

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is already in force when the activity
        // builds its views.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        supportDelegate.defaultBackground = R.color.backgroundColor
    }

    override fun createFirstFragment(): ISupportFragment {
        return SplashFragment()
    }
}
