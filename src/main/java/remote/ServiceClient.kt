package remote

import android.os.IBinder

// Stand-ins for play-services-base's internal telemetry client and its binder proxy.
interface ServiceClient {
    fun q(): Any?
}

class ServiceProxy(@JvmField val c: IBinder, @JvmField val d: String)
