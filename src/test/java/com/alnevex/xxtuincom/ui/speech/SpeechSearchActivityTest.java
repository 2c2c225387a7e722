package com.alnevex.xxtuincom.ui.speech;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.sharePreference.HistoryPreference;
import com.alnevex.xxtuincom.ui.login.CityServerRule;
import com.alnevex.xxtuincom.ui.search.SearchActivity;
import com.alnevex.xxtuincom.ui.search.SearchActivityTest;
import com.alnevex.xxtuincom.widget.ConditionRecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice search from the search screen's microphone: what the recognizer hears is searched for.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechSearchActivityTest {
    @Rule
    public CityServerRule server = new CityServerRule();

    @After
    public void stopSpeaking() {
        System.clearProperty("speech.text");
    }

    @Test
    public void theSpokenNameIsSearched() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HistoryPreference.getInstance().clearHistory().apply();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra(SearchActivity.SEARCH_TYPE, 4);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        search.findViewById(R.id.voice_button).performClick();
        SpeechSearchActivity speech = (SpeechSearchActivity) CityServerRule.next(search);

        // Nothing said: the screen asks again.
        speech.findViewById(R.id.voice_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请重新输入", ((TextView) speech.findViewById(R.id.tip_text)).getText().toString());

        System.setProperty("speech.text", "广州东站");
        speech.findViewById(R.id.voice_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent heard = shadowOf(speech).getNextStartedActivity();
        assertEquals("广州东站", heard.getStringExtra(SearchActivity.VOICE_TEXT));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, heard).setup().get();
        assertEquals("广州东站", ((EditText) again.findViewById(R.id.search_edit)).getText().toString());
        RecyclerView list = ((ConditionRecyclerView) again.findViewById(R.id.recycler_view)).getmRecycler();
        waitFor(() -> SearchActivityTest.names(list).contains("广州东站汽车客运站"));
        assertEquals("广州东站", SearchActivityTest.names(list).get(0));
    }
}
