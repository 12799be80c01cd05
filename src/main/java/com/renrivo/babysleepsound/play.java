/*
 * Loops one main sound and one second-layer sound at the same time, each in its own MediaPlayer,
 * and lets the user toggle, swap, pause and set the volume of both. Tab selection on the bottom
 * bar swaps which group of main buttons is visible. Each main button and each of the three
 * second-layer buttons toggles or replaces the sound on its layer, and every sound button and the
 * pause button writes the current state to shared preferences through saveCalanSes. The pause
 * button, the volume bar and a phone-call listener all act on the same two player fields and the
 * same play, pause and call flags, so a change to one handler's flag updates must stay consistent
 * with the others. init must run before any listener is attached, because the handlers use the
 * view fields it fills, and the screen also shows banner and interstitial ads and a popup with
 * share, mail, rate and close actions.
 */
package com.renrivo.babysleepsound;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

/**
 * Holds all player, flag and view state in fields, so the anonymous listeners registered in
 * onCreate read and change it directly. Inside those listeners plain this is the listener, so they
 * pass play.this wherever a Context is needed.
 */
public class play extends AppCompatActivity {

    /**
     * Read only through its change listener, which turns its progress into a player volume by
     * dividing by 100.
     */
    private SeekBar volumeBar;
    private TextView title_text;
    /**
     * The pause branch of its own handler sets the play icon and the resume branch sets the pause
     * icon; a main-sound or second-layer switch resets it to the pause icon.
     */
    private Button bt_pause;
    private ImageView title_image;
    /**
     * Main-layer player. Every sound change swaps in a new instance: the old one is stopped if it
     * is still playing or paused, then released, and a new one is created from the chosen raw
     * resource.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Second-layer player, driven by ses1 to ses3 with the same replace-on-change pattern as
     * mediaPlayer.
     */
    private MediaPlayer mediaPlayerSes;
    /**
     * Both kept as fields so that onDestroy can unregister the very listener instance that
     * callStateListener registered.
     */
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * isPlay/isPlaySes mean a sound is chosen on that layer. isPause/isPauseSes mean the pause
     * button has halted it. ongoingCall/ongoingCallSes are set only by the call listener and cleared
     * by it or the pause button, so that after a call it resumes only what the call paused.
     */
    private boolean ongoingCall = false, ongoingCallSes = false,  isPlay = false,  isPlaySes = false,isPause=false, isPauseSes=false;
    /**
     * Sound buttons: btn1 to btn9 and the ulsm_, ev_, wn_ and ninni_ buttons drive the main layer,
     * and ses1 to ses3 drive the second layer. Their backgrounds show the selection: btn_true for
     * the chosen main sound, btn_false otherwise, and a colored drawable or sbtn_false on the
     * second layer.
     */
    private ImageView btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,ses1,ses2,ses3,ulsm_btn1,ulsm_btn2,ulsm_btn3,ulsm_btn4,ev_btn1,ev_btn2,ev_btn3,ev_btn4,ev_btn5,ev_btn6,ev_btn7,ev_btn8,wn_btn1,wn_btn2,wn_btn3,ninni_btn1,ninni_btn2,ninni_btn3,ninni_btn4,ninni_btn5,ninni_btn6,ninni_btn7,ninni_btn8;
    /**
     * Name of the current sound on each layer, compared with equals() to tell a toggle-off from a
     * switch. A toggle-off leaves the name in place, so only the isPlay flags say whether a layer
     * is on; the isPlay check always comes first, so a leftover name is never compared.
     */
    private String calanSes,calanSesSes;
    /**
     * ll_parent and ll_panel take the selected tab's colors. ll_panel is made visible whenever a
     * sound starts and invisible when a toggle-off leaves neither layer on. The other five are the
     * per-tab button groups that ll_gizle hides.
     */
    private LinearLayout ll_parent, ll_panel,ll_doga,ll_ulasim,ll_ev,ll_wnoise,ll_ninni;
    /**
     * Default shared preferences, assigned in onCreate before any tap can reach saveCalanSes.
     */
    private SharedPreferences preferences;
    /**
     * Shown by eight main buttons, and only when one of them turns its own sound off. The listener
     * set in onCreate requests a new ad each time one is closed.
     */
    private InterstitialAd mInterstitialAd;//addBased
    /**
     * Banner view from the layout, loaded once per onCreate.
     */
    private AdView mAdView;//adMod
    /**
     * Created once in onCreate and reused; ShowPopup sets its content and wires its buttons again
     * on every open.
     */
    Dialog myDialog;//fabadd


