/*
 * Exposes one Handler bound to the main Looper for posting work to the main thread.
 */
package app.worker

import android.os.Handler
import android.os.Looper

object MainHandler {
    val mainHandler: Handler = Handler(Looper.getMainLooper())

     val instance: MainHandler? = null
}
