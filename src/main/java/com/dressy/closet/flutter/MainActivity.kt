/*
 * Stores the application context and a weak reference to itself in AppGlobals before
 * FlutterActivity.onCreate builds the engine, then registers two plugins on that engine.
 */
package com.dressy.closet.flutter

import android.os.Bundle
import app.deviceinfo.DeviceProxyPlugin
import appcore.AppGlobals
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import java.lang.ref.WeakReference
import lorvano.AppLovinNativeStatePlugin

class MainActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppGlobals.context = applicationContext
        AppGlobals.activityRef = WeakReference(this)
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(DeviceProxyPlugin())
        flutterEngine.plugins.add(AppLovinNativeStatePlugin())
    }

    /**
     * Moves the whole task back, even when this activity is not its root; false if it didn't move.
     */
    fun moveToBack(): Boolean = moveTaskToBack(true)
}
