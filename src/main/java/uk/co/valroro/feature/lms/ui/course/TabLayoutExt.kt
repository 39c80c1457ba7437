package uk.co.valroro.feature.lms.ui.course

import com.google.android.material.tabs.TabLayout

// The course page's tab calls, on the material TabLayout the design TabLayout extends.

fun TabLayout.createTab(): TabLayout.Tab = newTab()

/** Adds [tab]; a tab that was not created (null) is skipped. */
fun TabLayout.addTabItem(tab: TabLayout.Tab?) {
    if (tab != null) addTab(tab)
}

fun TabLayout.clearTabs() = removeAllTabs()

fun TabLayout.addTabListener(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)

fun TabLayout.removeTabListener(listener: TabLayout.OnTabSelectedListener) = removeOnTabSelectedListener(listener)

/** Selects the tab whose id is [id]; without such a tab the selection stays. */
fun TabLayout.selectTabWithId(id: Int) {
    (0 until tabCount).mapNotNull(::getTabAt).firstOrNull { it.id == id }?.select()
}
