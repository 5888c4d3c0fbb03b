/*
 * Checks under Robolectric that the running application object is a BarPassApp and that the
 * launcher intent names LoginActivity by its full class name.
 */
package com.elrilin.barpassclub;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BarPassAppTest {

    @Test
    public void appStartsThroughBarPassAppAndItsLauncherResolves() {
        assertTrue(AppHost.app() instanceof BarPassApp);
        Intent launcher = AppHost.launcherIntent();
        // The class name is compared as a string, so moving or renaming LoginActivity breaks this
        // check.
        assertEquals("com.elrilin.barpassclub.activities.LoginActivity",
                launcher.getComponent().getClassName());
    }
}
