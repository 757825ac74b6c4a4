/*
 * Wraps rows of table Word_Love as Word_Love objects, reading and writing through Word's find and
 * values(), so a favourite is looked up and removed by its word's id.
 */
package data;

import helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A favourite: a whole copy of a word, kept in table Word_Love under the word's own id.
 */
public class Word_Love {
    private final Word word;

    Word_Love(Word word) {
        this.word = word;
    }

    public int getWordId() {
        return word.getWordId();
    }

    public String getWord() {
        return word.getWord();
    }

    public static List<Word_Love> getAll() {
        List<Word_Love> loves = new ArrayList<>();
        for (Word w : Word.find("Word_Love", null)) {
            loves.add(new Word_Love(w));
        }
        return loves;
    }

    public static Word_Love findById(int wordId) {
        // Gives null when the word is not a favourite.
        List<Word> found = Word.find("Word_Love", "wordId = ?", String.valueOf(wordId));
        return found.isEmpty() ? null : new Word_Love(found.get(0));
    }

    public static void inSert(Word w) {
        // Copies w under its own id; liking the same word twice conflicts on the key, and insert
        // returns -1.
        DatabaseHelper.db.insert("Word_Love", null, w.values());
    }

    public static void delete(Word_Love wLove) {
        DatabaseHelper.db.delete("Word_Love", "wordId = ?",
                new String[]{String.valueOf(wLove.getWordId())});
    }
}
