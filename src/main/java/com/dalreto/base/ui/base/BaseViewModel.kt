/*
 * Base ViewModel that holds its screen and its Rx subscriptions; when cleared, it drops the screen
 * reference and disposes pending subscriptions.
 */
package com.dalreto.base.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalreto.base.i.IRxDisManger
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel<View : IView>(
    application: Application
) : AndroidViewModel(application), IRxDisManger {

    var view                  : View?         = null
    override var disposables  : CompositeDisposable? = null

    override fun onCleared() {
        super.onCleared()
        view = null
        clear()
    }

}
