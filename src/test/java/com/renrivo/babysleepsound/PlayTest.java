/*
 * Runs the play screen in Robolectric from the launcher and checks its behaviour by tapping its
 * real views: group tabs, sound buttons, the second-layer buttons, pause, the volume bar and the
 * menu popup. Each test gets a fresh activity from Start.launch, then reads results back from view
 * backgrounds and visibilities, the private fields mediaPlayer and mediaPlayerSes (through their
 * Robolectric shadows), the default shared preferences, the "InterstitialAd" log tag and the
 * chooser intents the activity starts. Phone calls are simulated through the shadow
 * TelephonyManager, which reaches the listener play registered.
 */
package com.renrivo.babysleepsound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STOPPED;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

/** The jobs of the play screen, run from the launcher by taps on the real views. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Store address that the share text must end with and that the rate intent must open.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.renrivo.babysleepsound";

    /** Each sound button, with the tab of its group and the sound it plays. */
    private static final int[][] SOUNDS = {
            {R.id.tab_doga, R.id.btn1, R.raw.rain}, {R.id.tab_doga, R.id.btn2, R.raw.forest},
            {R.id.tab_doga, R.id.btn3, R.raw.wind}, {R.id.tab_doga, R.id.btn4, R.raw.ocean},
            {R.id.tab_doga, R.id.btn5, R.raw.creek}, {R.id.tab_doga, R.id.btn6, R.raw.fire},
            {R.id.tab_doga, R.id.btn7, R.raw.night}, {R.id.tab_doga, R.id.btn8, R.raw.bird},
            {R.id.tab_doga, R.id.btn9, R.raw.heart_beat},
            {R.id.tab_ulasim, R.id.ulsm_btn1, R.raw.car}, {R.id.tab_ulasim, R.id.ulsm_btn2, R.raw.bus},
            {R.id.tab_ulasim, R.id.ulsm_btn3, R.raw.train}, {R.id.tab_ulasim, R.id.ulsm_btn4, R.raw.airplane},
            {R.id.tab_ev, R.id.ev_btn1, R.raw.washing_machine}, {R.id.tab_ev, R.id.ev_btn2, R.raw.vacuum_cleaner},
            {R.id.tab_ev, R.id.ev_btn3, R.raw.clock}, {R.id.tab_ev, R.id.ev_btn4, R.raw.hair_dryer},
            {R.id.tab_ev, R.id.ev_btn5, R.raw.fan}, {R.id.tab_ev, R.id.ev_btn6, R.raw.shower},
            {R.id.tab_ev, R.id.ev_btn7, R.raw.radio}, {R.id.tab_ev, R.id.ev_btn8, R.raw.cat_purring},
            {R.id.tab_bgurultu, R.id.wn_btn1, R.raw.white_noise}, {R.id.tab_bgurultu, R.id.wn_btn2, R.raw.pink_noise},
            {R.id.tab_bgurultu, R.id.wn_btn3, R.raw.brown_noise},
            {R.id.tab_ninni, R.id.ninni_btn1, R.raw.lullaby_1}, {R.id.tab_ninni, R.id.ninni_btn2, R.raw.lullaby_2},
            {R.id.tab_ninni, R.id.ninni_btn3, R.raw.lullaby_3}, {R.id.tab_ninni, R.id.ninni_btn4, R.raw.lullaby_4},
            {R.id.tab_ninni, R.id.ninni_btn5, R.raw.melody5}, {R.id.tab_ninni, R.id.ninni_btn6, R.raw.melody6},
            {R.id.tab_ninni, R.id.ninni_btn7, R.raw.melody7}, {R.id.tab_ninni, R.id.ninni_btn8, R.raw.melody8},
    };

    /**
     * The screen under test; it is replaced by two tests, one with a screen built by hand and one
     * with a second launch.
     */
    private play activity;

    /**
     * Each test starts from a new launch, so no player, tab or ad state carries over from an
     * earlier test.
     */
    @Before
    public void launch() throws Exception {
        activity = (play) Start.launch();
    }

    /**
     * performClick runs the view's click listener as a user tap would; for a tab this is the
     * bottom bar's listener, which reports the selection or reselection to play.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Gives the drawable resource the background was loaded from, so tests compare it with
     * R.drawable ids rather than with drawable objects.
     */
    private int background(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Only valid for views whose background is a plain ColorDrawable; any other background fails
     * with a ClassCastException.
     */
    private int color(int viewId) {
        return ((ColorDrawable) activity.findViewById(viewId).getBackground()).getColor();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Reads play's private field by name on each call, so a player that play has replaced is
     * always the current one; renaming the field in play makes this throw NoSuchFieldException.
     */
    private MediaPlayer player(String field) throws Exception {
        Field f = play.class.getDeclaredField(field);
        f.setAccessible(true);
        return (MediaPlayer) f.get(activity);
    }

    private ShadowMediaPlayer.State state(String field) throws Exception {
        return shadowOf(player(field)).getState();
    }

    /**
     * The expected source is play's resource URI with the raw id as a number, e.g. for R.raw.rain
     * the package URI followed by rain's integer id; a playing layer must also be started and
     * looping.
     */
    private void assertPlays(String field, int sound) throws Exception {
        MediaPlayer player = player(field);
        assertEquals(DataSource.toDataSource("android.resource://com.renrivo.babysleepsound/" + sound),
                shadowOf(player).getDataSource());
        assertEquals(STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
    }

    /**
     * The store that play's saved keys such as cSes_key and play_key are read back from.
     */
    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Setting the call state on the shadow notifies the registered phone-state listeners at once,
     * so play reacts before the next line runs.
     */
    private void call(int state) {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
    }

    @Test
    public void startsFromTheLauncherWithTheNatureGroup() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, visibility(R.id.ll_doga));
        assertEquals(View.GONE, visibility(R.id.ll_ulasim));
        assertEquals(R.drawable.nature_bg, background(R.id.title_image));
        assertEquals(activity.getColor(R.color.clrNature), color(R.id.ll_parent));
        assertEquals(activity.getColor(R.color.BclrNature), color(R.id.ll_panel));
        assertEquals(View.INVISIBLE, visibility(R.id.ll_panel));
    }

    @Test
    public void eachTabShowsOnlyItsGroupWithItsImageAndColours() {
        // Row layout: tab, its group layout, title image, parent colour, panel colour. Nature
        // comes last so that, with transport selected before it, its tap is a real change and not
        // a reselect of the starting tab.
        int[][] tabs = {
                {R.id.tab_ulasim, R.id.ll_ulasim, R.drawable.bg_ulasim, R.color.clrTranspor, R.color.BclrTranspor},
                {R.id.tab_ev, R.id.ll_ev, R.drawable.bg_household, R.color.clrHaushold, R.color.BclrHaushold},
                {R.id.tab_bgurultu, R.id.ll_wnoise, R.drawable.bg_bgurultu, R.color.clrwNoise, R.color.BclrwNoise},
                {R.id.tab_ninni, R.id.ll_ninni, R.drawable.bg_ninni, R.color.clrNinni, R.color.BclrNinni},
                {R.id.tab_doga, R.id.ll_doga, R.drawable.nature_bg, R.color.clrNature, R.color.BclrNature},
        };
        for (int[] tab : tabs) {
            tap(tab[0]);
            for (int[] other : tabs) {
                // Rows are compared by identity, so exactly the tapped tab's group is visible and
                // every other group is GONE.
                assertEquals(other == tab ? View.VISIBLE : View.GONE, visibility(other[1]));
            }
            assertEquals(tab[2], background(R.id.title_image));
            assertEquals(activity.getColor(tab[3]), color(R.id.ll_parent));
            assertEquals(activity.getColor(tab[4]), color(R.id.ll_panel));
        }
    }

    @Test
    public void everySoundButtonPlaysItsSoundAndSwitchingLeavesOnlyItOn() throws Exception {
        // Holds the main player of the previous sound, which must be released (END) once play
        // swaps in a new one for the next sound.
        MediaPlayer previous = null;
        for (int[] sound : SOUNDS) {
            // Selects the sound's group first, as a user would; for consecutive sounds in one
            // group this tap is a reselect.
            tap(sound[0]);
            tap(sound[1]);
            assertPlays("mediaPlayer", sound[2]);
            if (previous != null) {
                assertEquals(END, shadowOf(previous).getState());
            }
            previous = player("mediaPlayer");
            // Across all SOUNDS rows, only the button just tapped may show btn_true.
            for (int[] other : SOUNDS) {
                assertEquals(other == sound ? R.drawable.btn_true : R.drawable.btn_false, background(other[1]));
            }
            assertEquals(View.VISIBLE, visibility(R.id.ll_panel));
        }
        // ninni_btn8 is the last sound played, so this second tap turns the playing sound off: its
        // player stops but is not released, and the panel hides.
        tap(R.id.ninni_btn8);
        assertEquals(STOPPED, state("mediaPlayer"));
        assertEquals(R.drawable.btn_false, background(R.id.ninni_btn8));
        assertEquals(View.INVISIBLE, visibility(R.id.ll_panel));
    }

    @Test
    public void secondLayerMixesOverTheMainSoundWithOneButtonOn() throws Exception {
        // Rain is started first so each layer check also proves the main sound keeps playing
        // underneath.
        tap(R.id.btn1);
        int[][] layers = {
                {R.id.ses1, R.raw.shh_shh, R.drawable.btn_red},
                {R.id.ses2, R.raw.shh_shh_shh, R.drawable.btn_green},
                {R.id.ses3, R.raw.shh_shh_shh_shh_shh, R.drawable.btn_blue},
        };
        for (int[] layer : layers) {
            // Read before the tap; for the first layer this is whatever player play holds at
            // start, so its state is not checked.
            MediaPlayer previous = player("mediaPlayerSes");
            tap(layer[0]);
            assertPlays("mediaPlayerSes", layer[1]);
            assertPlays("mediaPlayer", R.raw.rain);
            if (layer != layers[0]) {
                assertEquals(END, shadowOf(previous).getState());
            }
            for (int[] other : layers) {
                // The chosen layer button takes its own colour (red, green, blue) while the other
                // two return to sbtn_false.
                assertEquals(other == layer ? layer[2] : R.drawable.sbtn_false, background(other[0]));
            }
        }
        tap(R.id.ses3);
        assertEquals(STOPPED, state("mediaPlayerSes"));
        assertEquals(R.drawable.sbtn_false, background(R.id.ses3));
    }

    @Test
    public void panelHidesOnlyWhenBothLayersAreOff() {
        // Both orders are covered: main on, second on, main off keeps the panel; then second on,
        // main on, second off keeps it again; it hides only after the last layer goes off.
        tap(R.id.btn1);
        tap(R.id.ses1);
        tap(R.id.btn1);
        assertEquals(View.VISIBLE, visibility(R.id.ll_panel));
        tap(R.id.ses1);
        assertEquals(View.INVISIBLE, visibility(R.id.ll_panel));

        tap(R.id.ses2);
        tap(R.id.btn3);
        tap(R.id.ses2);
        assertEquals(View.VISIBLE, visibility(R.id.ll_panel));
        tap(R.id.btn3);
        assertEquals(View.INVISIBLE, visibility(R.id.ll_panel));
    }

    @Test
    public void pauseButtonPausesAndResumesBothLayers() throws Exception {
        tap(R.id.btn1);
        tap(R.id.ses1);
        // One pause tap pauses both layers and swaps the icon to play; a second tap resumes both
        // and restores the pause icon.
        tap(R.id.bt_pause);
        assertEquals(PAUSED, state("mediaPlayer"));
        assertEquals(PAUSED, state("mediaPlayerSes"));
        assertEquals(R.drawable.ic_play_normal, background(R.id.bt_pause));
        tap(R.id.bt_pause);
        assertEquals(STARTED, state("mediaPlayer"));
        assertEquals(STARTED, state("mediaPlayerSes"));
        assertEquals(R.drawable.ic_pause_normal, background(R.id.bt_pause));

        // A layer turned off stays stopped through a pause and resume.
        tap(R.id.btn1);
        // With the main layer already off, pause and resume must not restart it.
        tap(R.id.bt_pause);
        tap(R.id.bt_pause);
        assertEquals(STOPPED, state("mediaPlayer"));
        assertEquals(STARTED, state("mediaPlayerSes"));
    }

    @Test
    public void pickingAnotherSoundWhilePausedResumesTheOtherLayer() throws Exception {
        tap(R.id.btn1);
        tap(R.id.ses1);
        tap(R.id.bt_pause);
        // Picking a new main sound while paused plays it and also resumes the paused second layer,
        // and the icon returns to pause; the next block checks the same the other way round.
        tap(R.id.btn3);
        assertPlays("mediaPlayer", R.raw.wind);
        assertEquals(STARTED, state("mediaPlayerSes"));
        assertEquals(R.drawable.ic_pause_normal, background(R.id.bt_pause));

        tap(R.id.bt_pause);
        tap(R.id.ses2);
        assertPlays("mediaPlayerSes", R.raw.shh_shh_shh);
        assertEquals(STARTED, state("mediaPlayer"));
        assertEquals(R.drawable.ic_pause_normal, background(R.id.bt_pause));

        // A layer turned off while paused stays stopped when the other layer's sound changes.
        tap(R.id.bt_pause);
        // Pause, turn the second layer off, then pick a main sound: the second layer must stay
        // stopped. The lines after mirror this with the main layer off and a new second sound.
        tap(R.id.ses2);
        tap(R.id.btn1);
        assertEquals(STOPPED, state("mediaPlayerSes"));
        tap(R.id.bt_pause);
        tap(R.id.btn1);
        tap(R.id.ses3);
        assertEquals(STOPPED, state("mediaPlayer"));
    }

    @Test
    public void volumeBarSetsTheVolumeOfTheLayersThatPlay() throws Exception {
        SeekBar volumeBar = activity.findViewById(R.id.volumeBar);
        // Taken before any sound plays, so the second layer's untouched volume is known; progress
        // 50 must give the main layer 0.5 while the idle second layer keeps this value.
        float idleVolume = shadowOf(player("mediaPlayerSes")).getLeftVolume();
        tap(R.id.btn1);
        volumeBar.setProgress(50);
        assertEquals(0.5f, shadowOf(player("mediaPlayer")).getLeftVolume(), 0);
        assertEquals(idleVolume, shadowOf(player("mediaPlayerSes")).getLeftVolume(), 0);
        tap(R.id.ses1);
        // Progress 35 maps to 0.35 on both channels of both layers once both play.
        volumeBar.setProgress(35);
        for (String layer : new String[] {"mediaPlayer", "mediaPlayerSes"}) {
            assertEquals(0.35f, shadowOf(player(layer)).getLeftVolume(), 0);
            assertEquals(0.35f, shadowOf(player(layer)).getRightVolume(), 0);
        }
    }

    @Test
    public void aCallPausesThePlayersAndIdleResumesThem() throws Exception {
        tap(R.id.btn1);
        tap(R.id.ses1);
        // Ringing pauses both layers, idle resumes them, and off-hook pauses like ringing.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(PAUSED, state("mediaPlayer"));
        assertEquals(PAUSED, state("mediaPlayerSes"));
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(STARTED, state("mediaPlayer"));
        assertEquals(STARTED, state("mediaPlayerSes"));
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(PAUSED, state("mediaPlayer"));
    }

    @Test
    public void aSoundTheUserPausedStaysPausedAfterACall() throws Exception {
        tap(R.id.btn1);
        // A user pause taken before the call survives ringing then idle, and the icon still offers
        // play.
        tap(R.id.bt_pause);
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(PAUSED, state("mediaPlayer"));
        assertEquals(R.drawable.ic_play_normal, background(R.id.bt_pause));

        // Paused or turned off by the user during a call, a sound stays so when the call ends.
        tap(R.id.ses1);
        tap(R.id.bt_pause);
        // Here both layers start the call paused by the user; the pause tap and the second-layer
        // tap during the call must decide what idle restores: main stays paused, second stays
        // stopped.
        call(TelephonyManager.CALL_STATE_RINGING);
        tap(R.id.bt_pause);
        tap(R.id.ses1);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(PAUSED, state("mediaPlayer"));
        assertEquals(STOPPED, state("mediaPlayerSes"));
    }

    @Test
    public void closingTheScreenReleasesThePlayersAndStopsListeningForCalls() throws Exception {
        // Built by hand instead of through Start.launch so the test can drive the lifecycle;
        // assigning it to activity makes tap and player act on this screen.
        ActivityController<play> screen = Robolectric.buildActivity(play.class).setup();
        activity = screen.get();
        tap(R.id.btn1);
        tap(R.id.ses1);
        // Kept before destruction so their shadows can still be checked afterwards.
        MediaPlayer main = player("mediaPlayer"), second = player("mediaPlayerSes");
        // After destroy both players must be released (END), and play's phone listener must have
        // been removed, which the shadow reports as LISTEN_NONE.
        screen.pause().stop().destroy();
        assertEquals(END, shadowOf(main).getState());
        assertEquals(END, shadowOf(second).getState());
        assertEquals(PhoneStateListener.LISTEN_NONE,
                shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getEventFlags());
    }

    @Test
    public void everyTapSavesTheStateAndANewStartBeginsWithBothLayersOff() throws Exception {
        tap(R.id.btn1);
        tap(R.id.ses1);
        tap(R.id.bt_pause);
        // State is saved at the taps themselves, with no lifecycle step: rain is stored as "rain",
        // the first second-layer sound as "shh_1", and one pause tap sets both pause flags.
        SharedPreferences saved = preferences();
        assertEquals("rain", saved.getString("cSes_key", null));
        assertEquals("shh_1", saved.getString("cSesSes_key", null));
        assertTrue(saved.getBoolean("play_key", false));
        assertTrue(saved.getBoolean("playses_key", false));
        assertTrue(saved.getBoolean("pause_key", false));
        assertTrue(saved.getBoolean("pauseses_key", false));

        // A new start plays nothing, so the first taps pause, then start the saved sounds.
        activity = (play) Start.launch();
        tap(R.id.bt_pause);
        assertEquals(R.drawable.ic_play_normal, background(R.id.bt_pause));
        tap(R.id.btn1);
        tap(R.id.ses1);
        assertPlays("mediaPlayer", R.raw.rain);
        assertPlays("mediaPlayerSes", R.raw.shh_shh);
        assertEquals(R.drawable.btn_true, background(R.id.btn1));
        // Starting the saved sound again keeps play_key true.
        assertTrue(saved.getBoolean("play_key", false));
    }

    @Test
    public void turningOffSomeSoundsShowsTheInterstitialAndLoadsTheNext() {
        // The banner text shows play loaded the banner ad during start.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // Turning off one of these sounds shows one interstitial; the ad reports closing at once,
        // and play then loads the next one, so each on/off pair adds one "shown" log followed by a
        // "loaded" log. The count is cumulative, so the i-th pair must bring it to i+1.
        int[] adSounds = {R.id.btn2, R.id.btn6, R.id.ulsm_btn2, R.id.ev_btn3, R.id.ev_btn8,
                R.id.ninni_btn1, R.id.ninni_btn4, R.id.ninni_btn7};
        for (int i = 0; i < adSounds.length; i++) {
            tap(adSounds[i]);
            tap(adSounds[i]);
            assertEquals(i + 1, ShadowLog.getLogsForTag("InterstitialAd").stream()
                    .filter(log -> log.msg.startsWith("shown")).count());
            assertTrue(lastInterstitialLog().startsWith("loaded"));
        }
        // rain is not in the list, so turning it off shows nothing and the last log stays a load.
        tap(R.id.btn1);
        tap(R.id.btn1);
        assertTrue(lastInterstitialLog().startsWith("loaded"));
    }

    /**
     * Assumes at least one "InterstitialAd" log exists; with none, get(-1) throws.
     */
    private String lastInterstitialLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAd");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void menuSharesMailsRatesAndCloses() {
        // The fab opens the popup; its buttons are looked up in the dialog, which has its own view
        // with id fab, distinct from the screen's.
        tap(R.id.fab);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        popup.findViewById(R.id.fab).performClick();
        // Share offers plain text: the intro string, a blank line, then the store link.
        Intent share = chooser(R.string.uygulamayipaylas);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.tanitim) + "\n\n" + STORE_LINK,
                share.getStringExtra(Intent.EXTRA_TEXT));

        popup.findViewById(R.id.fabi).performClick();
        // Mail fills the recipient, the app name as subject and the developer text as body.
        Intent mail = chooser(R.string.mailsend);
        assertArrayEquals(new String[] {"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.gelistirici), mail.getStringExtra(Intent.EXTRA_TEXT));

        popup.findViewById(R.id.fabs).performClick();
        // Rate opens the store link with ACTION_VIEW.
        Intent rate = chooser(R.string.puanverr);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(STORE_LINK), rate.getData());

        // Exit dismisses the popup, and a new fab tap shows one again.
        popup.findViewById(R.id.fabexit).performClick();
        assertFalse(popup.isShowing());
        tap(R.id.fab);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The chooser that the last tap started, checked for its title; returns the intent it offers. */
    private Intent chooser(int title) {
        // Taking the next started activity removes it from the shadow's queue, so successive calls
        // check the choosers in the order they were started; with none started, the next line
        // fails with a NullPointerException.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
