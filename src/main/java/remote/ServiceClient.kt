package remote

import android.os.IBinder

// Stand-ins for play-services-base's internal telemetry client and its binder proxy.
interface ServiceClient {
    fun getService(): Any?
}

class ServiceProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String)
