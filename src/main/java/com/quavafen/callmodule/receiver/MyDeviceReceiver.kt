package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/** The device administrator the repair page asks for, so the system does not clear the app. */
class MyDeviceReceiver : DeviceAdminReceiver()
