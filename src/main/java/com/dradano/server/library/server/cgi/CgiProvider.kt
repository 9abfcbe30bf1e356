/*
 * Serves the current CGI to other apps as a content provider. query accepts only the /info path
 * and returns a cursor with one row and one data column. That column holds the JSON that
 * CgiDownloader parses: title, handler, environment and files. getCgi fetches the Cgi from the
 * application's server control, and the file validator uses the same lookup, so each request
 * reflects the current Cgi.
 */
package com.dradano.server.library.server.cgi

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.dradano.server.library.application.LibraryApplication
import com.dradano.server.library.service.PublicFileProvider
import com.dradano.server.library.service.Utils

import java.io.File

import org.json.JSONObject

// Only files belonging to the current CGI may be served
class CgiProvider : PublicFileProvider(object : PublicFileProvider.ValidatorFile {
    /**
     * A file passes only if it equals the file of some entry, and content-only entries have no
     * file, so they never match.
     */
    override fun isValidFile(context: Context?, file: File): Boolean {
        return getCgi(context).files.values.any { cgiFile: Cgi.CgiFile -> cgiFile.file != null && cgiFile.file == file }
    }
}) {

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       args: Array<String>?, sortOrder: String?): Cursor {
        if (uri.encodedPath != "/info") {
            throw IllegalArgumentException("Unsupported query uri: $uri")
        }
        val cursor = MatrixCursor(arrayOf("data"))
        // On failure the cursor is closed before rethrowing, and the cause is wrapped as an
        // IllegalArgumentException.
        try {
            cursor.addRow(arrayOf(createCgiJson()))
        } catch (exception: Throwable) {
            cursor.close()
            throw IllegalArgumentException(exception)
        }
        return cursor
    }

    private fun createCgiJson(): String {
        val cgi = getCgi(context)
        val result = JSONObject()
        return try {
            result.put("title", cgi.title)
            val handlerJson = JSONObject()
            handlerJson.put("binary", cgi.handlerBinary)
            handlerJson.put("mimeType", cgi.handlerMimeType)
            handlerJson.put("extension", cgi.handlerExtension)
            result.put("handler", handlerJson)
            val environmentJson = JSONObject()
            for (key in cgi.environment.keys) {
                environmentJson.put(key, cgi.environment[key])
            }
            result.put("environment", environmentJson)
            val filesJson = JSONObject()
            // Entries whose toJson gives null, such as a file no longer on disk, are left out of
            // files.
            for (key in cgi.files.keys) {
                val fileJson = cgi.files[key]?.toJson()
                if (fileJson != null) {
                    filesJson.put(key, fileJson)
                }
            }
            result.put("files", filesJson)
            result.toString()
        } catch (e: Throwable) {
            throw Exception("Could not create CGI info response")
        }
    }

    // Inline content yields a content key, and a file on disk yields uri, size and hash. Anything
    // else yields an empty object, which is returned as null.
    private fun Cgi.CgiFile.toJson(): JSONObject? {
        val result = JSONObject()
        if (content != null) {
            result.put("content", content)
        } else if (file != null) {
            if (file.isFile) {
                result.put("uri", createFileUri(file).toString())
                result.put("size", file.length())
                result.put("hash", Utils.hash(file))
            }
        }
        return if (result.length() > 0) result else null
    }

    companion object {

        @Throws(Exception::class)
        internal fun getCgi(context: Context?): Cgi {
            if (context != null) {
                val serverControl = (context.applicationContext as LibraryApplication)
                    .getComponent(10).serverControl
                if (serverControl is ServerControlCgi) {
                    return serverControl.cgi ?: throw Exception("CGI not available for this build")
                }
                throw Exception("CGI not available for this provider")
            }
            throw Exception("Provider context is empty")
        }

    }
}
