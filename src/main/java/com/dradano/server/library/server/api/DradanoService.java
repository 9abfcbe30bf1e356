package com.dradano.server.library.server.api;

import com.dradano.server.library.model.InstallPackage;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the package server at the given base URL:
 * GET /packages lists its packages, GET /packages/name/version is a package's archive.
 */
public class DradanoService {

    public interface Progress {
        /**
         * @param total the archive's size; -1 when the server does not tell it
         */
        void onProgress(long bytes, long total);
    }

    private final String url;

    public DradanoService(final String url) {
        this.url = url;
    }

    public List<InstallPackage> getPackages() throws IOException {
        final HttpURLConnection connection = open("packages");
        try (InputStream input = connection.getInputStream()) {
            final JSONArray array = new JSONArray(IOUtils.toString(input, StandardCharsets.UTF_8));
            final List<InstallPackage> packages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                packages.add(InstallPackage.fromJson(array.get(i).toString()));
            }
            return packages;
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Writes the package's archive into the file.
     */
    public void download(final InstallPackage installPackage, final File file, final Progress progress) throws IOException {
        final HttpURLConnection connection = open("packages/" + installPackage.name + "/" + installPackage.version);
        final long total = connection.getContentLengthLong();
        final byte[] buffer = new byte[65536];
        long bytes = 0;
        int read;
        try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
            while ((read = input.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
                bytes += read;
                progress.onProgress(bytes, total);
            }
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(final String path) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException(url + "/" + path + ": HTTP " + connection.getResponseCode());
        }
        return connection;
    }
}
