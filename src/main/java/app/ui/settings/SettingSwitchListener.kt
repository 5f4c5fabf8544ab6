/*
 * Saves a settings switch's state as key_open_function in the NotificationRepository config prefs.
 * It then enables or disables the activity's cards to match.
 */
package app.ui.settings

import android.widget.CompoundButton
import app.notification2.NotificationRepository
import com.ralledex.freebooster.ui.settings.SettingActivity

internal class SettingSwitchListener(private val activity: SettingActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) NotificationRepository.InstanceHolder.instance.configPrefs
            .edit().putBoolean("key_open_function", true).apply() else {
            NotificationRepository.InstanceHolder.instance.configPrefs
                .edit().putBoolean("key_open_function", false).apply()
        }
        // apply updates the prefs in memory at once, so the card state and the stored value agree
        // when this runs.
        activity.setCardsEnabled(isChecked)
    }
}
