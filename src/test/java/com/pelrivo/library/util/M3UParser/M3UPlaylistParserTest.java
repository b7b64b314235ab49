/*
 * Fetches M3U playlists from StandInServer with M3UPlaylistParser and checks the entries it hands
 * to its listener. parse starts the fetch and then idles the main looper until the listener has
 * delivered a list. Both tests depend on the listener being called even when the playlist is
 * missing.
 */
package com.pelrivo.library.util.M3UParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class M3UPlaylistParserTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the class, before any test builds a URL from its base.
        StandInServer.ensureStarted();
    }

    /** Parses the playlist at the stand-in server's path and waits for the listener on the main thread. */
    private static ArrayList<String> parse(String path) throws InterruptedException {
        // The listener adds each parsed list here. The first addition ends the wait loop.
        final ArrayList<ArrayList<String>> result = new ArrayList<>();
        new M3UPlaylistParser(StandInServer.baseUrl() + path).parseM3UURL(result::add);
        // The wait is bounded at 10 seconds, and a parse that never reports fails the test instead
        // of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (result.isEmpty()) {
            if (System.currentTimeMillis() > end) fail("no parse result");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the first delivered list counts.
        return result.get(0);
    }

    @Test
    public void playlistGivesItsHttpEntriesInOrderWithoutCommentsBlanksOrRelativeEntries() throws Exception {
        String base = StandInServer.baseUrl();
        // The expected list holds only the two absolute http entries, in file order, both with the
        // server's base URL.
        assertEquals(Arrays.asList(base + "files/media/kurz.wav", base + "files/media/kurz.wav?teil=2"),
                parse("files/media/zwei_teile.m3u"));
    }

    @Test
    public void playlistThatIsNotThereGivesNoEntries() throws Exception {
        // A missing playlist still calls the listener, with an empty list; otherwise parse would
        // fail on its timeout.
        assertTrue(parse("files/media/fehlt.m3u").isEmpty());
    }
}
