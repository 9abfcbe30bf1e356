/*
 * Names a package and its version, and converts it to and from a JSON object with the keys name
 * and version. Malformed JSON or a missing key turns the JSONException into an
 * IllegalArgumentException. isNewerThan orders versions by their numeric parts.
 */
package com.dradano.server.library.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallPackage {

    public final String name;
    public final String version;

    public InstallPackage(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    /**
     * Reads what toJson wrote or an entry of the package server's list; null for null.
     */
    public static InstallPackage fromJson(final String json) {
        if (json == null) {
            return null;
        }
        try {
            final JSONObject object = new JSONObject(json);
            return new InstallPackage(object.getString("name"), object.getString("version"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("name", name).put("version", version).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getTitle(final Context context, final boolean withVersion) {
        return withVersion ? name + " " + version : name;
    }

    /**
     * Compares the versions number by number, so 8.10 is newer than 8.9.
     */
    public boolean isNewerThan(final InstallPackage other) {
        // Any run of non-digits splits the version, so "8.10-beta1" gives 8, 10 and 1. A missing
        // part counts as 0, so 1.2 equals 1.2.0, and equal versions return false.
        final String[] mine = version.split("\\D+");
        final String[] theirs = other.version.split("\\D+");
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            final int a = i < mine.length ? Integer.parseInt(mine[i]) : 0;
            final int b = i < theirs.length ? Integer.parseInt(theirs[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}