    /**
     * Builds the screen in a fixed order: layout, hidden action bar, view lookup in init, ads,
     * call listener, bottom bar, the two players, preferences, then the volume, pause and
     * sound-button listeners and finally the popup button. The players and preferences are set
     * before onCreate returns, so no tap handler running later on the main thread finds them
     * unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, whose findViewById calls search this layout.
        setContentView(R.layout.play);
        getSupportActionBar().hide();
        // Fills every view field that the listeners below use; attaching a listener to a field
        // that is still null would throw.
        init();




        // The interstitial is requested once here, before any button can call show(), and the
        // listener below requests another after each close, so a new ad is loading for the next
        // toggle-off that shows one.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // onAdClosed is the point where a shown ad is replaced: each close builds a fresh default
        // request and loads it into the same InterstitialAd object.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });

        //addmod
        mAdView = findViewById(R.id.adView);
        // A default request with no extra targeting; the banner loads once here and is not
        // reloaded by any handler in this class.
        AdRequest adRequestm = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestm);


        // Registers the call listener before the two players below are created; its handler checks
        // each player for null and acts on the players and flags as they are when each call event
        // arrives.
        callStateListener();

        BottomBar bottomBar = findViewById(R.id.bottomBar);

        // Switching tabs changes only what is shown and the colors; both players and all flags
        // stay as they were, so a sound from a hidden group keeps playing and its button keeps
        // btn_true.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {


                // Tab ids are matched by an if-else chain; an id that matches none of the five
                // branches changes nothing on the screen.
                if (tabId == R.id.tab_doga) {
                    // ll_gizle runs first in every branch; without it the group of the previously
                    // selected tab would stay visible next to this one.
                    ll_gizle();
                    ll_doga.setVisibility(View.VISIBLE);
                    title_image.setBackgroundResource(R.drawable.nature_bg);
                    // Each tab pairs a clr color for ll_parent with a Bclr color for ll_panel; the
                    // four other branches follow the same pairing with their own resources and
                    // header drawable.
                    ll_parent.setBackgroundColor(getResources().getColor(R.color.clrNature));
                    ll_panel.setBackgroundColor(getResources().getColor(R.color.BclrNature));

                } else if (tabId == R.id.tab_ulasim) {
                    ll_gizle();
                    title_image.setBackgroundResource(R.drawable.bg_ulasim);
                    ll_ulasim.setVisibility(View.VISIBLE);
                    ll_parent.setBackgroundColor(getResources().getColor(R.color.clrTranspor));
                    ll_panel.setBackgroundColor(getResources().getColor(R.color.BclrTranspor));

                } else if (tabId == R.id.tab_ev) {
                    ll_gizle();
                    title_image.setBackgroundResource(R.drawable.bg_household);
                    ll_ev.setVisibility(View.VISIBLE);
                    ll_parent.setBackgroundColor(getResources().getColor(R.color.clrHaushold));
                    ll_panel.setBackgroundColor(getResources().getColor(R.color.BclrHaushold));
                }else if (tabId == R.id.tab_bgurultu) {
                    ll_gizle();
                    title_image.setBackgroundResource(R.drawable.bg_bgurultu);
                    ll_wnoise.setVisibility(View.VISIBLE);
                    ll_parent.setBackgroundColor(getResources().getColor(R.color.clrwNoise));
                    ll_panel.setBackgroundColor(getResources().getColor(R.color.BclrwNoise));

                }else if (tabId == R.id.tab_ninni) {
                    ll_gizle();
                    title_image.setBackgroundResource(R.drawable.bg_ninni);
                    ll_ninni.setVisibility(View.VISIBLE);
                    ll_parent.setBackgroundColor(getResources().getColor(R.color.clrNinni));
                    ll_panel.setBackgroundColor(getResources().getColor(R.color.BclrNinni));
                }


            }
        });

        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {

            }
        });



        // Each field must hold a player before the first tap, because the off branch of every
        // sound button calls release() on the current player without a null check, and onDestroy
        // releases both fields.
        mediaPlayer = MediaPlayer.create(this, R.raw.bos);
        mediaPlayerSes = MediaPlayer.create(this, R.raw.bos);
        // The saved keys are read back here. The play and pause flags are not: the players above
        // hold no chosen sound, so both layers start off and a tap on any button starts its sound.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // getString returns the given default whenever the key is absent, as it is before the
        // first save.
        calanSes=preferences.getString("cSes_key","yok");
        calanSesSes=preferences.getString("cSesSes_key","yok");



        // The listener reads the play flags on every change, so the bar reaches exactly the layers
        // that are on at that moment.
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The float literal keeps the division from truncating: progress 35 gives 0.35f
                // for both channels, while integer division by 100 would give 0 for every progress
                // below 100.
                float volumeNum = progress / 100f;
                // A layer whose flag is off is skipped, so a player stopped by a toggle-off is
                // never given a volume.
                if(isPlay)
                {   mediaPlayer.setVolume(volumeNum, volumeNum); }
                if(isPlaySes)
                {   mediaPlayerSes.setVolume(volumeNum, volumeNum); }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Works as a toggle keyed on both pause flags: it resumes only when both are set and
        // pauses in every other combination, including one set and one clear. Example: after a
        // pause, a main-sound switch clears isPause but leaves isPauseSes set, so the next tap
        // takes the pause branch and pauses both layers again.
        bt_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPause && isPauseSes)
                {
                    if(isPause || isPauseSes)
                    {
                        // The icon returns to pause and both flags clear before either player
                        // starts, so saveCalanSes below stores the resumed state.
                        bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        isPause=false; isPauseSes=false;
                        // Each layer restarts only if it still has a chosen sound; a layer turned
                        // off while paused stays silent, because its player was stopped and its
                        // flag is false.
                        if(isPlaySes){mediaPlayerSes.start();} if(isPlay){mediaPlayer.start();}
                        saveCalanSes();
                    }
                }
                else
                {
                    bt_pause.setBackgroundResource(R.drawable.ic_play_normal);
                    // Both flags are set even for a layer that is off, so the next tap finds both
                    // set and takes the resume branch.
                    isPause=true; isPauseSes=true;
                    // pause() is called only on a layer that holds a chosen sound, since a stopped
                    // or unstarted player can't pause. Clearing the call marks keeps the end of a
                    // call from resuming what the user paused.
                    if(isPlaySes){mediaPlayerSes.pause();} if(isPlay){mediaPlayer.pause();}
                    ongoingCall=false; ongoingCallSes=false;
                    saveCalanSes();
                }

            }
        });

        // Three cases, chosen by isPlaySes and calanSesSes: the same sound while on turns the
        // layer off; a different sound while on replaces the player; any tap while off starts this
        // sound. Example: with shh_2 playing, a tap here stops and releases that player, colors
        // only ses1 and starts shh_shh looping.
        ses1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPlaySes)
                {
                    // The turned-off player is only stopped. The off branch releases it on the
                    // next tap of any second-layer button, and otherwise onDestroy releases it.
                    if(calanSesSes.equals("shh_1"))
                    {
                        isPlaySes=false;
                        saveCalanSes();
                        ses1.setBackgroundResource(R.drawable.sbtn_false);
                        // isPlaySes is already false here, so the panel hides only when the main
                        // layer is off as well.
                        if(isPlay==false){ll_panel.setVisibility(View.INVISIBLE);}
                        mediaPlayerSes.stop();

                    }
                    else
                    {  mediaPlayerSes.stop();
                        // The old player is stopped and released before the field is overwritten,
                        // so its native resources are freed and no unreachable player is left
                        // holding them.
                        mediaPlayerSes.release();

                        // All three second-layer backgrounds are set, since the sound being
                        // replaced may belong to either of the other two buttons.
                        ses1.setBackgroundResource(R.drawable.btn_red);
                        ses2.setBackgroundResource(R.drawable.sbtn_false);
                        ses3.setBackgroundResource(R.drawable.sbtn_false);
                        isPlaySes=true;
                        calanSesSes="shh_1";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayerSes = MediaPlayer.create(play.this, R.raw.shh_shh);
                        mediaPlayerSes.seekTo(0);
                        mediaPlayerSes.start();
                        // Looping is turned on right after start(), so shh_shh repeats until a
                        // toggle-off, a switch or a pause halts it.
                        mediaPlayerSes.setLooping(true);
                        // Picking a new second-layer sound while the main layer is paused also
                        // resumes the main layer, unless it was turned off. The pause icon and flag
                        // are updated to match.
                        if(isPause==true)
                        { if(isPlay==true){mediaPlayer.start();} isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);}

                        // Saved after the isPause update, so the stored flag matches the resumed
                        // main layer.
                        saveCalanSes();
                    }
                }
                else
                {
                    // The previous player, stopped by a toggle-off or the initial R.raw.bos one, is
                    // released before the new one is created.
                    ses1.setBackgroundResource(R.drawable.btn_red);
                    // Only ses1 is recolored; the button that was last on was reset to sbtn_false
                    // by its own toggle-off. This branch leaves isPause, isPauseSes and the pause
                    // icon as they were.
                    isPlaySes=true;
                    calanSesSes="shh_1";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayerSes.release();
                    mediaPlayerSes = MediaPlayer.create(play.this, R.raw.shh_shh);
                    mediaPlayerSes.seekTo(0);
                    mediaPlayerSes.start();
                    mediaPlayerSes.setLooping(true);
                    saveCalanSes();
                }

            }
        });
        // ses2 takes the same three cases as ses1, keyed on shh_2, playing the shh_shh_shh
        // resource and marked with btn_green.
        ses2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPlaySes)
                {
                    if(calanSesSes.equals("shh_2"))
                    {
                        isPlaySes=false;
                        saveCalanSes();
                        ses2.setBackgroundResource(R.drawable.sbtn_false);
                        if(isPlay==false){ll_panel.setVisibility(View.INVISIBLE);}
                        // A toggle-off does not change the pause flags, so a second layer that was
                        // paused and then turned off here still leaves isPauseSes set for the
                        // pause button to read.
                        mediaPlayerSes.stop();

                    }
                    else
                    {  mediaPlayerSes.stop();
                        mediaPlayerSes.release();

                        ses1.setBackgroundResource(R.drawable.sbtn_false);
                        ses2.setBackgroundResource(R.drawable.btn_green);
                        ses3.setBackgroundResource(R.drawable.sbtn_false);
                        isPlaySes=true;
                        calanSesSes="shh_2";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayerSes = MediaPlayer.create(play.this, R.raw.shh_shh_shh);
                        mediaPlayerSes.seekTo(0);
                        mediaPlayerSes.start();
                        mediaPlayerSes.setLooping(true);
                        // Worked case: both layers paused, shh_1 chosen, ses2 tapped. The new
                        // player plays, mediaPlayer restarts if isPlay is true, isPause becomes
                        // false and isPauseSes stays true, so the next pause tap takes the pause
                        // branch and pauses both.
                        if(isPause==true)
                        { if(isPlay==true){mediaPlayer.start();} isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);}
                        saveCalanSes();
                    }
                }
                else
                {
                    ses2.setBackgroundResource(R.drawable.btn_green);
                    isPlaySes=true;
                    calanSesSes="shh_2";
                    ll_panel.setVisibility(View.VISIBLE);
                    // The stopped or initial player is released before the field is reassigned; a
                    // stopped MediaPlayer needs prepare() before it can play again, and this code
                    // creates a new player instead.
                    mediaPlayerSes.release();
                    mediaPlayerSes = MediaPlayer.create(play.this, R.raw.shh_shh_shh);
                    mediaPlayerSes.seekTo(0);
                    mediaPlayerSes.start();
                    mediaPlayerSes.setLooping(true);
                    saveCalanSes();
                }

            }
        });
        // ses3 takes the same three cases, keyed on shh_3, playing the shh_shh_shh_shh_shh
        // resource and marked with btn_blue.
        ses3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPlaySes)
                {
                    if(calanSesSes.equals("shh_3"))
                    {
                        isPlaySes=false;
                        saveCalanSes();
                        ses3.setBackgroundResource(R.drawable.sbtn_false);
                        if(isPlay==false){ll_panel.setVisibility(View.INVISIBLE);}
                        mediaPlayerSes.stop();

                    }
                    else
                    {  mediaPlayerSes.stop();
                        mediaPlayerSes.release();

                        ses1.setBackgroundResource(R.drawable.sbtn_false);
                        ses2.setBackgroundResource(R.drawable.sbtn_false);
                        ses3.setBackgroundResource(R.drawable.btn_blue);
                        isPlaySes=true;
                        calanSesSes="shh_3";
                        ll_panel.setVisibility(View.VISIBLE);
                        // The new player is created only after the old one is released, so at most
                        // one second-layer player exists at a time.
                        mediaPlayerSes = MediaPlayer.create(play.this, R.raw.shh_shh_shh_shh_shh);
                        mediaPlayerSes.seekTo(0);
                        mediaPlayerSes.start();
                        mediaPlayerSes.setLooping(true);
                        if(isPause==true)
                        { if(isPlay==true){mediaPlayer.start();} isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);}
                        saveCalanSes();
                    }
                }
                else
                {
                    ses3.setBackgroundResource(R.drawable.btn_blue);
                    isPlaySes=true;
                    calanSesSes="shh_3";
                    ll_panel.setVisibility(View.VISIBLE);
                    // If the second layer was paused and then turned off, isPauseSes is still set
                    // when this starts shh_3, and the pause icon is not touched here.
                    mediaPlayerSes.release();
                    mediaPlayerSes = MediaPlayer.create(play.this, R.raw.shh_shh_shh_shh_shh);
                    mediaPlayerSes.seekTo(0);
                    mediaPlayerSes.start();
                    mediaPlayerSes.setLooping(true);
                    saveCalanSes();
                }

            }
        });

        // Main-layer toggle for rain. It has the same three cases as the second-layer buttons, but
        // marks itself with btn_true and, on a switch, clears all 32 main buttons through
        // BtnGizle, since the sound it replaces may belong to any tab group.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(isPlay)
                {
                    // The string stored in calanSes must equal the one compared here; if the two
                    // ever differed, a second tap on this button would take the switch branch and
                    // restart rain instead of turning it off.
                    if(calanSes.equals("rain"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn1.setBackgroundResource(R.drawable.btn_false);
                        // isPlay is already false at this point, so the panel hides exactly when
                        // neither layer is left on.
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        // BtnGizle runs before this button is marked, and that order leaves btn1
                        // as the one main button with btn_true.
                        BtnGizle();
                        btn1.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="rain";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.rain);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        // A switch starts the new sound at once, so isPause is cleared and the
                        // icon set to pause even if the main layer had been paused.
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        // A paused second layer restarts too, unless it was turned off. Its
                        // isPauseSes flag is left as it is.
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    // When the main layer is off, the current player was stopped by the toggle-off
                    // branch or is the initial R.raw.bos one; it is released before the new one.
                    btn1.setBackgroundResource(R.drawable.btn_true);
                    // This branch leaves isPause, isPauseSes and the pause icon as they were, and
                    // does not touch the second layer.
                    isPlay=true;
                    calanSes="rain";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.rain);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();


                }
            }
        });

        // Forest toggle with the rain button's three cases. It is one of the eight main buttons
        // whose toggle-off also shows the interstitial ad.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("forest"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn2.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        // show() is reached only in the toggle-off branch, so switching to forest
                        // or starting it from off never shows the ad.
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn2.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="forest";
                        ll_panel.setVisibility(View.VISIBLE);
                        // Trace: rain playing, tap here. calanSes is rain, not forest, so the rain
                        // player is stopped and released, all main backgrounds are cleared, btn2
                        // is marked and forest starts looping.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.forest);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn2.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="forest";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.forest);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Wind toggle. A second tap while wind is on stops the player but keeps it in the field;
        // the next tap on any main button then takes the off branch, which releases it and creates
        // a fresh one.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("wind"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn3.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn3.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="wind";
                        ll_panel.setVisibility(View.VISIBLE);
                        // R.raw.wind is created only after the old player has been released, so at
                        // most one main-layer player exists at once.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.wind);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn3.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="wind";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.wind);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Ocean toggle with the same branches as rain. calanSes keeps ocean after a toggle-off,
        // but the isPlay check comes first and routes the next tap to the off branch, so that name
        // is not compared again until a sound is on.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("ocean"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn4.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn4.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="ocean";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.ocean);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        // Trace with both layers paused: tapping ocean to replace another sound
                        // starts ocean, clears isPause, and restarts mediaPlayerSes because
                        // isPauseSes and isPlaySes are both true; isPauseSes itself stays set.
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn4.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="ocean";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.ocean);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Creek toggle. Its sound name must stay unique among the 32 main buttons: two buttons
        // sharing one name would each treat the other's sound as their own and turn it off instead
        // of switching.
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("creek"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn5.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn5.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="creek";
                        ll_panel.setVisibility(View.VISIBLE);
                        // MediaPlayer.create returns a player that is already prepared from the
                        // raw resource, so start() can follow without a separate prepare call.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.creek);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn5.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="creek";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.creek);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Fire toggle; like forest, its toggle-off shows the interstitial after stopping the
        // sound.
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("fire"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn6.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        // The ad is shown after stop(), so the fire sound is already silent when
                        // the ad appears; the close listener from onCreate then requests the next
                        // one.
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn6.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="fire";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.fire);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        // setLooping(true) follows start() directly, so the fire loop repeats
                        // until a toggle, a switch, the pause button or a call halts it.
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn6.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="fire";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.fire);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Night toggle with the three standard cases; none of its branches shows an ad.
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("night"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn7.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        // After this stop, the pause button skips the main layer in both of its
                        // branches because isPlay is false, so the stopped player is never paused
                        // or restarted.
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn7.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="night";
                        ll_panel.setVisibility(View.VISIBLE);
                        // Night chosen while another main sound is paused replaces that sound and
                        // plays at once, because the switch branch stops and releases the paused
                        // player too.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.night);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn7.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="night";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.night);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Bird toggle with the rain button's structure. saveCalanSes runs before a paused second
        // layer is restarted; the restart changes no flag, so the saved values are the same either
        // way.
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("bird"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn8.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn8.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="bird";
                        ll_panel.setVisibility(View.VISIBLE);
                        // The bird player replaces the field's previous instance; the call
                        // listener and the pause button read the field on each event, so they act
                        // on this new player from here on.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.bird);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn8.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="bird";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.bird);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Heart-beat toggle, compared and saved as heart_beat, the same name as its raw resource;
        // every main button keeps this match between its name and its resource.
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("heart_beat"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        btn9.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        btn9.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="heart_beat";
                        ll_panel.setVisibility(View.VISIBLE);
                        // seekTo(0) comes before start(), so heart_beat plays from its beginning.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.heart_beat);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    btn9.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="heart_beat";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.heart_beat);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Car toggle, first of four ulsm_ buttons. All main buttons share the single mediaPlayer,
        // so picking car here replaces a sound chosen on any other tab.
        ulsm_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("car"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ulsm_btn1.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ulsm_btn1.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="car";
                        ll_panel.setVisibility(View.VISIBLE);
                        // Worked case: tab_ulasim shown while rain, chosen earlier on another tab,
                        // still plays. Tapping car stops rain, and BtnGizle clears btn1 even
                        // though its group is hidden.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.car);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ulsm_btn1.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="car";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.car);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Bus toggle; its toggle-off is one of the eight places that show the interstitial.
        ulsm_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("bus"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ulsm_btn2.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        // The ad is shown whether or not the second layer is still playing; only
                        // the main sound is stopped before it.
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ulsm_btn2.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="bus";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.bus);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ulsm_btn2.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="bus";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.bus);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Train toggle with the standard branches. The off branch does not check calanSes, so any
        // main button tapped while the main layer is off starts its own sound.
        ulsm_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("train"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ulsm_btn3.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ulsm_btn3.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="train";
                        ll_panel.setVisibility(View.VISIBLE);
                        // create() is given play.this because inside this anonymous listener plain
                        // this is the listener, not a Context.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.train);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ulsm_btn3.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="train";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.train);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Airplane toggle. Turning it off hides ll_panel only if the second layer is off; with a
        // second sound still on, the panel stays visible.
        ulsm_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("airplane"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ulsm_btn4.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ulsm_btn4.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="airplane";
                        ll_panel.setVisibility(View.VISIBLE);
                        // Trace: airplane on, tap airplane. isPlay is true and calanSes matches,
                        // so isPlay turns false, state is saved, the background resets and the
                        // player stops. Tap again: isPlay is false, so the off branch releases
                        // that player and starts a new airplane loop.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.airplane);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ulsm_btn4.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="airplane";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.airplane);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Washing-machine toggle, first of the eight ev_ buttons, using washing_machine for both
        // the name and the resource.
        ev_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("washing_machine"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn1.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn1.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="washing_machine";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.washing_machine);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        // Clearing isPause here while leaving isPauseSes set means the two flags
                        // can differ; the pause button then treats any such mix as playing and
                        // pauses both layers on its next tap.
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn1.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="washing_machine";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.washing_machine);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Vacuum-cleaner toggle with the standard branches; no ad on any branch.
        ev_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("vacuum_cleaner"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn2.setBackgroundResource(R.drawable.btn_false);
                        // Stopped rather than paused, so the pause button cannot resume
                        // vacuum_cleaner; a later tap on this button starts it from the beginning
                        // with a new player.
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn2.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="vacuum_cleaner";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.vacuum_cleaner);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn2.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="vacuum_cleaner";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.vacuum_cleaner);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Clock toggle; its toggle-off shows the interstitial.
        ev_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("clock"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn3.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        // mInterstitialAd is created in onCreate before this listener is
                        // registered, so the field is already set whenever this line runs.
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn3.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="clock";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.clock);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn3.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="clock";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.clock);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Hair-dryer toggle. The second layer is independent here: this handler only reads
        // isPlaySes and isPauseSes, and changes the second layer only by restarting it after a
        // switch when it was paused.
        ev_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("hair_dryer"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn4.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn4.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="hair_dryer";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.hair_dryer);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn4.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="hair_dryer";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.hair_dryer);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Fan toggle with the standard branches and no ad.
        ev_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("fan"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn5.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn5.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="fan";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.fan);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        // The pause icon is reset together with isPause, so the icon and the
                        // main-layer flag agree after a switch.
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn5.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="fan";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.fan);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Shower toggle. The same name toggles the main layer off, another main sound is replaced,
        // and an off main layer starts shower.
        ev_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("shower"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn6.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn6.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="shower";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.shower);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn6.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="shower";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.shower);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Radio toggle; each of its branches saves the state through saveCalanSes, so the stored
        // values change on every tap.
        ev_btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("radio"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn7.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn7.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="radio";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.radio);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn7.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="radio";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.radio);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Cat-purring toggle, the last ev_ button and another of the eight that show the
        // interstitial when turned off.
        ev_btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("cat_purring"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ev_btn8.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        // Ad display follows stop(), so showing the ad cannot hold up silencing
                        // the sound.
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ev_btn8.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="cat_purring";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.cat_purring);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ev_btn8.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="cat_purring";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.cat_purring);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // White-noise toggle, first of three wn_ buttons, using white_noise for both the name and
        // the resource.
        wn_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("white_noise"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        wn_btn1.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        wn_btn1.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="white_noise";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.white_noise);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    wn_btn1.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="white_noise";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.white_noise);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Pink-noise toggle with the standard branches.
        wn_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("pink_noise"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        wn_btn2.setBackgroundResource(R.drawable.btn_false);
                        // Turning pink noise off while a second-layer sound plays leaves that
                        // sound and the panel as they are.
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        wn_btn2.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="pink_noise";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.pink_noise);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    wn_btn2.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="pink_noise";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.pink_noise);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // Brown-noise toggle, last of the wn_ group.
        wn_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("brown_noise"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        wn_btn3.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        wn_btn3.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="brown_noise";
                        ll_panel.setVisibility(View.VISIBLE);
                        // Trace: white noise on, tap here. The white-noise player is stopped and
                        // released, BtnGizle clears wn_btn1 with the rest, and brown noise starts
                        // with the pause icon shown.
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.brown_noise);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    wn_btn3.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="brown_noise";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.brown_noise);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // lullaby_1 toggle, first of eight ninni_ buttons; its toggle-off shows the interstitial.
        ninni_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("lullaby_1"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn1.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn1.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="lullaby_1";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_1);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn1.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="lullaby_1";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_1);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });
        // lullaby_2 toggle with the standard branches; no ad.
        ninni_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("lullaby_2"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn2.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn2.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="lullaby_2";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_2);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn2.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="lullaby_2";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_2);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // lullaby_3 toggle with the standard branches.
        ninni_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("lullaby_3"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn3.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn3.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="lullaby_3";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_3);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn3.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="lullaby_3";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_3);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // lullaby_4 toggle; its toggle-off shows the interstitial.
        ninni_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("lullaby_4"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn4.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn4.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="lullaby_4";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_4);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn4.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="lullaby_4";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.lullaby_4);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // Toggle for melody5; from this button on the ninni_ group uses melody names, and each
        // compared string still equals its raw resource name.
        ninni_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("melody5"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn5.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn5.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="melody5";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.melody5);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn5.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="melody5";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.melody5);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // melody6 toggle with the standard branches.
        ninni_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("melody6"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn6.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn6.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="melody6";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.melody6);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn6.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="melody6";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.melody6);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // melody7 toggle; its toggle-off is the last of the eight that show the interstitial.
        ninni_btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("melody7"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn7.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();mInterstitialAd.show();//addBased
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn7.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="melody7";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.melody7);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn7.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="melody7";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.melody7);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });

        // melody8 toggle, the last main button; BtnGizle lists it last among the 32 it clears.
        ninni_btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay)
                {
                    if(calanSes.equals("melody8"))
                    {
                        isPlay=false;
                        saveCalanSes();
                        ninni_btn8.setBackgroundResource(R.drawable.btn_false);
                        if(isPlaySes==false) {ll_panel.setVisibility(View.INVISIBLE);  }
                        mediaPlayer.stop();
                    }
                    else
                    {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BtnGizle();
                        ninni_btn8.setBackgroundResource(R.drawable.btn_true);
                        isPlay=true;
                        calanSes="melody8";
                        ll_panel.setVisibility(View.VISIBLE);
                        mediaPlayer = MediaPlayer.create(play.this, R.raw.melody8);
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                        isPause=false; bt_pause.setBackgroundResource(R.drawable.ic_pause_normal);
                        saveCalanSes();
                        if(isPauseSes==true && isPlaySes==true)
                        {  mediaPlayerSes.start(); }
                    }
                }
                else
                {
                    ninni_btn8.setBackgroundResource(R.drawable.btn_true);
                    isPlay=true;
                    calanSes="melody8";
                    ll_panel.setVisibility(View.VISIBLE);
                    mediaPlayer.release();
                    // Like every off branch, this releases whatever mediaPlayer holds, which on
                    // the first tap after launch is the R.raw.bos player, before creating melody8.
                    mediaPlayer = MediaPlayer.create(play.this, R.raw.melody8);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    saveCalanSes();

                }
            }
        });


        // One Dialog with this activity as its context, reused for every popup opening.
        myDialog=new Dialog(this);

        FloatingActionButton fabadd=findViewById(R.id.fab); //oluştur
        // The floating button opens the popup through ShowPopup.
        fabadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopup(v);
            }
        });





    }


    /** Stops listening for calls and releases both players, so that none outlives the screen. */
    @Override
    protected void onDestroy() {
        // Unregistering first keeps call events from reaching players that are about to be
        // released.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Releases whichever instance each field holds at this point, including a stopped one left
        // by a toggle-off.
        mediaPlayer.release();
        mediaPlayerSes.release();
        super.onDestroy();
    }

