/*
 * Static wrappers around ContentInfo.Builder, usable only on API 31 and up; each !! throws
 * NullPointerException for a null ClipData or builder, while extras and link URI pass through as
 * given.
 */
package material

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.annotation.RequiresApi

// R8 outline of ContentInfoCompat's API 31 builder calls.
@RequiresApi(31)
object ApiHelper {
    @JvmStatic
    fun newContentBuilder(data: ClipData?, source: Int): ContentInfo.Builder = ContentInfo.Builder(data!!, source)

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder?, extras: Bundle?) {
        builder!!.setExtras(extras)
    }

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder?, uri: Uri?) {
        builder!!.setLinkUri(uri)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder?, flags: Int) {
        builder!!.setFlags(flags)
    }
}
