/*
 * Shows a list of numbered topics with a title and image, and on a tap swaps that list for a
 * detail panel with the topic's title, German text and English text, each of which can be read
 * aloud. The back key moves between these two states: from the detail panel it returns to the list
 * and silences speech, and from the list it opens MainActivity2 and closes this screen. During
 * creation a banner ad and an interstitial ad are requested, and once the interstitial loads, a
 * one-minute timer later clears the adReady flag.
 */
package io.grammar.german.german_a1_custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Locale;

public class MainActivity3 extends AppCompatActivity {
    private TextView english_txt,
            german_txt,
            title,
            english_audio_txt,
            german_audio_txt,
            stop;

    private ArrayAdapter<String> adapter_for_german, adapter_for_english, adapter_for_title;
    private ListView topic_list;
    private ConstraintLayout detail_panel;
    /**
     * speeches reads German and speeches2 reads English; each engine gets its language in its own
     * onInit callback.
     */
    TextToSpeech speeches, speeches2;
    /**
     * Parallel arrays read from resources, so a list position picks the matching title and both
     * descriptions.
     */
    private String[] english_des, german_des, title_list;
    /**
     * Row labels shown in the list, matched by position with image_integer.
     */
    private String[] id_string = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16","17"};
    private String english_string, german_string;
    private AdView adView;
    private InterstitialAd interstitialAd;
    // 1 while a loaded interstitial is still considered fresh
    private int adReady = 0;
    /**
     * 0 while the topic list is shown and 1 while the detail panel is shown; set on an item tap
     * and cleared by the back key.
     */
    private int back_press = 0;

    /**
     * One drawable per list row, 17 entries like id_string.
     */
    int[] image_integer = {
            R.drawable.deutsch_a1_1,
            R.drawable.deutsch_a1_2,
            R.drawable.deutsch_a1_3,
            R.drawable.deutsch_a1_4,
            R.drawable.deutsch_a1_5,
            R.drawable.deutsch_a1_6,
            R.drawable.deutsch_a1_7,
            R.drawable.deutsch_a1_8,
               R.drawable.deutsch_a1_9,
               R.drawable.deutsch_a1_10,
               R.drawable.deutsch_a1_11,
               R.drawable.deutsch_a1_12,
               R.drawable.deutsch_a1_13,
               R.drawable.deutsch_a1_14,
               R.drawable.deutsch_a1_15,
               R.drawable.deutsch_a1_16,
               R.drawable.deutsch_a1_17,

    };

    private final String TAG = InterstitialAdActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        german_txt = findViewById(R.id.textView13);
        english_txt = findViewById(R.id.textView17);
        title = findViewById(R.id.textView23);
        detail_panel = findViewById(R.id.layss1);
        topic_list = findViewById(R.id.lists1);
        english_audio_txt = findViewById(R.id.textView11);
        german_audio_txt = findViewById(R.id.textView10);
        stop = findViewById(R.id.textView12);

        title_list = getResources().getStringArray(R.array.a1_title_list);
        english_des = getResources().getStringArray(R.array.a1_description_english);
        german_des = getResources().getStringArray(R.array.a1_description_german);

        // These adapters are only used for getItem lookups by position; the list itself is filled
        // by CustomAdapter.
        adapter_for_english = new ArrayAdapter<String>(this, R.layout.layout_for_a1, R.id.textView8, english_des);
        adapter_for_german = new ArrayAdapter<String>(this, R.layout.layout_for_a1, R.id.textView8, german_des);
        adapter_for_title = new ArrayAdapter<String>(this, R.layout.layout_for_a1, R.id.textView8, title_list);

