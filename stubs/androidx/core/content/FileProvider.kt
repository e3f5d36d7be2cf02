// Stand-in for AndroidX Core's FileProvider: serves the app's own files as content:// URIs
// (content://<authority>/<root name>/<path under the root>), with the roots read from the
// provider's android.support.FILE_PROVIDER_PATHS meta-data (external-files-path elements with
// name and path attributes).
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * The library's FileProvider refuses a provider that is exported or does not grant URI permissions
 * when it is attached; this stub checks neither.
 */
open class FileProvider : ContentProvider() {
    override fun onCreate() = true

    /** One row with the file's DISPLAY_NAME; other requested columns are null. */
    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor {
        val file = fileFor(uri)
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME)
        return MatrixCursor(columns, 1).apply {
            // Only DISPLAY_NAME gets a value here. The library also fills SIZE, defaults the
            // projection to both and drops unknown columns, where this stub gives null.
            addRow(columns.map { if (it == OpenableColumns.DISPLAY_NAME) file.name else null })
        }
    }

    override fun getType(uri: Uri): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileFor(uri).extension.lowercase())
            ?: "application/octet-stream"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        if (fileFor(uri).delete()) 1 else 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("No external inserts")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("No external updates")

    private fun fileFor(uri: Uri): File {
        val segments = uri.pathSegments
        val root = roots(requireContext(), uri.authority!!)[segments.firstOrNull()]
            ?: throw IllegalArgumentException("Unable to find configured root for $uri")
        val file = File(root, segments.drop(1).joinToString("/")).canonicalFile
        if (!file.path.startsWith(root.path + File.separator)) throw SecurityException("Resolved path jumped beyond configured root")
        return file
    }

    companion object {
        /** The content:// URI under the configured root (longest match) that holds the file. */
        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val path = file.canonicalPath
            val (name, root) = roots(context, authority).entries
                .filter { path.startsWith(it.value.path + File.separator) }
                .maxByOrNull { it.value.path.length }
                ?: throw IllegalArgumentException("Failed to find configured root that contains $path")
            return Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(name) + "/" + Uri.encode(path.substring(root.path.length + 1), "/"))
                .build()
        }

        private fun roots(context: Context, authority: String): Map<String, File> {
            val pm = context.packageManager
            val parser = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                ?.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")
                ?: throw IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data for $authority")
            val roots = HashMap<String, File>()
            parser.use {
                while (it.next() != XmlPullParser.END_DOCUMENT) {
                    if (it.eventType != XmlPullParser.START_TAG) continue
                    // Only external-files-path roots are read; the library also accepts
                    // files-path, cache-path, external-path and similar elements.
                    if (it.name != "external-files-path") continue
                    val base = context.getExternalFilesDir(null)
                    roots[it.getAttributeValue(null, "name")] = File(base, it.getAttributeValue(null, "path") ?: "").canonicalFile
                }
            }
            return roots
        }
    }
}
