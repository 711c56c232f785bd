/*
 * Opens the ROM permission page for this fragment, under request code 1555 in auto mode or 100
 * otherwise; onActivityResult then runs setDefaultDialer for 1555, or continues after RESULT_OK
 * for 100.
 */
package com.quavafen.callmodule.ui.fragment

import com.test.rommatch.util.RomPermissionManager2

/**
 * 请求系统权限。
 */
internal fun ThemeShowFragment.requestPermissionWithRom(isAuto: Boolean) {
    if (isAuto) {
        RomPermissionManager2.getInstance()
            .openFragmentPermissionPage(this, 1555, true)
    } else {
        RomPermissionManager2.getInstance()
            .openFragmentPermissionPage(this, 100, false)
    }
    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }

    repeat(10) {
    }
}
