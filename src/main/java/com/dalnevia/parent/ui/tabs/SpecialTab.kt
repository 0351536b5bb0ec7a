package com.dalnevia.parent.ui.tabs

/** One tab of the bottom navigation, under the name the tab click handler uses */
typealias SpecialTab = NavigationItem
