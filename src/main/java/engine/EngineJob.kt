/*
 * Carries the seven nullable parts an engine job is built from: four GlideExecutors, two
 * EngineJobListener values and a Pools.Pool; EngineJobListener declares no members.
 */
package engine

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.executor.GlideExecutor

// Stand-ins for Glide's package-private EngineJob constructor and EngineJobListener.
interface EngineJobListener

class EngineJob(
    val diskCacheExecutor: GlideExecutor?,
    val sourceExecutor: GlideExecutor?,
    val sourceUnlimitedExecutor: GlideExecutor?,
    val animationExecutor: GlideExecutor?,
    val engineJobListener: EngineJobListener?,
    val resourceListener: EngineJobListener?,
    val pool: Pools.Pool<*>?,
)
