/*
 * Dagger factory that builds a new PreferenceFactoryGroupGeneric on each get(), with a
 * start-on-boot factory fetched from its provider at that call; create() wraps the provider in a
 * new factory.
 */
package com.dradano.server.library.activity.preferences.factory.generic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceFactoryGroupGeneric_Factory implements Factory<PreferenceFactoryGroupGeneric> {
  private final Provider<PreferenceFactoryStartOnBoot> startOnBootProvider;

  public PreferenceFactoryGroupGeneric_Factory(Provider<PreferenceFactoryStartOnBoot> startOnBootProvider) {
    this.startOnBootProvider = startOnBootProvider;
  }

  @Override
  public PreferenceFactoryGroupGeneric get() {
    return new PreferenceFactoryGroupGeneric(startOnBootProvider.get());
  }

  public static PreferenceFactoryGroupGeneric_Factory create(Provider<PreferenceFactoryStartOnBoot> startOnBootProvider) {
    return new PreferenceFactoryGroupGeneric_Factory(startOnBootProvider);
  }
}
