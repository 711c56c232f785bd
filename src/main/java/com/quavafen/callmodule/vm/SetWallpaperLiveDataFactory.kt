/*
 * Each call builds a new, empty Boolean LiveData with no initial value.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

val SetWallpaperLiveDataFactory: () -> MutableLiveData<Boolean> = {
    MutableLiveData()
}
