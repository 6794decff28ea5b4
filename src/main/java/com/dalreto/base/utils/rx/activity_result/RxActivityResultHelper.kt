/*
 * Launches activities for result through a headless ActivityResultFragment attached to the given
 * activity, and returns that fragment's subject as an Observable. The fragment is looked up by TAG
 * first, so helpers created on the same activity share one fragment. The result then arrives
 * through the fragment's onActivityResult.
 */
package com.dalreto.base.utils.rx.activity_result

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable

class RxActivityResultHelper(val activity: FragmentActivity) {
	private val TAG = "RxActivityResultHelper"

	/**
	 * Resolved during construction, so the fragment is attached before any request is made.
	 */
	private val mRxPermissionsFragment: ActivityResultFragment = getRxPermissionsFragment(activity)

	private fun findRxPermissionsFragment(activity: FragmentActivity): ActivityResultFragment? {
		return activity.supportFragmentManager.findFragmentByTag(TAG) as? ActivityResultFragment
	}

	private fun getRxPermissionsFragment(activity: FragmentActivity): ActivityResultFragment {
		var rxPermissionsFragment = findRxPermissionsFragment(activity)
		if (rxPermissionsFragment == null) {
			rxPermissionsFragment = ActivityResultFragment()
			val fragmentManager = activity.supportFragmentManager
			fragmentManager!!.beginTransaction().add(rxPermissionsFragment, TAG)
				.commitAllowingStateLoss()
			// Runs the add at once rather than on a later pass, so a later lookup by TAG finds
			// this fragment.
			fragmentManager.executePendingTransactions()
		}
		return rxPermissionsFragment
	}

	/**
	 * 启动activity
	 * @param requestCode 跳转activity的requestCode
	 * @param intent intent
	 */
	fun startActivityForResult(requestCode: Int, intent: Intent): Observable<ActivityResultBean> {
		mRxPermissionsFragment.startActivityForResult(intent, requestCode)
		// The subject is swapped after launching because the result only comes later through the
		// fragment's callback. A PublishSubject does not replay, so the caller must subscribe
		// before the result arrives.
		mRxPermissionsFragment.createSubject()
		return mRxPermissionsFragment.mSubject
	}
}
