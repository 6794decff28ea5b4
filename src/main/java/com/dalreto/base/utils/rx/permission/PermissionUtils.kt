package com.dalreto.base.utils.rx.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * 是否有权限
 */
fun checkPermissionObtain(context: Context, permission: String): Boolean {
	return ContextCompat.checkSelfPermission(
		context,
		permission
	) == PackageManager.PERMISSION_GRANTED
}

/**
 * 有一个没权限返回相应的permission
 */
fun checkPermissionObtains(context: Context, vararg permissions: String): String? {
	// Returns the first permission not granted, in argument order. Returns null when all are
	// granted or none are passed.
	for (p in permissions) {
		if (!checkPermissionObtain(context, p)) {
			return p
		}
	}
	return null
}

/**
 * 进程是否是一直拒绝永久性不提示
 */
fun hasAlwaysDeniedPermission(context: Context, permission: String): Boolean {
	// True only for an Activity context on M or later when the system says a rationale should not be
	// shown. Otherwise false.
	return context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !context.shouldShowRequestPermissionRationale(
		permission
	)
}

/**
 * fragment是否是一直拒绝永久性不提示
 */
fun hasAlwaysDeniedPermission(context: Fragment, permission: String): Boolean {
	// Same as the Activity overload, but asks the fragment.
	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !context.shouldShowRequestPermissionRationale(
		permission
	)
}
