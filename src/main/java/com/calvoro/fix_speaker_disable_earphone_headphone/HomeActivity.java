/*
 * Sets up the home screen. The constructor registers a state provider and a context listener
 * before any lifecycle callback runs. onCreate inflates the layout and checks that six views
 * exist. It then builds a HomeBinding from the root and four of those views, sets the title and
 * toolbar subtitle, attaches click handlers to three buttons and starts an interstitial ad load.
 * The options menu plays the default notification sound or opens the app's store page, and
 * showAlert shows an instructions dialog with a given message.
 */
package com.calvoro.fix_speaker_disable_earphone_headphone;

import ads.Interstitial;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import base.ContextReadyListener;
import base.SupportBar;

import compat.CompatStateProvider;

import databinding.HomeBinding;

import handlers.ClickHandler;
import handlers.DialogHandler;
import handlers.LoadHandler;

import kotlin.jvm.internal.Intrinsics;

import options.Options;

import request.LoadRequest;

import views.ViewFinder;

import widget.ToolbarWrapper;

public final class HomeActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate only after every required view has been found, and null until then; the
     * click wiring reads it straight after.
     */
    public HomeBinding binding;
    public Interstitial interstitial;

    /**
     * Runs at construction, before onCreate, so the provider is registered under
     * CompatStateProvider.KEY and the listener is added before any lifecycle callback.
     */
    public HomeActivity() {
        this.stateController.registry.register(CompatStateProvider.KEY, new CompatStateProvider(this));
        addContextListener(new ContextReadyListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // id always holds the ID currently being looked up. If that view is absent, the exception
        // at the end names the first ID that was missing.
        View view = getLayoutInflater().inflate(R.layout.layout_home, null, false);
        int id = R.id.btnEnable;
        // Each lookup runs only if the one before it succeeded, so the first missing view stops
        // the chain and leaves the rest unsearched.
        Button enable = (Button) ViewFinder.find(view, R.id.btnEnable);
        if (enable != null) {
            id = R.id.btnDisable;
            Button disable = (Button) ViewFinder.find(view, R.id.btnDisable);
            if (disable != null) {
                id = R.id.btnHelp;
                Button help = (Button) ViewFinder.find(view, R.id.btnHelp);
                if (help != null) {
                    id = R.id.btnRate;
                    // btnRate and tvTitle must be present for onCreate to succeed, but neither is
                    // passed into the binding.
                    LinearLayout rate = (LinearLayout) ViewFinder.find(view, R.id.btnRate);
                    if (rate != null) {
                        id = R.id.tvStatus;
                        TextView status = (TextView) ViewFinder.find(view, R.id.tvStatus);
                        if (status != null) {
                            id = R.id.tvTitle;
                            TextView title = (TextView) ViewFinder.find(view, R.id.tvTitle);
                            if (title != null) {
                                // The inflated root is cast directly, so a layout whose root is
                                // another type throws ClassCastException here.
                                RelativeLayout relativeLayout = (RelativeLayout)view;

                                this.binding = new HomeBinding(relativeLayout, enable, disable, help, status);

                                setContentView(relativeLayout);
                                setTitle("🔊 Fix Speaker");

                                SupportBar supportActionBar = getSupportBar();
                                if (supportActionBar != null) {
                                    ToolbarWrapper wrapper = supportActionBar.toolbarWrapper;
                                    // The wrapper's field always receives the subtitle, while the
                                    // toolbar itself is updated below only when title display is
                                    // on.
                                    wrapper.subtitle = "Version : 1.0.7 (8)";
                                    // the toolbar only shows it while the title is shown
                                    if ((wrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                                        wrapper.toolbar.setSubtitle("Version : 1.0.7 (8)");
                                    }
                                }

                                // Each button gets its own ClickHandler instance, and the integer
                                // is the only thing that differs: 0 for disable, 1 for help, 2 for
                                // enable.
                                binding.btnDisable.setOnClickListener(new ClickHandler(this, 0));
                                binding.btnHelp.setOnClickListener(new ClickHandler(this, 1));
                                binding.btnEnable.setOnClickListener(new ClickHandler(this, 2));
                                // tvStatus is hidden below API 31 (S) and shown from API 31 on.
                                binding.tvStatus.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? View.GONE : View.VISIBLE);

                                // The ad load starts only after the layout and listeners are in
                                // place, with a LoadHandler built from this activity as its
                                // callback.
                                Interstitial.load(this, getString(R.string.admob_app_id_interstitial), new LoadRequest(new Options(21)), new LoadHandler(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form, so a missing tvStatus is reported by its id entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.drawer_home, menu);
        // Returning true lets the inflated drawer_home menu be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == R.id.it_music) {
            Uri soundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intrinsics.checkNotNullExpressionValue(soundURI, "getDefaultUri(...)");
            try {
                // create returns null when the sound cannot be prepared; the not-null check then
                // throws, and the catch turns that, like any failure from create or start, into
                // the unsupported-device toast.
                MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), soundURI);
                Intrinsics.checkNotNullExpressionValue(mediaPlayer, "create(...)");
                // The player is released once the sound has played.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.device_doesnot_support), Toast.LENGTH_SHORT).show();
            }
        } else if (itemId == R.id.it_rateus) {
            try {
                // The market: link needs an app that handles it; if none does,
                // ActivityNotFoundException makes the code open the web store page for the same
                // package instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        // Every item is reported as handled, including ids that match neither branch.
        return true;
    }

    /**
     * The dialog is not cancelable, so back or an outside touch will not close it; only Ok does.
     * message is shown as given.
     */
    public final void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.instructions)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogHandler(this))
                .create()
                .show();
    }

}
