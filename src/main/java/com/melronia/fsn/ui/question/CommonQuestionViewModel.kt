/*
 * Loads the common-question list for a given position through the app service and publishes it to
 * the questions LiveData. A response fills the list only when its flag is set and its data is
 * non-null; any other response shows a toast instead. Stream errors go to GErrorHandleSubscriber,
 * which is bound to this view model.
 */
package com.melronia.fsn.ui.question

import app.privacy.AppServiceProvider
import app.privacy.ToastUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.IView
import com.dalreto.base.utils.extension.requestMain
import com.dalreto.base.utils.rx.error_handler.GErrorHandleSubscriber
import com.melronia.fsn.mvp.model.entity.CommonQuestion
import com.melronia.fsn.mvp.model.remote.req.CommonQuestionReq
import com.melronia.fsn.mvp.model.remote.resp.BaseResp

class CommonQuestionViewModel(application: Application) : BaseViewModel<IView>(application) {

    /**
     * Holds the last list that loaded successfully. A failed or empty response leaves the earlier
     * value in place, so observers get no new emission in that case.
     */
    val questions: MutableLiveData<List<CommonQuestion>> = MutableLiveData()

    fun loadCommonQuestions(position: Int) {
        AppServiceProvider.getAppService().getQuestionAnswer(CommonQuestionReq(position))
            .requestMain()
            .subscribe(object : GErrorHandleSubscriber<BaseResp<List<CommonQuestion>>>(this) {
                override fun onNext(resp: BaseResp<List<CommonQuestion>>) {
                    // Both conditions are required. A set flag with null data still goes to the
                    // toast branch.
                    if (resp.isFlag && resp.data != null) {
                        // LiveData's value setter must be called on the main thread, so this line
                        // depends on the scheduling that requestMain() applies to the stream.
                        questions.value = resp.data
                    } else {
                        ToastUtils.showToast("数据加载错误")
                    }

                }

            })
    }
}
