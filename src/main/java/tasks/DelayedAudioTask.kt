package tasks

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.widget.Toast

/**
 * Selects the output device of [deviceType] (an AudioDeviceInfo type) for communication on API 31
 * and up; below that it sets the speakerphone on again.
 */
class DelayedAudioTask(
    private val context: Context,
    private val deviceType: Int,
    private val audioManager: AudioManager
) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val device = audioManager.availableCommunicationDevices.firstOrNull { it.type == deviceType }
            if (device == null) {
                Toast.makeText(context, "The speaker could not be selected.", Toast.LENGTH_SHORT).show()
            } else {
                audioManager.setCommunicationDevice(device)
            }
        } else {
            audioManager.isSpeakerphoneOn = true
        }
    }
}
