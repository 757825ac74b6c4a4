package galrovel.app.word.Mechanical;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.Word;

import quocuong.app.word.Mechanical.R;

/**
 * Starts the app in its host here, Robolectric, with the int extra "id" from -Did=N, and prints
 * what the screen shows. It does the host's part only: a device's ANDROID_ID and the speech
 * engine's onInit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static ThemeDetailActivity start(int id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        shadowOf(activity.txtToS).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return activity;
    }

    @Test
    public void run() {
        ThemeDetailActivity activity = start(Integer.getInteger("id", 0));
        TextView title = activity.getActionBar().getCustomView().findViewById(R.id.txt_actionbar);
        System.out.println("Chủ đề: " + title.getText());
        ListView list = activity.findViewById(R.id.lvWordd);
        for (int i = 0; i < list.getCount(); i++) {
            Word w = (Word) list.getItemAtPosition(i);
            System.out.println("  " + w.getWord() + " " + w.getSpell() + ": " + w.getMean());
        }
    }
}
