package app.parent.core.router.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment added under [tag] (pages are tagged with their route or class name), or null. */
fun FragmentManager.findByTag(tag: String): Fragment? = findFragmentByTag(tag)
