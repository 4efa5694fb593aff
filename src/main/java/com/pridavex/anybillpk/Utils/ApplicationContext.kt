package com.pridavex.anybillpk.Utils

import android.app.Application
import android.content.Context

/**
 * The app's Application; it keeps itself where code without a Context reaches it.
 */
class ApplicationContext : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: ApplicationContext

        fun getInstance(): ApplicationContext = instance

        @JvmStatic
        fun getContext(): Context = instance
    }
}
