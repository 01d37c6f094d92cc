package widget

// Stand-ins for a page-change callback and for Glide's EngineJobFactory fields, as ForwardingWrapper
// uses them.
interface PageListener {
    fun onScrollStateChanged(state: Int)

    fun onPageSelected(position: Int)

    fun onPageScrolled(position: Int, positionOffset: Float)
}

class SlotHolder(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
)
