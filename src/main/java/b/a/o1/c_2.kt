package b.a.o1

import android.os.Build
import android.os.Handler
import android.os.Looper

object c_2 {

    init {
        // Builds the main-looper handler context up front; a failure is ignored
        try {
            // Any failure here is swallowed, so loading this object never throws from this call.
            b.a.o1.a(a(Looper.getMainLooper(), true), null, false)
        } catch (e: Throwable) {
        }
    }

    /**
     * Helper method to create suitably configured Handler (depending on runtime API)
     *
     * @param looper Looper to use for Handler's wrapped Looper
     * @param async whether or not to create asynchronous message (async JavaDoc)
     * @return Handler instance wrapping given Looper and with correctly set isAsync
     */
    @JvmStatic
    fun a(looper: Looper, async: Boolean): Handler {
        // From API 28 the public static Handler.createAsync is looked up reflectively and invoked
        // with no receiver.
        if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        // Below API 28, only NoSuchMethodException falls back; that fallback Handler is not
        // asynchronous.
        if (async)
            return try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }

        // A false async flag always yields a plain Handler.
        return Handler(looper)
    }
}
