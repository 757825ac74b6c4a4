/*
 * Maps rows of tables Word and Word_Love to immutable Word objects and back. Every read goes
 * through find, which takes all columns by position. Every write goes through values(), which puts
 * all eight columns by name, wordId included, so a stored row keeps the caller's id. Word_Love
 * reuses both, since its table has the same columns.
 */
package data;

import android.content.ContentValues;
import android.database.Cursor;

import helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A word of a topic, from table Word.
 */
public class Word {
    private final int wordId;
    private final String word;
    private final String wordType;
    private final String spell;
    private final String mean;
    private final String ex;
    private final String sound;
    private final int topicId;

    public Word(int wordId, String word, String wordType, String spell, String mean, String ex,
                String sound, int topicId) {
        this.wordId = wordId;
        this.word = word;
        this.wordType = wordType;
        this.spell = spell;
        this.mean = mean;
        this.ex = ex;
        this.sound = sound;
        this.topicId = topicId;
    }

    public int getWordId() {
        return wordId;
    }

    public String getWord() {
        return word;
    }

    public String getWordType() {
        return wordType;
    }

    public String getSpell() {
        return spell;
    }

    public String getMean() {
        return mean;
    }

    public String getEx() {
        return ex;
    }

    public int getTopicId() {
        return topicId;
    }

    public static List<Word> findByTopicId(int topicId) {
        return find("Word", "topicId = ?", String.valueOf(topicId));
    }

    public static Word findById(int wordId) {
        // Gives null when no row has the id; wordId is the primary key, so at most one row
        // matches.
        List<Word> found = find("Word", "wordId = ?", String.valueOf(wordId));
        return found.isEmpty() ? null : found.get(0);
    }

    // In id order, so the last word has the highest id.
    public static List<Word> getAll() {
        return find("Word", null);
    }

    public static void inSert(Word w) {
        // The row keeps w's own id; if that id is already taken, SQLiteDatabase.insert returns -1
        // and adds nothing.
        DatabaseHelper.db.insert("Word", null, w.values());
    }

    public static void delete(Word w) {
        // Deletes by id alone, so the other fields of w are never compared.
        DatabaseHelper.db.delete("Word", "wordId = ?", new String[]{String.valueOf(w.wordId)});
    }

    // The words of table Word or Word_Love that match, in id order.
    static List<Word> find(String table, String where, String... args) {
        // A null column list returns every column in table order, and the positions read below
        // depend on that order.
        Cursor c = DatabaseHelper.db.query(table, null, where, args, null, null, "wordId");
        List<Word> words = new ArrayList<>();
        while (c.moveToNext()) {
            // Positions 0 to 7 follow WORD_COLUMNS in DatabaseHelper, so reordering that list
            // shifts every field read here.
            words.add(new Word(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6), c.getInt(7)));
        }
        c.close();
        return words;
    }

    ContentValues values() {
        ContentValues v = new ContentValues();
        v.put("wordId", wordId);
        v.put("word", word);
        v.put("wordType", wordType);
        v.put("spell", spell);
        v.put("mean", mean);
        v.put("ex", ex);
        v.put("sound", sound);
        v.put("topicId", topicId);
        return v;
    }
}
