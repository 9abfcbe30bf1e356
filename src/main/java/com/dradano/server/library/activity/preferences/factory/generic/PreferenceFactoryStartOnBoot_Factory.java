/*
 * Stateless Dagger factory: create() always returns the one shared factory, while each get()
 * builds a new PreferenceFactoryStartOnBoot.
 */
package com.dradano.server.library.activity.preferences.factory.generic;

import dagger.internal.Factory;

public final class PreferenceFactoryStartOnBoot_Factory implements Factory<PreferenceFactoryStartOnBoot> {
  private static final PreferenceFactoryStartOnBoot_Factory INSTANCE = new PreferenceFactoryStartOnBoot_Factory();

  @Override
  public PreferenceFactoryStartOnBoot get() {
    return new PreferenceFactoryStartOnBoot();
  }

  public static PreferenceFactoryStartOnBoot_Factory create() {
    return INSTANCE;
  }
}
