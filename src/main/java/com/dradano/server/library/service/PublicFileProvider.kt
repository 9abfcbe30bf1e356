/*
 * Content provider that hands out read-only descriptors for files named by their absolute path,
 * after the validator given by a subclass approves each one. createFileUri turns a file into a
 * content URI under the authority kept from attachInfo, and openFile reads the path back out of
 * that URI. Insert, delete, update and type queries do nothing.
 */
package com.dradano.server.library.service

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.net.Uri
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileNotFoundException

/**
 * Serves files by their absolute path to other apps, read only, and only those the validator
 * accepts.
 */
abstract class PublicFileProvider(private val validator: ValidatorFile) : ContentProvider() {

    interface ValidatorFile {
        fun isValidFile(context: Context?, file: File): Boolean
    }

    private var authority: String? = null

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // Kept before super.attachInfo, which calls onCreate; createFileUri builds a URI with no
        // authority if called before this.
        authority = info?.authority
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean = true

    fun createFileUri(file: File): Uri {
        return Uri.Builder().scheme("content").authority(authority).path(file.absolutePath).build()
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(uri.path ?: "")
        // A failing validator must reach the other app as FileNotFoundException
        if (!runCatching { validator.isValidFile(context, file) }.getOrDefault(false)) {
            throw FileNotFoundException("File not available: $uri")
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

}
