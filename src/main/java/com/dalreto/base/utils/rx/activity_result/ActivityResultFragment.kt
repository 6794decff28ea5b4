/*
 * Headless fragment that turns each activity result it receives into one emission on its
 * PublishSubject, then completes that subject.
 */
package com.dalreto.base.utils.rx.activity_result

import android.content.Intent

import androidx.fragment.app.Fragment

import io.reactivex.subjects.PublishSubject

class ActivityResultFragment : Fragment() {

	var mSubject = PublishSubject.create<ActivityResultBean>()!!

	fun createSubject() {
		// A fresh subject is needed for each request, since the previous one was completed after
		// delivering its result.
		mSubject = PublishSubject.create<ActivityResultBean>()!!
	}

	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		mSubject.onNext(ActivityResultBean(requestCode, resultCode, data))
		mSubject.onComplete()
	}
}
