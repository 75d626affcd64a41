/*
 * Drives AudioRouteService under Robolectric by sending start commands with action strings. Tests
 * then check toasts, the notification channel and notification, the service's foreground state,
 * and the AudioManager's mode, speakerphone and communication device. Each test uses one created
 * service controller, so every command in a test reaches the same service. Speaker selection is
 * delayed: it is absent right after a start and present once the main looper has advanced a
 * second, which also lets a test check that a reset cancels it.
 */
package com.calvoro.fix_speaker_disable_earphone_headphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioRouteServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * create() runs the service's onCreate once per test instance, before any command is sent.
     */
    private final ServiceController<AudioRouteService> controller = Robolectric.buildService(AudioRouteService.class).create();

    private AudioRouteService send(String action) {
        // Every command uses flags 0 and start id 1; get() returns the service so that its shadow
        // can be inspected.
        return controller.withIntent(new Intent(app, AudioRouteService.class).setAction(action)).startCommand(0, 1).get();
    }

    /**
     * Without this call the shadow AudioManager lists no speaker among the communication devices,
     * which is the case where the delayed task shows its failure toast.
     */
    private void addSpeaker() {
        shadowOf(audio).addAvailableCommunicationDevice(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build(), false);
    }

    private static void waitOneSecond() {
        // Moves the paused main looper's clock on by one second, running whatever was posted with
        // a delay up to then, such as the speaker selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startPostsTheNotificationGoesForegroundAndSelectsTheSpeaker() {
        // The grant is what lets the service post its notification; the test without it expects
        // nothing posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        addSpeaker();
        AudioRouteService service = send("ACTION_START_FOREGROUND_SERVICE");

        assertEquals("Headphone/earphone off, sound now from speaker.", ShadowToast.getTextOfLatestToast());
        // This is the channel ServiceChannel creates, at high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("audio_route_101").getImportance());
        // Id 1 is both the posted notification's id and the foreground id checked below.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("audio_route_101", notification.getChannelId());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(R.layout.notification_layout, notification.contentView.getLayoutId());
        // Inflating the custom RemoteViews gives real buttons whose clicks fire their
        // PendingIntents; start, reset and stop must each start the service with the matching
        // action.
        View buttons = notification.contentView.apply(app, new FrameLayout(app));
        int[] ids = {R.id.startButton, R.id.resetButton, R.id.stopButton};
        String[] actions = {"ACTION_START_FOREGROUND_SERVICE", "ACTION_RESET_OUTPUT_TO_DEFAULT", "ACTION_STOP_FOREGROUND_SERVICE"};
        for (int i = 0; i < ids.length; i++) {
            buttons.findViewById(ids[i]).performClick();
            assertEquals(actions[i], shadowOf(app).getNextStartedService().getAction());
        }

        // Mode and speakerphone are already set at the start, but no device is chosen until the
        // delay has passed.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        assertNull(audio.getCommunicationDevice());
        waitOneSecond();
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.getCommunicationDevice().getType());
    }

    @Test
    public void startWithoutPermissionPostsNothingAndSaysWhenNoSpeakerCanBeSelected() {
        // With no permission and no speaker, nothing is posted and the service never goes
        // foreground, yet speakerphone is still turned on at once.
        AudioRouteService service = send("ACTION_START_FOREGROUND_SERVICE");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(audio.isSpeakerphoneOn());
        waitOneSecond();
        // After the delay the task finds no built-in speaker, so it shows its failure toast
        // instead.
        assertEquals("The speaker could not be selected.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetBeforeTheSecondPassesTurnsTheSpeakerOffAndCancelsTheTask() {
        addSpeaker();
        send("ACTION_START_FOREGROUND_SERVICE");
        // The reset comes before the looper advances, so the pending selection must be dropped:
        // the device is still null after the second has passed.
        send("ACTION_RESET_OUTPUT_TO_DEFAULT");
        assertEquals("Sound reset to default output.", ShadowToast.getTextOfLatestToast());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        waitOneSecond();
        assertNull(audio.getCommunicationDevice());
    }

    @Test
    public void stopLeavesTheForegroundRemovesTheNotificationAndStopsTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        send("ACTION_START_FOREGROUND_SERVICE");
        // Stop shows the same toast as reset and turns speakerphone off. It then leaves the
        // foreground, removes notification 1 and stops the service itself.
        AudioRouteService service = send("ACTION_STOP_FOREGROUND_SERVICE");
        assertEquals("Sound reset to default output.", ShadowToast.getTextOfLatestToast());
        assertFalse(audio.isSpeakerphoneOn());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(notifications).getNotification(1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void nullMissingOrUnknownActionDoesNothing() {
        // A null intent and an intent with no action go straight to onStartCommand; an unknown
        // action goes through send. None of the three may toast, change the audio mode or post
        // anything.
        AudioRouteService service = controller.get();
        service.onStartCommand(null, 0, 1);
        service.onStartCommand(new Intent(app, AudioRouteService.class), 0, 2);
        send("ACTION_UNKNOWN");
        assertNull(ShadowToast.getLatestToast());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
