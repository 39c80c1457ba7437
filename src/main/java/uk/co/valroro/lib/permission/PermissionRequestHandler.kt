package uk.co.valroro.lib.permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * Runtime [permissions] an activity asks for itself ([requestPermissions]); the answer comes to the
 * activity's onRequestPermissionsResult with [requestCode]. A fragment's request is [PermissionRequest].
 */
class PermissionRequestHandler(val permissions: Array<String>, val requestCode: Int) {
    companion object {
        @JvmStatic
        fun requestPermissions(activity: Activity, handler: PermissionRequestHandler): Any {
            ActivityCompat.requestPermissions(activity, handler.permissions, handler.requestCode)
            return Unit
        }
    }
}
