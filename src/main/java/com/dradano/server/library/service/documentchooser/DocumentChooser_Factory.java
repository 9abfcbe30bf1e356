/*
 * Stateless Dagger factory shared as one instance; get still builds a fresh DocumentChooser per
 * call, each with its own fragment and pending request.
 */
package com.dradano.server.library.service.documentchooser;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentChooser_Factory implements Factory<DocumentChooser> {
  private static final DocumentChooser_Factory INSTANCE = new DocumentChooser_Factory();

  @Override
  public DocumentChooser get() {
    return new DocumentChooser();
  }

  public static DocumentChooser_Factory create() {
    return INSTANCE;
  }
}
