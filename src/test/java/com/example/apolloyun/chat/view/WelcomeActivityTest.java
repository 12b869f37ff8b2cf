/*
 * Drives the launch screen on Robolectric's paused main looper. With no saved user, it checks that
 * nothing starts before the 2-second delay, and that Login opens and the launch screen finishes
 * just after. Once a user is saved, the same delay must lead to Main. show prints each screen
 * reached and saves its picture, using collect to walk the view tree depth first. NATIVE graphics
 * mode is what lets root.draw paint real pixels into the bitmap.
 */
package com.example.apolloyun.chat.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.apolloyun.chat.AppTestCase;
import com.example.apolloyun.chat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: WelcomeActivity waits 2 s, then opens Login, or Main when a user is saved. Run alone
 * (see the README) it prints the texts of the screen it reaches and saves its picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void opensLoginThenMainOnceAUserIsSaved() throws Exception {
        Activity welcome = start(WelcomeActivity.class);
        // Idling 1900 ms and then 200 more brackets the delay: at 1.9 s nothing may have started,
        // and by 2.1 s Login must have.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull("nothing opens before 2 s", shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LoginActivity login = next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
        show(login, "login");

        // Saving an account before the second launch is the only change that turns it toward Main
        // instead of Login.
        saveUser(newAccount("secret1"));
        welcome = start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = next(welcome, MainActivity.class);
        assertNotNull(waitForText(main, "同讯"));
        show(main, "main");
    }

    /** Prints the screen's texts and saves a PNG of it under target/screenshots. */
    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ":" + texts);
        // The size comes from the decor view's current layout, so the screen must already be laid
        // out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        // The mkdirs result is ignored because the folder may already exist from an earlier run.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, which fails the test instead of leaving
            // a broken file unnoticed.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown drops text views that are hidden themselves or under a hidden parent, so only
        // what is on screen gets listed.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty field prints its placeholder; a
            // field with neither text nor hint appends null and prints as [null].
            texts.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append(']');
        }
        // Every group is descended into whatever its visibility; hidden views are filtered only by
        // the isShown check above.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
