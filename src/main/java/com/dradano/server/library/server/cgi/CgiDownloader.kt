/*
 * Syncs the files of each enabled CGI application into local storage and builds Cgi objects from
 * them. download holds the CGI directory lock for the whole run. For each enabled package, get
 * asks that package's provider for an info JSON, and downloadInternal turns the JSON into a Cgi.
 * Inline content is kept as text, and other files are fetched by URI only when they are missing or
 * their hash differs. Files not listed are deleted, and the handler binary is marked executable.
 * Any failure releases the lock and aborts the whole download with the exception.
 */
package com.dradano.server.library.server.cgi

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import com.dradano.server.library.server.ServerPreferences
import com.dradano.server.library.service.Utils

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import org.apache.commons.io.FileUtils
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class CgiDownloader @Inject constructor(private val preferences: ServerPreferences) {

    @Throws(Exception::class)
    fun download(context: Context, cgiDirectory: CgiDirectory): Map<String, Cgi> {
        // A null enabled set yields an empty map, and the LinkedHashMap keeps the order in which
        // enabled packages are visited.
        val enabled = preferences.enabledCgi
        val contentResolver = context.contentResolver
        val directoryLock = cgiDirectory.lock()
        val result: MutableMap<String, Cgi> = LinkedHashMap()
        try {
            enabled?.forEach { application: String ->
                result[application] = downloadInternal(
                    contentResolver, application,
                    get(context, application), cgiDirectory
                )
            }
        } catch (exception: Throwable) {
            // The lock is released before rethrowing, otherwise a failed sync would leave the
            // directory lock held.
            directoryLock.release()
            throw exception
        }
        directoryLock.release()
        return result
    }

    /**
     * Returns every regular file under directory, at any depth, whose path is not named in paths.
     * For example, with paths ["a"] and files a and b/c, only b/c is returned.
     */
    private fun listUnusedPaths(paths: JSONArray, directory: File): Array<File> {
        val result = listFiles(directory, ArrayList())
        for (i in 0 until paths.length()) {
            result.remove(File(directory, paths.getString(i)))
        }
        return result.toTypedArray()
    }

    private fun resolveFile(directory: File, name: String): File {
        val file = File(directory, name)
        val basePath = directory.canonicalFile.path
        // Rejects names that escape the CGI directory, such as ../x, by comparing canonical paths.
        // The trailing separator also rejects the directory itself and any sibling whose name
        // merely starts with the same text.
        if (!file.canonicalFile.path.startsWith(basePath + File.separator)) {
            throw IOException("Invalid file name: $name")
        }
        return file
    }

    private fun listFiles(directory: File, result: MutableList<File>): MutableList<File> {
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                listFiles(file, result)
            } else if (file.isFile) {
                result.add(file)
            }
        }
        return result
    }

    private fun downloadInternal(
        contentResolver: ContentResolver,
        cgiName: String,
        value: JSONObject,
        cgiDirectory: CgiDirectory
    ): Cgi {
        val directory = cgiDirectory[cgiName]
        val files = LinkedHashMap<String, Cgi.CgiFile>()
        // Stays empty when there is no files object, so every existing file then counts as unused
        // and is deleted below.
        var list = JSONArray()
        if (value.has("files")) {
            val filesJson = value.getJSONObject("files")
            list = filesJson.names()
            for (i in 0 until list.length()) {
                val name = list.getString(i)
                val fileJson = filesJson.getJSONObject(name)
                // An entry with content takes precedence over uri: it is kept as text and nothing
                // is written to disk for it.
                files[name] = if (fileJson.has("content")) {
                    Cgi.CgiFile(fileJson.getString("content"))
                } else {
                    val file = resolveFile(directory, name)
                    val hash = fileJson.getString("hash")
                    // The download is skipped when a file with the expected hash already exists.
                    // The hash is checked again after copying to catch a wrong or incomplete copy.
                    if (!file.isFile || Utils.hash(file) != hash) {
                        val url = fileJson.getString("uri")
                        val inputStream = contentResolver.openInputStream(Uri.parse(url))
                            ?: throw IOException("Cannot open uri: $url")
                        FileUtils.copyInputStreamToFile(inputStream, file)
                        if (!file.isFile || Utils.hash(file) != hash) {
                            throw IOException("Download failed for file: $file")
                        }
                    }
                    Cgi.CgiFile(file)
                }
            }
        }
        // Runs after all files are synced, and a failed deletion aborts with an exception. Emptied
        // subdirectories are kept, since listFiles only collects regular files.
        for (unused in listUnusedPaths(list, directory)) {
            if (!unused.delete()) {
                throw Exception("Cannot delete file: $unused")
            }
        }
        val handlerJson = value.getJSONObject("handler")
        val environment = LinkedHashMap<String, String>()
        if (value.has("environment")) {
            val environmentJson = value.getJSONObject("environment")
            val environmentList = environmentJson.names()
            if (environmentList != null) {
                for (i in 0 until environmentList.length()) {
                    val name = environmentList.getString(i)
                    environment[name] = environmentJson.getString(name)
                }
            }
        }
        val result = Cgi(
            value.getString("title"),
            files,
            environment,
            handlerJson.getString("binary"),
            handlerJson.getString("mimeType"),
            handlerJson.getString("extension")
        )
        // The handler binary must be a listed entry backed by a disk file, so a binary given as
        // inline content has no file and fails here.
        val file = result.files[result.handlerBinary]?.file
        if (file == null || !file.isFile) {
            throw Exception("Binary not found")
        } else if (!file.setExecutable(true)) {
            throw Exception("Cannot set executable flag for $file")
        }
        return result
    }

    @Throws(Exception::class)
    private operator fun get(context: Context, application: String): JSONObject {
        val authority = Cgi.getProviderAuthority(context, application)
            ?: throw Exception("Authority not found for provider: $application")
        val cursor = context.contentResolver.query(
            Uri.parse("content://$authority/info"),
            null,
            null,
            null,
            null
        )
        if (cursor != null) {
            cursor.use { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    return JSONObject(cursor.getString(cursor.getColumnIndex("data")))
                }
            }
        }
        throw Exception("No data from APACHE_CGI provider, most probably - provider exception occurred")
    }


}
