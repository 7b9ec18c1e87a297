/*
 * Subclasses supply two hooks; because initListeners runs after setContentView inside
 * super.onCreate, views looked up there already exist.
 */
package com.tortara.library.satisfaction.views.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout given by getLayoutId, then calls initListeners, before the subclass's onCreate
 * continues.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initListeners()
    }

    abstract fun getLayoutId(): Int

    abstract fun initListeners()
}
