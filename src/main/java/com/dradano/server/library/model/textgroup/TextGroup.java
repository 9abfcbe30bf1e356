package com.dradano.server.library.model.textgroup;

/**
 * A part of the About text: title and text are string resources.
 */
public class TextGroup {

    public final String name;
    public final int title;
    public final int text;

    public TextGroup(final String name, final int title, final int text) {
        this.name = name;
        this.title = title;
        this.text = text;
    }
}
