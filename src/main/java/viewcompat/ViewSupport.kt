package viewcompat

// Stand-in for ViewCompat's private view map, which ForwardingWrapper only reads.
object ViewSupport {
    @JvmField
    val viewMap = HashMap<Any?, Any?>()
}
