/*
 * Static helpers for files and installed packages: directory creation, the MD5 of a file, a
 * blocking file lock, and a lookup of content providers, and their apps, that declare a given
 * meta-data key.
 */
package com.dradano.server.library.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.Html;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileLock;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class Utils {

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static File createDirectory(File directory) throws IOException {
        // An existing directory passes; mkdirs also fails when the path exists as a plain file,
        // which ends in the exception.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory: " + directory);
        }
        return directory;
    }

    // MD5 as 32 lowercase hex digits
    public static String hash(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream input = new DigestInputStream(new FileInputStream(file), digest)) {
            // Reading through the DigestInputStream feeds every byte into the digest; the stream
            // closes before the digest is read.
            IOUtils.consume(input);
        }
        // BigInteger(1, ...) keeps the value positive and %032x pads it, so a digest whose first
        // byte is 0x0a still starts with 0a.
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    // Blocks until the exclusive lock is held
    public static FileLock lock(File file) throws IOException {
        createDirectory(file.getParentFile());
        // Mode rw creates the file when absent; the lock holds until the returned FileLock is
        // released or its channel closed, which is up to the caller.
        return new RandomAccessFile(file, "rw").getChannel().lock();
    }

    public static List<ProviderInfo> getProvidersWithMetadata(Context context, String metaName) {
        List<ProviderInfo> result = new ArrayList<>();
        for (PackageInfo packageInfo : context.getPackageManager()
                .getInstalledPackages(PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA)) {
            // Packages without providers give null here, and providers without meta-data a null
            // bundle, so both are checked.
            if (packageInfo.providers != null) {
                for (ProviderInfo info : packageInfo.providers) {
                    if (info.metaData != null && info.metaData.containsKey(metaName)) {
                        result.add(info);
                    }
                }
            }
        }
        return result;
    }

    // Package name to application label
    public static Map<String, String> getApplicationsWithProviderMetadata(Context context, String metaName) {
        PackageManager packageManager = context.getPackageManager();
        Map<String, String> result = new LinkedHashMap<>();
        for (ProviderInfo info : getProvidersWithMetadata(context, metaName)) {
            // A package with several matching providers keeps one entry at its first position,
            // since LinkedHashMap keeps insertion order when a key is put again.
            result.put(info.applicationInfo.packageName,
                    packageManager.getApplicationLabel(info.applicationInfo).toString());
        }
        return result;
    }
}
