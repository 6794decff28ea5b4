/*
 * Lets ViewModels reach the hosting activity and its lifecycle owner.
 */
package com.dalreto.base.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

interface IView {

    fun obtainActivity() : AppCompatActivity
    fun lifeOwner() : LifecycleOwner

}
