/*
 * Factory for the argument-free PreferenceFactoryRouterScript: create() returns one shared,
 * stateless factory instance, yet each get() constructs a new product.
 */
package com.dradano.server.php.activity.preferences.factory;

import dagger.internal.Factory;

public final class PreferenceFactoryRouterScript_Factory implements Factory<PreferenceFactoryRouterScript> {
  private static final PreferenceFactoryRouterScript_Factory INSTANCE = new PreferenceFactoryRouterScript_Factory();

  @Override
  public PreferenceFactoryRouterScript get() {
    return new PreferenceFactoryRouterScript();
  }

  public static PreferenceFactoryRouterScript_Factory create() {
    return INSTANCE;
  }
}
