/*
 * Tests HomeActivity under Robolectric: its state at launch, the help dialog, the Enable and
 * Disable buttons, the music and rate items of the options menu, and saving and recreating through
 * the saved state registry. The shared controller runs create, start and resume before each test.
 * Tests that need a different starting state, such as a granted permission or a saved Bundle,
 * build a second activity. Menu items are chosen by inflating the options menu into a Robolectric
 * menu and passing the item found to onOptionsItemSelected.
 */
package com.calvoro.fix_speaker_disable_earphone_headphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    private final HomeActivity activity = controller.get();

    private void selectMenuItem(int id) {
        // RoboMenu lets the activity inflate its menu without a real window, and findItem then
        // returns a usable item.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    @Test
    public void launchShowsHomeScreenWithSubtitleStatusAndLoadedInterstitial() {
        // The binding's root must be the first view the content frame holds.
        assertEquals(activity.binding.rootView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("🔊 Fix Speaker", activity.getTitle().toString());
        assertEquals("Version : 1.0.7 (8)", activity.getActionBar().getSubtitle());
        assertEquals(View.VISIBLE, activity.binding.tvStatus.getVisibility());
        // Non-null right after setup means the interstitial load had already reported success
        // through LoadHandler by then.
        assertNotNull(activity.interstitial);
    }

    @Test
    public void helpShowsInstructionsThatBackCannotCancelAndOkCloses() {
        activity.binding.btnHelp.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.instructions), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.help_text), shadowOf(dialog).getMessage().toString());
        // Back must leave the dialog showing. The Ok button's dismissal only takes effect once the
        // main looper runs.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void enableAsksForNotificationsOnlyUntilGrantedAndDisableStopsTheService() {
        // With the permission not yet granted, Enable records a request for POST_NOTIFICATIONS and
        // still starts the service in the same click.
        activity.binding.btnEnable.performClick();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(AudioRouteService.class.getName(), start.getComponent().getClassName());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", start.getAction());

        activity.binding.btnDisable.performClick();
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", shadowOf(activity).getNextStartedService().getAction());

        // The grant applies to the whole application, so a fresh activity built after it sees the
        // permission, and its Enable button requests nothing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeActivity granted = Robolectric.buildActivity(HomeActivity.class).setup().get();
        granted.binding.btnEnable.performClick();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", shadowOf(granted).getNextStartedService().getAction());
    }

    @Test
    public void musicPlaysTheNotificationSound() {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Media info registered for the default notification sound lets the shadow player prepare
        // and play it; the create listener captures the player that the activity makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        selectMenuItem(R.id.it_music);
        // A playing player and no toast together show the item played the sound rather than
        // falling back to the unsupported message.
        assertTrue(created[0].isPlaying());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void musicWithoutAPlayerSaysTheDeviceDoesNotSupportIt() {
        // No media info is registered for the sound here, and the test expects the
        // unsupported-device toast in that case.
        selectMenuItem(R.id.it_music);
        assertEquals(activity.getString(R.string.device_doesnot_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateUsOpensTheMarketAndFallsBackToTheStorePage() {
        String id = activity.getPackageName();
        selectMenuItem(R.id.it_rateus);
        // Without activity checking, any intent counts as started, so this records the first
        // choice, the market URI with the package name.
        assertEquals("market://details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        // With checking on, startActivity fails for intents that nothing resolves. Only the store
        // web page gets a resolver, so the market intent fails and the activity must fall back to
        // that page.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, browser);
        selectMenuItem(R.id.it_rateus);
        assertEquals(store.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void recreationBringsTheScreenBackAndHandsTheSavedEntryBack() {
        Bundle saved = new Bundle();
        // Saving runs onSaveInstanceState, which nests the registry's Bundle under its key; the
        // title entry there comes from the provider under "androidx:appcompat".
        controller.saveInstanceState(saved);
        Bundle registry = saved.getBundle("savedstate:registry");
        assertEquals("🔊 Fix Speaker", registry.getBundle("androidx:appcompat").getCharSequence("title").toString());
        // The extra entry lets the test show that the restored Bundle reached the registry, apart
        // from the entry the listener takes.
        registry.putBundle("other", new Bundle());

        // setup(saved) passes the Bundle to onCreate, which restores the registry before the
        // context listeners run and before super.onCreate.
        HomeActivity recreated = Robolectric.buildActivity(HomeActivity.class).setup(saved).get();
        assertEquals(View.VISIBLE, recreated.binding.tvStatus.getVisibility());
        assertEquals("🔊 Fix Speaker", recreated.getTitle().toString());
        assertEquals("Version : 1.0.7 (8)", recreated.getActionBar().getSubtitle());
        // The state was restored, and the entry under "androidx:appcompat" was handed back once.
        assertNotNull(recreated.stateController.registry.consumeRestored("other"));
        // consumeRestored removes each key it returns, so null here means the listener already
        // took this key during onCreate.
        assertNull(recreated.stateController.registry.consumeRestored("androidx:appcompat"));
    }
}