    /**
     * Builds one listener that pauses playing players when a call rings or is answered and resumes
     * them when the line goes idle, then registers it for call-state events. It must have set both
     * fields before onDestroy runs, since onDestroy calls listen on them.
     */
    private void callStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state){

                    // OFFHOOK and RINGING share one branch, so a ringing call that is then
                    // answered sends a second pause event; that one finds no playing player and
                    // changes nothing.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        // Only a player that is playing is paused and marked, so idle resumes
                        // only what the call paused.
                        if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                            mediaPlayer.pause();
                            ongoingCall = true;
                        }
                        // The second layer is checked separately, so a call can pause both layers,
                        // one or neither, with a flag for each.
                        if(mediaPlayerSes!=null && mediaPlayerSes.isPlaying()){
                            mediaPlayerSes.pause();
                            ongoingCallSes = true;
                        }
                        break;
                    // Trace: main playing, second layer off, a call rings. mediaPlayer is paused
                    // and ongoingCall set; on idle the flag clears and, since isPlay is still
                    // true, the main sound restarts. The second layer, never marked, stays as it
                    // was.
                    case TelephonyManager.CALL_STATE_IDLE:
                        if(mediaPlayer!=null) {
                            // Resumes only a player that this listener paused and whose sound is
                            // still on. The flag is cleared first, so repeated IDLE events do not
                            // start it twice.
                            if(ongoingCall){
                                ongoingCall = false;
                                if(isPlay){mediaPlayer.start();}
                            }
                        }
                        if(mediaPlayerSes!=null) {
                            if(ongoingCallSes){
                                ongoingCallSes = false;
                                // If the user turned the second layer off during the call,
                                // isPlaySes is false and its stopped player is not started.
                                if(isPlaySes){mediaPlayerSes.start();}
                            }
                        }
                        break;
                }
            }
        };
        // onDestroy undoes this registration with LISTEN_NONE on the same listener object.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    //Popup işlemleri..

    public void ShowPopup(View v) {
        // Sets the dialog's content on every open, so the four buttons are found and wired again
        // each time on the single Dialog created in onCreate.
        myDialog.setContentView(R.layout.custompopup);


        FloatingActionButton fabstar=myDialog.findViewById(R.id.fabs);
        // This lookup runs on the dialog, so it finds the fab view in the popup layout, not the
        // activity's floating button that has the same id.
        FloatingActionButton fabshare=myDialog.findViewById(R.id.fab);
        FloatingActionButton fabinfo=myDialog.findViewById(R.id.fabi);
        FloatingActionButton fabexit=myDialog.findViewById(R.id.fabexit);



        // The close button only dismisses; the floating button can show the same dialog again.
        fabexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  myDialog.dismiss();  }
        });

        // Builds a plain-text send intent holding the tanitim string and the app's store link,
        // then lets the user pick a target through a chooser titled with uygulamayipaylas.
        fabshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tanitim)+"\n\nhttps://play.google.com/store/apps/details?id=com.renrivo.babysleepsound");
                sendIntent.setType("text/plain");
                sendIntent.setAction(Intent.ACTION_SEND);
                startActivity(Intent.createChooser(sendIntent,getResources().getString(R.string.uygulamayipaylas)));


            }
        });

        // Mail intent: the subject is the app name and the body the gelistirici string, sent with
        // type text/email through a chooser titled with mailsend.
        fabinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.gelistirici));
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.mailsend)));

            }
        });

        // Opens the app's store page with ACTION_VIEW inside a chooser titled with puanverr.
        fabstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.renrivo.babysleepsound");
                Intent star = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(Intent.createChooser(star, getResources().getString(R.string.puanverr)));
            }
        }); 
      

        // A transparent window background leaves only the popup layout's own drawing visible, and
        // TOP | RIGHT gravity places the dialog in the upper right corner.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT );
        myDialog.show();
    }



    /**
     * Looks up every view field the listeners in onCreate use; it must run after setContentView
     * and before any listener is attached, or the fields would still be null.
     */
    public void init(){

        volumeBar = findViewById(R.id.volumeBar);
        title_image=findViewById(R.id.title_image);
        title_text=findViewById(R.id.title_text);
        ll_parent=findViewById(R.id.ll_parent);
        ll_panel=findViewById(R.id.ll_panel);
        ll_doga=findViewById(R.id.ll_doga);
        ll_ulasim=findViewById(R.id.ll_ulasim);
        ll_ev=findViewById(R.id.ll_ev);
        ll_wnoise=findViewById(R.id.ll_wnoise);
        ll_ninni=findViewById(R.id.ll_ninni);

        bt_pause=findViewById(R.id.bt_pause);

        ses1=findViewById(R.id.ses1);
        ses2=findViewById(R.id.ses2);
        ses3=findViewById(R.id.ses3);

        btn1=findViewById(R.id.btn1);
        btn2=findViewById(R.id.btn2);
        btn3=findViewById(R.id.btn3);
        btn4=findViewById(R.id.btn4);
        btn5=findViewById(R.id.btn5);
        btn6=findViewById(R.id.btn6);
        btn7=findViewById(R.id.btn7);
        btn8=findViewById(R.id.btn8);
        btn9=findViewById(R.id.btn9);

        ulsm_btn1=findViewById(R.id.ulsm_btn1);
        ulsm_btn2=findViewById(R.id.ulsm_btn2);
        ulsm_btn3=findViewById(R.id.ulsm_btn3);
        ulsm_btn4=findViewById(R.id.ulsm_btn4);

        ev_btn1=findViewById(R.id.ev_btn1);
        ev_btn2=findViewById(R.id.ev_btn2);
        ev_btn3=findViewById(R.id.ev_btn3);
        ev_btn4=findViewById(R.id.ev_btn4);
        ev_btn5=findViewById(R.id.ev_btn5);
        ev_btn6=findViewById(R.id.ev_btn6);
        ev_btn7=findViewById(R.id.ev_btn7);
        ev_btn8=findViewById(R.id.ev_btn8);

        wn_btn1=findViewById(R.id.wn_btn1);
        wn_btn2=findViewById(R.id.wn_btn2);
        wn_btn3=findViewById(R.id.wn_btn3);

        ninni_btn1=findViewById(R.id.ninni_btn1);
        ninni_btn2=findViewById(R.id.ninni_btn2);
        ninni_btn3=findViewById(R.id.ninni_btn3);
        ninni_btn4=findViewById(R.id.ninni_btn4);
        ninni_btn5=findViewById(R.id.ninni_btn5);
        ninni_btn6=findViewById(R.id.ninni_btn6);
        ninni_btn7=findViewById(R.id.ninni_btn7);
        ninni_btn8=findViewById(R.id.ninni_btn8);


    }

    /**
     * Sets all five tab groups to GONE rather than INVISIBLE, so a hidden group takes no space and
     * the one shown afterwards takes its place.
     */
    public void ll_gizle(){
        ll_doga.setVisibility(View.GONE);
        ll_ulasim.setVisibility(View.GONE);
        ll_ev.setVisibility(View.GONE);
        ll_wnoise.setVisibility(View.GONE);
        ll_ninni.setVisibility(View.GONE);
    }

    /**
     * Resets all 32 main-layer buttons to btn_false; the switch branch of each main button calls
     * it before marking its own button, so after a switch only that button shows btn_true.
     */
    public void BtnGizle(){
        btn1.setBackgroundResource(R.drawable.btn_false);
        btn2.setBackgroundResource(R.drawable.btn_false);
        btn3.setBackgroundResource(R.drawable.btn_false);
        btn4.setBackgroundResource(R.drawable.btn_false);
        btn5.setBackgroundResource(R.drawable.btn_false);
        btn6.setBackgroundResource(R.drawable.btn_false);
        btn7.setBackgroundResource(R.drawable.btn_false);
        btn8.setBackgroundResource(R.drawable.btn_false);
        btn9.setBackgroundResource(R.drawable.btn_false);

        ulsm_btn1.setBackgroundResource(R.drawable.btn_false);
        ulsm_btn2.setBackgroundResource(R.drawable.btn_false);
        ulsm_btn3.setBackgroundResource(R.drawable.btn_false);
        ulsm_btn4.setBackgroundResource(R.drawable.btn_false);

        ev_btn1.setBackgroundResource(R.drawable.btn_false);
        ev_btn2.setBackgroundResource(R.drawable.btn_false);
        ev_btn3.setBackgroundResource(R.drawable.btn_false);
        ev_btn4.setBackgroundResource(R.drawable.btn_false);
        ev_btn5.setBackgroundResource(R.drawable.btn_false);
        ev_btn6.setBackgroundResource(R.drawable.btn_false);
        ev_btn7.setBackgroundResource(R.drawable.btn_false);
        ev_btn8.setBackgroundResource(R.drawable.btn_false);

        wn_btn1.setBackgroundResource(R.drawable.btn_false);
        wn_btn2.setBackgroundResource(R.drawable.btn_false);
        wn_btn3.setBackgroundResource(R.drawable.btn_false);

        ninni_btn1.setBackgroundResource(R.drawable.btn_false);
        ninni_btn2.setBackgroundResource(R.drawable.btn_false);
        ninni_btn3.setBackgroundResource(R.drawable.btn_false);
        ninni_btn4.setBackgroundResource(R.drawable.btn_false);
        ninni_btn5.setBackgroundResource(R.drawable.btn_false);
        ninni_btn6.setBackgroundResource(R.drawable.btn_false);
        ninni_btn7.setBackgroundResource(R.drawable.btn_false);
        ninni_btn8.setBackgroundResource(R.drawable.btn_false);

    }


    /**
     * Writes all six state values together under fixed keys; onCreate reads back the two sound
     * keys. commit() writes synchronously on the calling thread, so the values are stored before
     * the tap handler returns.
     */
    private void saveCalanSes(){

        // The two sound keys here must match the ones onCreate reads; if a key were renamed on one
        // side only, the restored value would fall back to its default.
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("cSes_key",calanSes);
        editor.putString("cSesSes_key",calanSesSes);
        editor.putBoolean("play_key",isPlay);
        editor.putBoolean("playses_key",isPlaySes);
        editor.putBoolean("pause_key",isPause);
        editor.putBoolean("pauseses_key",isPauseSes);
        editor.commit();

    }



}
