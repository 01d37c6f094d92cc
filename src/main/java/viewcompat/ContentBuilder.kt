/*
 * A builder that takes extras, a link URI and flags through setters and yields a ContentInfoCompat
 * from build.
 */
package viewcompat

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

// Stand-in for ContentInfoCompat's package-private BuilderCompat interface.
interface ContentBuilder {
    fun build(): ContentInfoCompat

    fun setExtras(bundle: Bundle?)

    fun setLinkUri(uri: Uri?)

    fun setFlags(flags: Int)
}
