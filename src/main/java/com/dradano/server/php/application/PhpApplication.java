/*
 * Supplies the PHP Dagger component to the shared base application, building it with this
 * application bound as the application instance.
 */
package com.dradano.server.php.application;

import com.dradano.server.library.application.LibraryApplication;
import com.dradano.server.library.application.LibraryApplicationComponent;

public class PhpApplication extends LibraryApplication {

    @Override
    protected LibraryApplicationComponent createComponent() {
        return DaggerPhpApplicationComponent.builder().application(this).build();
    }
}
