/*
 * Describes one CGI setup: its title, named files, environment variables, and the handler binary,
 * MIME type and extension. It also looks up installed providers tagged with the CGI metadata key.
 */
package com.dradano.server.library.server.cgi

import android.content.Context

import com.dradano.server.library.service.Utils

import java.io.File

class Cgi(
    val title: String,
    val files: Map<String, CgiFile>,
    val environment: Map<String, String>,
    val handlerBinary: String,
    val handlerMimeType: String,
    val handlerExtension: String
) {

    class CgiFile {

        val file: File?
        val content: String?

        constructor(file: File) {
            this.file = file
            content = null
        }

        constructor(content: String?) {
            // A null argument becomes an empty string, so a content-based CgiFile always has
            // non-null content and a null file.
            this.content = content ?: ""
            file = null
        }

    }

    companion object {

        private const val PROVIDER_META_DATA = "com.dradano.server.library.external.cgi"

        fun getProviderAuthority(context: Context, application: String): String? {
            for (info in Utils.getProvidersWithMetadata(context, PROVIDER_META_DATA)) {
                // Returns the first matching provider's authority, or null if the package has no
                // tagged provider.
                if (info.applicationInfo.packageName == application) {
                    return info.authority
                }
            }
            return null
        }

        fun getApplicationsWithProvider(context: Context): Map<String, String> {
            return Utils.getApplicationsWithProviderMetadata(context, PROVIDER_META_DATA)
        }

    }

}
