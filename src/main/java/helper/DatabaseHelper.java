/*
 * Builds the schema that the data classes read: first Topic, then Word and Word_Love from one
 * shared column list, then it seeds three topics and ten words with bound SQL. SQLiteOpenHelper
 * calls onCreate only when words.db does not yet exist.
 */
package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the database of topics, words and favourites (Word_Love, whole copies of words), with a
 * small seed. The app opens it once at start into db, which the data classes use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Null until MechanicalApp.onCreate assigns it; every static query in data goes through it.
     */
    public static SQLiteDatabase db;

    /**
     * This order fixes the cursor positions that Word.find reads, and both tables share it so one
     * reader serves both.
     */
    private static final String WORD_COLUMNS = "(wordId INTEGER PRIMARY KEY, word TEXT, "
            + "wordType TEXT, spell TEXT, mean TEXT, ex TEXT, sound TEXT, topicId INTEGER)";

    private static final Object[][] TOPICS = {
            {1, "Dụng cụ cơ khí"},
            {2, "Chi tiết máy"},
            {3, "Vật liệu"},
    };

    // wordId, word, wordType, spell, mean, ex, topicId
    private static final Object[][] WORDS = {
            {1, "wrench", "noun", "/rentʃ/", "cờ lê", "Use a wrench to tighten the nut.", 1},
            {2, "hammer", "noun", "/ˈhæmər/", "cái búa", "He drove the pin in with a hammer.", 1},
            {3, "drill", "noun", "/drɪl/", "máy khoan", "The drill makes a hole in the plate.", 1},
            {4, "file", "noun", "/faɪl/", "cái giũa", "Smooth the sharp edge with a file.", 1},
            {5, "caliper", "noun", "/ˈkælɪpər/", "thước cặp", "Measure the shaft with a caliper.", 1},
            {6, "bearing", "noun", "/ˈberɪŋ/", "ổ bi", "The bearing supports the rotating shaft.", 2},
            {7, "gear", "noun", "/ɡɪr/", "bánh răng", "The gear transmits torque to the wheel.", 2},
            {8, "shaft", "noun", "/ʃæft/", "trục", "The motor turns the shaft.", 2},
            {9, "bolt", "noun", "/boʊlt/", "bu lông", "Tighten the bolt to hold the cover.", 2},
            {10, "steel", "noun", "/stiːl/", "thép", "The frame is made of steel.", 3},
    };

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so a database already on the device keeps its tables
        // and rows when the seed here changes.
        super(context, "words.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Topic (topicId INTEGER PRIMARY KEY, topicName TEXT)");
        db.execSQL("CREATE TABLE Word " + WORD_COLUMNS);
        db.execSQL("CREATE TABLE Word_Love " + WORD_COLUMNS);
        for (Object[] topic : TOPICS) {
            // Bind arguments fill the placeholders, so names that contain quotes need no escaping.
            db.execSQL("INSERT INTO Topic VALUES (?, ?)", topic);
        }
        for (Object[] word : WORDS) {
            // The sound column is left out, so every seeded word has NULL sound; each row's seven
            // values bind to the placeholders in order.
            db.execSQL("INSERT INTO Word (wordId, word, wordType, spell, mean, ex, topicId) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?)", word);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
