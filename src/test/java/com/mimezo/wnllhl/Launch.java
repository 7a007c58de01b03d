package com.mimezo.wnllhl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): runs the app from its launcher intent, prints the texts on screen and writes a
 * screenshot, then taps each text of -Dtaps (comma separated) in order and prints the screen after each tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        AppDriver driver = AppDriver.launch();
        // Every screen is written to the same path, so only the last one is kept.
        String shot = System.getProperty("shot", "target/screen.png");
        show(driver, shot);
        String taps = System.getProperty("taps", "");
        // An empty -Dtaps would split to one empty text, so it is mapped to no taps.
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("== tap " + text);
            driver.tap(text);
            show(driver, shot);
        }
    }

    private static void show(AppDriver driver, String shot) throws Exception {
        System.out.println("== " + driver.current.getClass().getSimpleName() + ": " + AppDriver.texts());
        AppDriver.screenshot(shot);
        System.out.println("== screenshot " + shot);
    }
}
