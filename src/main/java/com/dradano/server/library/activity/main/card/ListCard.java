package com.dradano.server.library.activity.main.card;

/**
 * A card of the main screen, shown by its view.
 */
public abstract class ListCard {

    protected final ListCardView view;

    protected ListCard(final ListCardView view) {
        this.view = view;
    }

    public ListCardView getView() {
        return view;
    }
}
