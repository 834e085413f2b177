// Stand-in for the Flutter engine: holds the Dart side's messenger and the plugins, and tells
// activity-aware plugins when the activity comes and goes.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final Plugins registry = new Plugins();
    private ActivityPluginBinding activityBinding;

    public FlutterEngine(Context context) {
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return registry;
    }

    public final class Plugins {
        /**
         * A plugin of an already added class is added and attached again here; Flutter's registry
         * ignores such an add with a warning.
         */
        public void add(FlutterPlugin plugin) {
            plugins.add(plugin);
            plugin.onAttachedToEngine(pluginBinding);
            if (plugin instanceof ActivityAware && activityBinding != null) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    /**
     * Attaching here always sends onAttachedToActivity, replacing an earlier binding without a
     * detach; Flutter first detaches from an earlier activity, and after a config-change detach
     * sends onReattachedToActivityForConfigChanges instead.
     */
    public void attachToActivity(Activity activity) {
        activityBinding = () -> activity;
        for (ActivityAware plugin : activityAware()) {
            plugin.onAttachedToActivity(activityBinding);
        }
    }

    public void detachFromActivityForConfigChanges() {
        activityBinding = null;
        for (ActivityAware plugin : activityAware()) {
            plugin.onDetachedFromActivityForConfigChanges();
        }
    }

    public void reattachToActivityForConfigChanges(Activity activity) {
        activityBinding = () -> activity;
        for (ActivityAware plugin : activityAware()) {
            plugin.onReattachedToActivityForConfigChanges(activityBinding);
        }
    }

    public void detachFromActivity() {
        activityBinding = null;
        for (ActivityAware plugin : activityAware()) {
            plugin.onDetachedFromActivity();
        }
    }

    /** Detaches from the activity, then every plugin from the engine. */
    public void destroy() {
        if (activityBinding != null) {
            detachFromActivity();
        }
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }

    private List<ActivityAware> activityAware() {
        List<ActivityAware> aware = new ArrayList<>();
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                aware.add((ActivityAware) plugin);
            }
        }
        return aware;
    }
}
