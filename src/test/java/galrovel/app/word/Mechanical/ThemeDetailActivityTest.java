/*
 * Drives ThemeDetailActivity under Robolectric against the seeded database. Each test opens a
 * topic by intent id through StartApp.start, then acts through the list, the panel buttons, the
 * dialogs and the menu. It checks views, stored rows, spoken text, toasts and logs. The search
 * helper also waits for the list filter, which does its work off the test thread. The assertions
 * rely on the seed's ten words in id order.
 */
package galrovel.app.word.Mechanical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import data.Word;
import data.Word_Love;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import quocuong.app.word.Mechanical.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    private ThemeDetailActivity activity;
    private ListView list;

    private void open(int id) {
        activity = StartApp.start(id);
        list = activity.findViewById(R.id.lvWordd);
    }

    private void tap(int position) {
        shadowOf(list).performItemClick(position);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String spoken() {
        return shadowOf(activity.txtToS).getLastSpokenText();
    }

    private int likeIcon() {
        // The resource id that the like button's background was made from, which tells like from
        // unlike.
        return shadowOf(activity.findViewById(R.id.imglike).getBackground()).getCreatedFromResId();
    }

    private String word(int position) {
        return ((Word) list.getItemAtPosition(position)).getWord();
    }

    @Test
    public void openTopicTitlesItAndListsItsWords() {
        // Id 1 gives topic 2, with its name and its four words, bearing first, so the extra counts
        // from zero against topicId.
        open(1);
        ActionBar bar = activity.getActionBar();
        assertEquals("Chi tiết máy",
                ((TextView) bar.getCustomView().findViewById(R.id.txt_actionbar)).getText().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(4, list.getCount());
        assertEquals("bearing", word(0));
    }

    @Test
    public void tapShowsTheWordInThePanelAndSpeaksIt() {
        // Hammer is made a favourite before opening, so its like icon must come from the table.
        Word_Love.inSert(Word.findById(2));
        open(0);
        tap(1);
        assertEquals(View.VISIBLE, visibility(R.id.lnWord));
        assertEquals(View.INVISIBLE, visibility(R.id.lvWordd));
        assertEquals(View.INVISIBLE, visibility(R.id.searchT));
        assertEquals("hammer", text(R.id.tvWordds));
        assertEquals("noun", text(R.id.tvType));
        assertEquals("/ˈhæmər/", text(R.id.tvSpell));
        assertEquals("cái búa", text(R.id.tvMeands));
        assertEquals("He drove the pin in with a hammer.", text(R.id.tvEx));
        assertEquals("hammer", spoken());
        assertEquals(R.mipmap.like, likeIcon());
        // Wrench is not a favourite, so the icon turns back to unlike on this tap.
        tap(0);
        assertEquals(R.mipmap.unlike, likeIcon());
    }

    @Test
    public void nextAndBackStepThroughTheWords() {
        open(0);
        // Position 2 is drill: next gives file, then two backs step from file to drill to hammer.
        tap(2);
        click(R.id.imgnext);
        assertEquals("file", text(R.id.tvWordds));
        assertEquals("cái giũa", text(R.id.tvMeands));
        assertEquals("file", spoken());
        click(R.id.imgback);
        click(R.id.imgback);
        assertEquals("hammer", text(R.id.tvWordds));
        assertEquals("hammer", spoken());
    }

    @Test
    public void backAndNextShowPerPosition() {
        open(0);
        // At topic 1's first word, back hides and next shows; at position 4, its last word, the
        // reverse holds.
        tap(0);
        assertEquals(View.INVISIBLE, visibility(R.id.imgback));
        assertEquals(View.VISIBLE, visibility(R.id.imgnext));
        tap(4);
        assertEquals(View.VISIBLE, visibility(R.id.imgback));
        assertEquals(View.INVISIBLE, visibility(R.id.imgnext));
        // Topic 3 holds one word, steel, which is both first and last, so both buttons hide.
        open(2);
        tap(0);
        assertEquals(View.INVISIBLE, visibility(R.id.imgback));
        assertEquals(View.INVISIBLE, visibility(R.id.imgnext));
    }

    @Test
    public void speakButtonSpeaksTheCurrentWord() {
        open(0);
        tap(3);
        // Clears what the tap spoke, so the assertion proves that the speak button itself spoke.
        shadowOf(activity.txtToS).clearLastSpokenText();
        click(R.id.imgspeak);
        assertEquals("file", spoken());
    }

    @Test
    public void likeAddsTheFavouriteAndUnlikeRemovesIt() {
        open(0);
        tap(0);
        // A click on an unliked word copies it into Word_Love under id 1 and toasts its name.
        click(R.id.imglike);
        assertEquals("wrench", Word_Love.findById(1).getWord());
        assertEquals("Đã thêm: wrench vào danh sách yêu thích.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.like, likeIcon());
        click(R.id.imglike);
        assertTrue(Word_Love.getAll().isEmpty());
        assertEquals("Đã xóa: wrench ra khỏi danh sách yêu thích.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.unlike, likeIcon());
        // Wrench is liked once more and then removed directly through Word_Love, so when hammer is
        // tapped its icon reflects the table, and one click stores hammer under id 2.
        click(R.id.imglike);
        Word_Love.delete(Word_Love.findById(1));
        tap(1);
        assertEquals(R.mipmap.unlike, likeIcon());
        click(R.id.imglike);
        assertEquals("hammer", Word_Love.findById(2).getWord());
    }

    @Test
    public void backToListHidesThePanel() {
        open(0);
        tap(0);
        click(R.id.imgbackTheme);
        assertEquals(View.VISIBLE, visibility(R.id.lvWordd));
        assertEquals(View.VISIBLE, visibility(R.id.searchT));
        assertEquals(View.INVISIBLE, visibility(R.id.lnWord));
    }

    private void search(String text, int count) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.searchT)).setText(text);
        // Polls up to 200 times, sleeping 10 ms and running the main looper each time, so the
        // results that the filter's worker thread posts reach the adapter; after about two seconds
        // it asserts anyway.
        for (int i = 0; i < 200 && list.getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getCount());
    }

    @Test
    public void searchNarrowsTheListAndClearingRestoresIt() throws InterruptedException {
        open(0);
        // Among topic 1's words, only drill contains dr, since case is ignored.
        search("DR", 1);
        // Position 0 of the narrowed list is drill, not wrench, which is at position 0 in the full
        // list.
        tap(0);
        assertEquals("drill", text(R.id.tvWordds));
        // An empty query matches every word, so all five come back.
        search("", 5);
    }

    private Dialog addDialog(String word, String mean) {
        click(R.id.btnAdd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtTu)).setText(word);
        ((EditText) dialog.findViewById(R.id.txtNghia)).setText(mean);
        dialog.findViewById(R.id.btnThem).performClick();
        return dialog;
    }

    @Test
    public void addStoresTheWordUnderTheTopicWithTheNextId() {
        open(0);
        Dialog dialog = addDialog("nut", "đai ốc");
        assertFalse(dialog.isShowing());
        List<Word> all = Word.getAll();
        Word added = all.get(all.size() - 1);
        // 11 is one above the seed's highest id, 10, and Word.getAll's id order puts it last.
        assertEquals(11, added.getWordId());
        assertEquals("nut", added.getWord());
        assertEquals("đai ốc", added.getMean());
        assertEquals(1, added.getTopicId());
        assertEquals("Đã thêm thành công vào cuối danh sách.", ShadowToast.getTextOfLatestToast());
        // The open list grows to six at once, and reopening shows the new word last, at position
        // 5, from the id-ordered query.
        assertEquals(6, list.getCount());
        open(0);
        assertEquals("nut", word(5));
    }

    @Test
    public void addWithAnEmptyWordOrMeaningStoresNothing() {
        open(0);
        Dialog dialog = addDialog("nut", "");
        // A blank meaning shows the txtKiemtra warning and keeps the dialog open; a blank word
        // does the same.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtKiemtra).getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, addDialog("", "đai ốc").findViewById(R.id.txtKiemtra).getVisibility());
        // Still the ten seeded words, so neither attempt stored a row.
        assertEquals(10, Word.getAll().size());
    }

    private Dialog longPress(int position) {
        // Calls the long-click listener directly with no view and item id 0, so the position is
        // the only real value passed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressAsksAndYesDeletesTheWord() throws InterruptedException {
        open(0);
        Dialog dialog = longPress(1);
        assertEquals("Bạn có chắc chắn muốn xóa:hammer ?",
                ((TextView) dialog.findViewById(R.id.txtXoa)).getText().toString());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(Word.findById(2));
        longPress(1).findViewById(R.id.yes).performClick();
        assertNull(Word.findById(2));
        assertEquals("Đã xóa:hammer ra khỏi danh sách.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getCount());
        // After narrowing to drill, a long press at position 0 must name and delete drill, id 3,
        // while wrench, id 1, which holds that position in the full list, stays.
        search("DR", 1);
        Dialog filtered = longPress(0);
        assertEquals("Bạn có chắc chắn muốn xóa:drill ?",
                ((TextView) filtered.findViewById(R.id.txtXoa)).getText().toString());
        filtered.findViewById(R.id.yes).performClick();
        assertNull(Word.findById(3));
        assertNotNull(Word.findById(1));
    }

    @Test
    public void homeGoesBack() {
        open(0);
        // The up arrow arrives as a menu item with android.R.id.home, which finishes the activity.
        activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStopsSpeechAndResumeMakesAFreshEngine() {
        open(0);
        tap(0);
        TextToSpeech engine = activity.txtToS;
        assertFalse(shadowOf(engine).isStopped());
        activity.onPause();
        assertTrue(shadowOf(engine).isStopped());
        activity.onResume();
        // Resume builds a new engine and shuts down the old one; destroy then shuts down the
        // current one.
        assertNotSame(engine, activity.txtToS);
        assertTrue(shadowOf(engine).isShutdown());
        activity.onDestroy();
        assertTrue(shadowOf(activity.txtToS).isShutdown());
    }

    @Test
    public void md5GivesTwoHexDigitsPerByte() {
        // md5 returns lowercase hex with two digits per byte, checked here for an empty string and
        // for abc.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ThemeDetailActivity.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ThemeDetailActivity.md5("abc"));
        // deviceId is read after open, which sets ANDROID_ID through StartApp.start, and it comes
        // out in uppercase hex.
        open(0);
        assertEquals("CF95DC53F383F9A836FD749F3EF439CD", activity.deviceId);
    }

    @Test
    public void adsShowTheBannerAndTheInterstitialOnTheLastWord() {
        open(0);
        // Position 3 is file; the banner AdView sits first in its container, and no interstitial
        // has been shown yet.
        tap(3);
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // Next onto caliper, the last word, logs one interstitial show under the InterstitialAd
        // tag.
        click(R.id.imgnext);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // A later tap leaves the container with its one banner, so showing a word adds no second
        // AdView.
        tap(2);
        assertEquals(1, container.getChildCount());
    }
}
