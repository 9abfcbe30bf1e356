/*
 * Checks that Robolectric runs under PhpApplication, whose createComponent builds the PHP
 * component, and that launching MainActivity leaves a MainFragment in the container with its
 * presenter set and the start button shown.
 */
package com.dradano.server.library.activity.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dradano.server.library.R;
import com.dradano.server.php.application.PhpApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsMainScreenWithInjectedPresenter() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PhpApplication);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(fragment);
        assertNotNull(fragment.presenter);
        assertTrue(fragment.requireView().findViewById(R.id.button_start).isShown());
    }
}
