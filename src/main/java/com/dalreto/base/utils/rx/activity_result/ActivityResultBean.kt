/*
 * Immutable holder for one activity result: request code, result code and the optional returned
 * Intent.
 */
package com.dalreto.base.utils.rx.activity_result

import android.content.Intent

data class ActivityResultBean(
	val requestCode: Int,
	val resultCode: Int,
	val data: Intent?
)
