/*
 * Reads the app's version name from its package info, using the flags-object overload on Android
 * 13+ and the deprecated int overload below.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun getAppVersionName(context: Context): String =
  (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    context.packageManager.getPackageInfo(
      context.packageName,
      PackageManager.PackageInfoFlags.of(0)
    )
  else
    @Suppress("DEPRECATION")
    context.packageManager.getPackageInfo(context.packageName, 0)
  ).versionName