        // For Facebook Ads

        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.facebook_banner);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Starts the interstitial request, whose result arrives later through the listener built
        // in interstitial_ads.
        interstitial_ads();
        //Voice

        speeches = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // The language is only set when the engine did not report an error; otherwise it
                // keeps its default language.
                if (i != TextToSpeech.ERROR) {
                    speeches.setLanguage(Locale.GERMAN);
                }
            }
        });

        german_audio_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both engines are stopped first because QUEUE_FLUSH only clears the queue of the
                // engine it is called on, so the other voice could still be talking.
                speeches.stop();
                speeches2.stop();
                speeches.speak("" + german_string, TextToSpeech.QUEUE_FLUSH, null);
                // The stop control stays visible after speech ends on its own; it is hidden only
                // by tapping it or by the back key.
                stop.setVisibility(View.VISIBLE);
            }
        });

        speeches2 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    speeches2.setLanguage(Locale.ENGLISH);
                }
            }
        });

        english_audio_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speeches.stop();
                speeches2.stop();
                speeches2.speak("" + english_string, TextToSpeech.QUEUE_FLUSH, null);
                stop.setVisibility(View.VISIBLE);
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speeches.stop();
                speeches2.stop();
                stop.setVisibility(View.GONE);
            }
        });

        // Rows come from CustomAdapter, so their count and content follow title_list, id_string
        // and image_integer.
        topic_list.setAdapter(new CustomAdapter());

        topic_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping the third row gives i = 2, so the panel shows title_list[2],
                // german_des[2] and english_des[2]; each description array needs at least as many
                // entries as title_list, or getItem throws for the later rows.
                detail_panel.setVisibility(View.VISIBLE);
                topic_list.setVisibility(View.GONE);
                back_press = 1;
                german_txt.setText(adapter_for_german.getItem(i));
                english_txt.setText(adapter_for_english.getItem(i));
                title.setText(adapter_for_title.getItem(i));

                // Kept in fields so the speak handlers read whichever topic was tapped last.
                german_string = adapter_for_german.getItem(i);
                english_string = adapter_for_english.getItem(i);
            }
        });

        // Tapping the German or English text does the same as its audio control.
        german_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speeches.stop();
                speeches2.stop();
                speeches.speak("" + german_string, TextToSpeech.QUEUE_FLUSH, null);
                stop.setVisibility(View.VISIBLE);
            }
        });

        english_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speeches.stop();
                speeches2.stop();
                speeches2.speak("" + english_string, TextToSpeech.QUEUE_FLUSH, null);
                stop.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // In the detail state, back only returns to the list and silences both engines instead of
        // leaving the screen.
        if (back_press == 1) {
            detail_panel.setVisibility(View.GONE);
            topic_list.setVisibility(View.VISIBLE);
            speeches.stop();
            speeches2.stop();
            stop.setVisibility(View.GONE);
            back_press = 0;
        } else {
            // From the list, back leaves this screen for MainActivity2.
            open_another_screen();
        }
    }

    @Override
    protected void onDestroy() {
        // Both speech engines hold a service connection until they are shut down.
        speeches.shutdown();
        speeches2.shutdown();
        super.onDestroy();
    }


    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows title_list alone, so a longer title array would run past
            // id_string and image_integer in getView.
            return title_list.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the recycled view that is passed in is
            // ignored.
            view = getLayoutInflater().inflate(R.layout.home_lays, null);
            TextView id, titles;
            ImageView image;

            id = view.findViewById(R.id.textView20);
            titles = view.findViewById(R.id.textView23);
            image = view.findViewById(R.id.imageView4);

            // id_string, title_list and image_integer are all indexed by the same position, so
            // title_list must not be longer than id_string (17 entries) or image_integer.
            id.setText(id_string[i]);
            titles.setText(title_list[i]);
            image.setImageResource(image_integer[i]);
            return view;
        }
    }


    // For Facebook Interstitial Ads

    public void interstitial_ads() {
        // Create the interstitial unit with a placement ID.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Set a listener to get notified on changes or when the user interact with the ad.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // A short toast with the text Loaded is shown on the screen whenever an
                // interstitial finishes loading.
                Toast.makeText(MainActivity3.this, "Loaded", Toast.LENGTH_SHORT).show();
                // The timer starts before the flag is set; both happen on the main thread, so the
                // flag is 1 well before the timer can finish.
                start_ad_timer();
                adReady = 1;

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading is asynchronous, and the listener above reports success or failure.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    // After 1 minute the loaded ad is no longer marked as ready

    public void start_ad_timer() {

        // Runs for 60000 ms with a 1000 ms tick, so onTick would fire about 60 times, but it does
        // nothing and only onFinish matters, one minute after onAdLoaded.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {

                Toast.makeText(MainActivity3.this, "Thanks For supporting ", Toast.LENGTH_SHORT).show();
                // Puts the flag back to 0 one minute after the load that started this timer.
                adReady = 0;
            }
        }.start();

    }



    public void open_another_screen() {

        // finish removes this activity, so backing out of MainActivity2 does not return to it.
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }

}
