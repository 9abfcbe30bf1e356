/*
 * Talks to the package server with plain HTTP GET requests. Both public methods go through open,
 * which joins the base URL and a path with one slash and rejects any response other than 200.
 * getPackages parses the response body into InstallPackage objects, while download hands the raw
 * stream to the caller.
 */
package com.dradano.server.library.server.api;

import com.dradano.server.library.model.InstallPackage;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the package server at the given base URL:
 * GET /packages lists its packages, GET /packages/name/version is a package's zip archive.
 */
public class DradanoService {

    private final String url;

    public DradanoService(final String url) {
        this.url = url;
    }

    public List<InstallPackage> getPackages() throws Exception {
        try (InputStream input = open("packages")) {
            // The body must be a JSON array; each element is turned back into text and parsed by
            // InstallPackage.fromJson, and the array order is kept.
            final JSONArray array = new JSONArray(IOUtils.toString(input, StandardCharsets.UTF_8));
            final List<InstallPackage> packages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                packages.add(InstallPackage.fromJson(array.get(i).toString()));
            }
            return packages;
        }
    }

    public InputStream download(final InstallPackage installPackage) throws IOException {
        // A package named blog at version 1.2 maps to <url>/packages/blog/1.2; the caller must
        // close the returned stream.
        return open("packages/" + installPackage.name + "/" + installPackage.version);
    }

    private InputStream open(final String path) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path).openConnection();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // Any other status, even a 2xx code such as 204, ends up here; the message names the
            // full URL and the code.
            throw new IOException(url + "/" + path + ": HTTP " + connection.getResponseCode());
        }
        return connection.getInputStream();
    }
}
