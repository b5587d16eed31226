/*
 * Shows a full-screen splash with a number progress bar, then opens MainActivity and finishes
 * itself. When Configs.ENABLED_DATABASE is false it simply waits one second on a background
 * thread. Otherwise it reads the "galrinia" node of Firebase Realtime Database, copies its ad, URL
 * and display settings into DataPreferences, moves the bar forward in random steps and opens
 * MainActivity a second later. A 15-second CountDownTimer and the onCancelled callback also open
 * MainActivity, and onPause removes both the timer and the database listener.
 */
package com.galrinia.webviewdemo.UserInterFace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.galrinia.webviewdemo.Configs;
import com.galrinia.webviewdemo.R;
import com.galrinia.webviewdemo.Utils.DataPreferences;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

public class splash_screen extends Activity implements OnProgressBarListener {
    NumberProgressBar numberProgressBar;
    DataPreferences dataPreferences;
    DatabaseReference myRef;
    ValueEventListener myValueEventListner;


    CountDownTimer countdowntimer;


    /**
     * Returns a random int from second up to but not including first, so first must be greater
     * than second or nextInt throws IllegalArgumentException; CreateRandom(20, 7) is nextInt(13) +
     * 7, giving 7 to 19.
     */
    public int CreateRandom(int first, int second) {
        return new Random().nextInt(first - second) + second;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);


        // The child paths read in onDataChange, such as admobSettings/appId, are relative to this
        // "galrinia" node.
        myRef = FirebaseDatabase.getInstance().getReference("galrinia");
        dataPreferences = new DataPreferences(this);
        numberProgressBar = findViewById(R.id.progressBar);
        numberProgressBar.setOnProgressBarListener(this);


        // Without the database the splash only waits one second; finish sits in finally so the
        // splash closes even when the sleep is interrupted and MainActivity is never started.
        if (!Configs.ENABLED_DATABASE) {
            new Thread() {
                public void run() {
                    try {
                        sleep(1000);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    } finally {
                        finish();
                    }
                }
            }.start();

        } else {

            numberProgressBar.incrementProgressBy(0);
            // First visible step of 7 to 19; after one onDataChange adds its steps of 25 to 39 and
            // 30 to 39, the bar ends between 62 and 97.
            numberProgressBar.incrementProgressBy(CreateRandom(20, 7));


            Log.i("MARDUK", dataPreferences.GetSharedPrefForString(splash_screen.this, "INTERSTITIAL_ID", "p\u00fc\u00fc sana"));
            // The timer starts only when an intersId longer than 10 characters is already stored
            // from an earlier run; otherwise this branch opens MainActivity only from onDataChange
            // or onCancelled.
            if (dataPreferences.GetSharedPrefForString(splash_screen.this, "intersId", "p\u00fc\u00fc sana").length() > 10) {
                // Runs for 15000 ms with a tick every 1000 ms, so onTick logs about 15 times
                // before onFinish opens MainActivity.
                countdowntimer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.i("CountDownTimer: ", String.valueOf(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        Log.i("CountDownTimer", "Finish");
                    }
                }.start();
            }

            // The listener fires once with the current data and again on every later change under
            // "galrinia", until it is removed in onPause.
            myValueEventListner = myRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Each value is read with getValue().toString(), so a missing child gives null
                    // and a NullPointerException, and a non-numeric interval makes parseInt throw;
                    // either way the catch skips every key after the failing one, while keys
                    // already written stay stored.
                    try {
                        dataPreferences.PutSharedPrefString(splash_screen.this, "appId", dataSnapshot.child("admobSettings/appId").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "bannerId", dataSnapshot.child("admobSettings/bannerId").getValue().toString());
                        // Boolean.valueOf yields true only for the text "true" in any letter case;
                        // any other text stores false.
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableInterstitial", Boolean.valueOf(dataSnapshot.child("admobSettings/enableInterstitial").getValue().toString()));
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "enableBanner", Boolean.valueOf(dataSnapshot.child("admobSettings/enableBanner").getValue().toString()));
                        dataPreferences.PutSharedPrefInt(splash_screen.this, "exitInterval", Integer.parseInt(dataSnapshot.child("admobSettings/exitInterval").getValue().toString()));
                        dataPreferences.PutSharedPrefString(splash_screen.this, "intersId", dataSnapshot.child("admobSettings/intersId").getValue().toString());
                        dataPreferences.PutSharedPrefInt(splash_screen.this, "loadingInterval", Integer.parseInt(dataSnapshot.child("admobSettings/loadingInterval").getValue().toString()));
                        dataPreferences.PutSharedPrefbool(splash_screen.this, "showActionBar", Boolean.parseBoolean(dataSnapshot.child("otherSettings/showActionBar").getValue().toString()));
                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl", dataSnapshot.child("urls/startUrl").getValue().toString());
                        // The assignment also sets the static Configs.shouldOverrideUrlLoading_1
                        // to startUrl2, so that value is available without reading preferences.
                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl2", Configs.shouldOverrideUrlLoading_1 = dataSnapshot.child("urls/startUrl2").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl3", dataSnapshot.child("urls/startUrl3").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, "startUrl4Contains", dataSnapshot.child("urls/startUrl4Contains").getValue().toString());
                        dataPreferences.PutSharedPrefString(splash_screen.this, Configs.KEY_VERSION, dataSnapshot.child("otherSettings/versionChecker").getValue().toString());
                    } catch (Exception ignored) {
                    }
                    // These logs print the static Configs fields, not the preference values just
                    // written, except shouldOverrideUrlLoading_1 set above.
                    Log.i("Awocuk", Configs.START_URL + "\n" + Configs.shouldOverrideUrlLoading_1 + "\n" + Configs.shouldOverrideUrlLoading_2);
                    Log.i("Awocuk", String.valueOf(Configs.SHOW_ACTIONBAR));
                    Log.i("Awocuk", Configs.APP_ID + "\n" + Configs.BANNER_ID + "\n" + Configs.SHOW_BANNER + "\n" + Configs.SHOW_INTERSTITIAL + "\n" + Configs.KEY_EXIT + "\n" + Configs.INTERSTITIAL_ID + Configs.KEY_DEFAUT_WEBVIEW);
                    numberProgressBar.incrementProgressBy(CreateRandom(40, 25));
                    // The thread waits one second before starting MainActivity, so the progress
                    // step below runs first and the bar is seen to fill.
                    new Thread() {
                        public void run() {
                            try {
                                sleep(1000);
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            } finally {
                                finish();
                            }
                        }
                    }.start();
                    numberProgressBar.incrementProgressBy(CreateRandom(40, 30));

                }


                // A cancelled read opens MainActivity at once, as the timer would.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            });
        }


    }

    @Override
    public void onProgressChange(int current, int max) {
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        /*
         *
         * Two listeners are removed here - 1) the countdown timer (15 seconds)
         *                                  2) the ValueEventListener of the online database
         *
         * */

        if (countdowntimer != null)
            countdowntimer.cancel();

        // When ENABLED_DATABASE is false no listener was added and myValueEventListner is still
        // null; any exception from the removal is ignored so super.onPause always runs.
        try {
            myRef.removeEventListener(myValueEventListner);
        } catch (Exception ignored) {
        }
        super.onPause();
    }
}
