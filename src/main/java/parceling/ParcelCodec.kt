package parceling

// Stand-in for play-services-base's internal parcel helper; ForwardingWrapper only reads its marker.
object ParcelCodec {
    @JvmField
    val marker: ClassLoader? = ParcelCodec::class.java.classLoader
}
