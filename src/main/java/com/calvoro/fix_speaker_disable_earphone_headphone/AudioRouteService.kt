/*
 * Moves audio output to the built-in speaker and back, driven by three intent actions sent to this
 * started service. onStartCommand switches on the action. The start action shows a toast, builds a
 * notification whose buttons send those same actions back to the service through
 * createActionPendingIntent, goes to the foreground if notification permission is granted, then
 * forces the speaker. Reset turns the speaker off, and stop does the same before leaving the
 * foreground and ending the service. setSpeakerOutput changes the AudioManager mode and
 * speakerphone flag, and above Q it schedules or cancels a DelayedAudioTask whose pending instance
 * is kept in speakerRunnable between calls.
 */
package com.calvoro.fix_speaker_disable_earphone_headphone

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import channels.ServiceChannel
import platform.ChannelSetup
import tasks.DelayedAudioTask

class AudioRouteService : Service() {
    /**
     * Posting and removing DelayedAudioTask go through this one main-looper handler, because
     * removeCallbacks only finds tasks queued on the same handler.
     */
    private val handler = Handler(Looper.getMainLooper()) // Shared Handler
    private val speakerDelayMillis = 1000 // Delay in milliseconds
    /**
     * Holds the last task created for a forced speaker so a later call can remove it before it
     * runs. It stays null until the first start above Q.
     */
    private var speakerRunnable: DelayedAudioTask? = null

    /**
     * Binding is refused, so the service is reached only through started intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, a null action or an unknown action changes nothing and falls through to
        // the default return.
        intent?.action?.also { action ->
            when (action) {
                "ACTION_START_FOREGROUND_SERVICE" -> {
                    Toast.makeText(
                        this, "Headphone/earphone off, sound now from speaker.", Toast.LENGTH_SHORT
                    ).show()
                    // Create a custom notification layout
                    val notificationLayout = RemoteViews(packageName, R.layout.notification_layout)

                    // Set up the action buttons with PendingIntents
                    notificationLayout.setOnClickPendingIntent(
                        R.id.startButton,
                        createActionPendingIntent("ACTION_START_FOREGROUND_SERVICE")
                    )

                    // All three button PendingIntents share REQUEST_CODE. They stay distinct only
                    // because their intent actions differ.
                    notificationLayout.setOnClickPendingIntent(
                        R.id.resetButton,
                        createActionPendingIntent("ACTION_RESET_OUTPUT_TO_DEFAULT")
                    )

                    notificationLayout.setOnClickPendingIntent(
                        R.id.stopButton,
                        createActionPendingIntent("ACTION_STOP_FOREGROUND_SERVICE")
                    )


                    // FLAG_IMMUTABLE exists from API 23, so it is added only there.
                    // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new
                    // intent's extras.
                    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT

                    // Tapping the notification body opens HomeActivity.
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        this, REQUEST_CODE, Intent(this, HomeActivity::class.java),
                        flags
                    )

                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    // Notification channels exist from API 26. The builder posts to channel id
                    // audio_route_101, so on those versions the notification shows only if a
                    // channel with that id exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ChannelSetup.prepare()
                        notificationManager.createNotificationChannel(
                            ServiceChannel.create()
                        )
                    }
                    val notificationBuilder = NotificationCompat.Builder(this, "audio_route_101").apply {
                        setPriority(NotificationCompat.PRIORITY_MAX)
                        setSmallIcon(R.drawable.ic_notification)
                        setContent(notificationLayout)
                        setContentIntent(pendingIntent)
                    }
                    val notification = notificationBuilder.build()


                    val notificationManagerCompat = NotificationManagerCompat.from(this)
                    // Without POST_NOTIFICATIONS, neither notify nor startForeground is called,
                    // but the speaker is still forced below.
                    if (ActivityCompat.checkSelfPermission(
                            this, Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // notify and startForeground both use id 1, so they address the same
                        // notification slot.
                        notificationManagerCompat.notify(1, notificationBuilder.build())
                        startForeground(1, notification)
                    }

                    val audioManager =
                        getSystemService(AUDIO_SERVICE) as AudioManager

                    setSpeakerOutput( true , audioManager)
                }
                // Action to reset output to default
                "ACTION_RESET_OUTPUT_TO_DEFAULT" -> {
                    Toast.makeText(
                        this, "Sound reset to default output.", Toast.LENGTH_SHORT
                    ).show()

                    val audioManager =
                        getSystemService(AUDIO_SERVICE) as AudioManager
                    setSpeakerOutput( false , audioManager)
                }

                "ACTION_STOP_FOREGROUND_SERVICE" -> {
                    Toast.makeText(
                        this, "Sound reset to default output.", Toast.LENGTH_SHORT
                    ).show()
                    val audioManager =
                        getSystemService(AUDIO_SERVICE) as AudioManager
                    setSpeakerOutput( false , audioManager)

                    stopForeground(true)
                    stopSelf()
                }
            }
        }
        // The return value comes from Service's default and does not depend on the action.
        return super.onStartCommand(intent, flags, startId)
    }

    // Helper function to create action PendingIntent
    private fun createActionPendingIntent(action: String): PendingIntent {
        // An explicit intent to this service, so a button tap reaches onStartCommand with the
        // given action.
        val intent = Intent(this, AudioRouteService::class.java).apply {
            this.action = action
        }
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT

        return PendingIntent.getService(
            this, REQUEST_CODE, intent,
            flags
        )
    }

    /**
     * With force true, the call sets communication mode and turns the speakerphone on. With force
     * false, it sets normal mode and turns the speakerphone off.
     */
    private fun setSpeakerOutput(force: Boolean, am: AudioManager) {
        am.apply {
            // The mode is switched before the speakerphone flag is set: communication mode while
            // the speaker is forced, normal mode when the output goes back to its default.
            mode = if (force) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
            this.isSpeakerphoneOn = force
        }
        // The delayed task is used only above Q. A task still waiting is removed first, so it
        // cannot run after a reset and a second start replaces it. A task that has already run is
        // not undone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // For example, a start at t=0 queues a task for t=1000. A reset at t=500 removes it,
            // so the task never runs.
            speakerRunnable?.let { handler.removeCallbacks(it) }
            if (force) {
                speakerRunnable = DelayedAudioTask(this, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, am)
                // The task is posted 1000 ms after the speaker is last forced on.
                handler.postDelayed(speakerRunnable!!, speakerDelayMillis.toLong())
            }
        }
    }

    companion object {
        /**
         * The same request code is used for the activity PendingIntent and for every action
         * PendingIntent.
         */
        const val REQUEST_CODE = 0
    }
}
