package com.dradano.server.php.application;

import dagger.Module;

/**
 * PHP-specific bindings; everything PHP needs is bound by constructor injection.
 */
@Module
public class PhpApplicationModule {
}
