/*
 * Launches the app and paints its whole window into an ARGB bitmap saved as a PNG; it asserts
 * nothing and only leaves an image to look at.
 */
package com.pelralix.pontotruco;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app (README: mvn test -Dtest=StartApp) and saves a picture of its screen as
 * target/placar.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        View screen = Launcher.start().getWindow().getDecorView();
        // The decor view already has its size from setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/placar.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
