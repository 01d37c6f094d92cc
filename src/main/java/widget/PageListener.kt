package widget

// Stand-ins for a page-change callback and for Glide's EngineJobFactory fields, as ForwardingWrapper
// uses them.
interface PageListener {
    fun onScrollStateChanged(state: Int)

    fun onPageSelected(position: Int)

    fun onPageScrolled(position: Int, positionOffset: Float)
}

class EngineJobFactory(
    @JvmField val diskCacheExecutor: Any?,
    @JvmField val sourceExecutor: Any?,
    @JvmField val sourceUnlimitedExecutor: Any?,
    @JvmField val animationExecutor: Any?,
    @JvmField val engineJobListener: Any?,
    @JvmField val resourceListener: Any?,
    @JvmField val pool: Any?,
)
