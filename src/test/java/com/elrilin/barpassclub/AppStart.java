package com.elrilin.barpassclub;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The app's start (not a test: Surefire's pattern leaves it out; the README's start command runs
 * it). Starts the app as Android would under Robolectric: the manifest's providers, BarPassApp,
 * then the launcher activity and the screens it opens; prints what each window shows and writes a
 * PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend replacement starts before the providers and the launcher, so the first
        // screens can already reach it.
        backend.BackendServer.start();
        AppHost.startProviders();
        Activity activity = AppHost.launch(AppHost.launcherIntent());
        Activity next;
        // follow returns null once the current screen has started nothing else; the loop stops on
        // the last screen the launcher chain opened.
        while ((next = AppHost.follow(activity)) != null) {
            activity = next;
        }
        System.out.println("Screen: " + activity.getClass().getName());
        List<View> windows = AppHost.windows();
        for (int i = 0; i < windows.size(); i++) {
            // Window 0 goes to target/screen.png, and later windows to target/screen-window1.png,
            // screen-window2.png and so on.
            File png = new File("target/screen" + (i == 0 ? "" : "-window" + i) + ".png");
            AppHost.png(windows.get(i), png);
            System.out.println("---- window " + i + " (" + png + ")");
            System.out.print(AppHost.texts(windows.get(i)));
        }
    }
}
