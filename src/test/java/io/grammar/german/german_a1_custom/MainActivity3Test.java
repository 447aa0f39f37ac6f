/*
 * Drives MainActivity3 under Robolectric, launched the way the launcher would launch it, and
 * checks its behaviour through the views and the two text-to-speech engines it exposes. Each test
 * starts with a fresh activity that the @Before method builds, which also caches the list, the
 * topic panel and the three string arrays that the assertions index by row position. Helpers tap a
 * row and mark an engine as initialised, because the shadow engine never calls its init listener
 * by itself. The ad tests rely on the SDK classes posting their callbacks to the main looper, so
 * they advance the looper clock.
 */
package io.grammar.german.german_a1_custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {
    /**
     * Kept so that a test can destroy the activity and reach its shutdown code.
     */
    private ActivityController<? extends Activity> controller;
    private MainActivity3 activity;
    private ListView list;
    private View panel;
    private String[] titles, german, english;

    @Before
    public void startFromTheLauncher() throws Exception {
        // The launcher entry is resolved from the package manager rather than named directly, so
        // the cast to MainActivity3 fails if the app's launcher activity ever changes; setup()
        // runs create, start, resume and visible.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(start, launch).setup();
        activity = (MainActivity3) controller.get();
        list = activity.findViewById(R.id.lists1);
        panel = activity.findViewById(R.id.layss1);
        titles = activity.getResources().getStringArray(R.array.a1_title_list);
        german = activity.getResources().getStringArray(R.array.a1_description_german);
        english = activity.getResources().getStringArray(R.array.a1_description_english);
    }

    private TextView text(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * Passes a null view and id 0; only the position reaches the list's item-click listener.
     */
    private void open(int position) {
        list.performItemClick(null, position, 0);
    }

    /**
     * Invokes the listener that the activity handed to the TextToSpeech constructor, as if the
     * engine had finished starting.
     */
    private ShadowTextToSpeech startedEngine(TextToSpeech engine) {
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine);
    }

    @Test
    public void listShowsSeventeenNumberedTopicsWithTheirPictures() {
        assertEquals(17, list.getAdapter().getCount());
        // Indexed by row / 16, so row 0 takes index 0 and row 16 takes index 1.
        int[] pictures = {R.drawable.deutsch_a1_1, R.drawable.deutsch_a1_17};
        for (int row : new int[] {0, 16}) {
            View view = list.getAdapter().getView(row, null, list);
            // Rows are numbered from one, so row 16 shows "17".
            assertEquals(String.valueOf(row + 1), text(view, R.id.textView20).getText().toString());
            assertEquals(titles[row], text(view, R.id.textView23).getText().toString());
            ImageView image = view.findViewById(R.id.imageView4);
            assertEquals(pictures[row / 16], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingARowShowsThatTopicInThePanel() {
        // The second row is opened straight after the first with no back press, so the panel must
        // overwrite the earlier topic's text.
        for (int row : new int[] {2, 16}) {
            open(row);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(titles[row], text(panel, R.id.textView23).getText().toString());
            assertEquals(german[row], text(panel, R.id.textView13).getText().toString());
            assertEquals(english[row], text(panel, R.id.textView17).getText().toString());
        }
    }

    @Test
    public void germanControlsReadGermanAndEnglishControlsReadEnglish() {
        // An ERROR init must leave the language unset, and only the later SUCCESS sets it.
        shadowOf(activity.speeches).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(shadowOf(activity.speeches).getCurrentLanguage());
        ShadowTextToSpeech germanVoice = startedEngine(activity.speeches);
        ShadowTextToSpeech englishVoice = startedEngine(activity.speeches2);
        assertEquals(Locale.GERMAN, germanVoice.getCurrentLanguage());
        assertEquals(Locale.ENGLISH, englishVoice.getCurrentLanguage());
        open(3);
        View stop = activity.findViewById(R.id.textView12);

        // The two German controls each speak once, so the engine records the same text twice;
        // playing German also stops the English engine.
        activity.findViewById(R.id.textView10).performClick();
        activity.findViewById(R.id.textView13).performClick();
        assertEquals(Arrays.asList(german[3], german[3]), germanVoice.getSpokenTextList());
        assertTrue(englishVoice.isStopped());
        assertEquals(View.VISIBLE, stop.getVisibility());

        // The stop control is hidden by hand, so seeing it again proves that English playback
        // shows it.
        stop.setVisibility(View.GONE);
        activity.findViewById(R.id.textView11).performClick();
        activity.findViewById(R.id.textView17).performClick();
        assertEquals(Arrays.asList(english[3], english[3]), englishVoice.getSpokenTextList());
        assertTrue(germanVoice.isStopped());
        assertEquals(View.VISIBLE, stop.getVisibility());
    }

    @Test
    public void stopSilencesBothVoicesAndHidesItself() {
        ShadowTextToSpeech germanVoice = startedEngine(activity.speeches);
        open(0);
        activity.findViewById(R.id.textView10).performClick();
        // It is not stopped before the click, so the later true can only come from the stop
        // control.
        assertFalse(germanVoice.isStopped());
        activity.findViewById(R.id.textView12).performClick();
        assertTrue(germanVoice.isStopped());
        assertTrue(shadowOf(activity.speeches2).isStopped());
        assertEquals(View.GONE, activity.findViewById(R.id.textView12).getVisibility());
    }

    @Test
    public void backFromATopicShowsTheListAndSilencesBothVoices() {
        ShadowTextToSpeech englishVoice = startedEngine(activity.speeches2);
        open(1);
        activity.findViewById(R.id.textView11).performClick();
        // While a topic is open, back returns to the list and does not finish the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textView12).getVisibility());
        assertTrue(englishVoice.isStopped());
        assertTrue(shadowOf(activity.speeches).isStopped());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFromTheListOpensMainActivity2AndShutsDownBothVoices() {
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Destroying the activity is what triggers the shutdown of both engines; finishing alone
        // does not run it.
        controller.destroy();
        assertTrue(shadowOf(activity.speeches).isShutdown());
        assertTrue(shadowOf(activity.speeches2).isShutdown());
    }

    @Test
    public void bannerAdIsPutInItsContainer() {
        ViewGroup banner = activity.findViewById(R.id.facebook_banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void loadedInterstitialIsReadyForOneMinute() throws Exception {
        // Running the looper delivers the onAdLoaded that the interstitial posted during loading,
        // which shows the "Loaded" toast and sets the flag to 1. After 59 seconds the flag is
        // still 1, and one more second reaches 60, where a delayed task shows a second toast and
        // resets the flag to 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(1, adReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Thanks For supporting ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adReady());
    }

    /**
     * Reflection is used because the field is private; getInt requires the field to be an int.
     */
    private int adReady() throws Exception {
        java.lang.reflect.Field field = MainActivity3.class.getDeclaredField("adReady");
        field.setAccessible(true);
        return field.getInt(activity);
    }
}
