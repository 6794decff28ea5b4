/*
 * Contract for a screen that shows the current user's profile.
 */
package com.melronia.fsn.ui.fragment.mine

import com.dalreto.base.ui.base.IView
import com.melronia.fsn.mvp.model.entity.User

interface MineView: IView {
    fun showUserInfo(userInfo: User)
}
