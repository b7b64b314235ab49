/*
 * Builds an ATInternetHelper from the application, whose manifest meta-data configure its tracker.
 * It sends one screen impression and one player impression, then reads the hits the tracker
 * recorded to check the names, chapter, site, custom variable and play values derived from that
 * configuration.
 */
package com.pelrivo.library.util;

import static org.junit.Assert.assertEquals;

import com.atinternet.tracker.Tracker;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest's atinternet.* meta-data configure the tracker, so screens and videos are sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ATInternetHelperTest {

  @Test
  public void manifestConfiguresScreenAndVideoHits() {
    // The sent-hits list is read statically and may already hold hits from earlier tests. Counting
    // from before keeps the indexes below relative to this test's two hits.
    int before = Tracker.getSentHits().size();
    ATInternetHelper helper = new ATInternetHelper(RuntimeEnvironment.getApplication());
    helper.sendImpression("Rezepte", "Rezept", "Kuchen", "Apfelkuchen", "", null);
    helper.sendPlayerImpression(true, "Folge 12", "4711", "1800");

    List<Map<String, Object>> hits = Tracker.getSentHits();
    assertEquals(before + 2, hits.size());
    Map<String, Object> screen = hits.get(before);
    // The expected name is the second argument, "Rezept", with "_App" appended.
    assertEquals("Rezept_App", screen.get("name"));
    // The first argument appears behind the prefix "KaffeeOderTee::".
    assertEquals("KaffeeOderTee::Rezepte", screen.get("chapter1"));
    assertEquals(100001, screen.get("site"));
    // Custom variable 1 carries the fourth argument, "Apfelkuchen", with the prefix "kot_".
    assertEquals("kot_Apfelkuchen", ((Map<?, ?>) screen.get("customVars")).get(1));
    Map<String, Object> play = hits.get(before + 1);
    assertEquals("play", play.get("type"));
    assertEquals(5, play.get("duration"));
    assertEquals(7, play.get("level2"));
  }
}
