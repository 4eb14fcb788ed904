/*
 * Keeps one shared FeatureFlags instance and a global enabled switch that starts off.
 */
package app.util

class FeatureFlags {

    companion object {
        val instance = FeatureFlags()

        var enabled = false
    }

}
