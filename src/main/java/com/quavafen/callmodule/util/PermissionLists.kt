/*
 * Holds fixed groups of permission names, built once when the object is first accessed, and checks
 * whether a given list is granted. Callers take a group from a getter and pass it to
 * hasAllPermissions, which checks each name through hasPermission. Only the custom group is a var,
 * and its setter can replace it.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.PermissionChecker
import com.quavafen.callshow.StringDecoder

object PermissionLists {
    private val storagePermissions: List<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))

    private val cameraPermissions: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

    private val phonePermissions: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

    private val locationPermissions: List<String> = mutableListOf(StringDecoder.decode(""))

    private val contactPermissions: List<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    /**
     * setCustomPermissions stores the caller's list as given, so later changes to a mutable list
     * passed in show through getCustomPermissions.
     */
    private var customPermissions: List<String> = mutableListOf(StringDecoder.decode(""), StringDecoder.decode(""))

    fun getCameraPermissions(): List<String> {
        return cameraPermissions
    }

    fun getCustomPermissions(): List<String> {
        return customPermissions
    }

    fun setCustomPermissions(customPermissions: List<String>) {
        this.customPermissions = customPermissions
    }

    fun getLocationPermissions(): List<String> {
        return locationPermissions
    }

    fun getPhonePermissions(): List<String> {
        return phonePermissions
    }

    /**
     * Every name is checked, even after one is denied, and an empty list returns true.
     */
    fun hasAllPermissions(permissions: List<String>, context: Context): Boolean {
        var isAllGranted = true
        for (permission in permissions) {
            if (!hasPermission(permission, context)) {
                isAllGranted = false
            }
        }

        return isAllGranted
    }

    fun hasPermission(permission: String, context: Context): Boolean {
        // Below API 23 (M), permissions are granted at install, so the method reports true without
        // checking.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            val resultCode = PermissionChecker.checkSelfPermission(context, permission)
            resultCode == PackageManager.PERMISSION_GRANTED
        }
    }
}
