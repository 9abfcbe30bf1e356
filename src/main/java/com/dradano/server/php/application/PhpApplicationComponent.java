/*
 * Wires the PHP app's singleton Dagger graph from its own module, its data module and the shared
 * library module, and reuses the library component's contract and builder.
 */
package com.dradano.server.php.application;

import com.dradano.server.library.application.LibraryApplicationComponent;
import com.dradano.server.library.application.LibraryApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {PhpApplicationModule.class, PhpApplicationDataModule.class, LibraryApplicationModule.class})
@Singleton
public interface PhpApplicationComponent extends LibraryApplicationComponent {

	@Component.Builder
	interface Builder extends LibraryApplicationComponent.Builder {
		/**
		 * Narrows the inherited build() return type so callers get this component without a cast.
		 */
		@Override
		PhpApplicationComponent build();
	}

}
