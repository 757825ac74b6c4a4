/*
 * Reads one topic's name from table Topic by its id. findTById is the only way to get a Topic,
 * since the constructor is package-private.
 */
package data;

import android.database.Cursor;

import helper.DatabaseHelper;

/**
 * A topic of words, from table Topic.
 */
public class Topic {
    private final String topicName;

    Topic(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public static Topic findTById(int topicId) {
        Cursor c = DatabaseHelper.db.query("Topic", new String[]{"topicName"}, "topicId = ?",
                new String[]{String.valueOf(topicId)}, null, null, null);
        try {
            // An unknown id gives null, and finally closes the cursor on either path.
            return c.moveToFirst() ? new Topic(c.getString(0)) : null;
        } finally {
            c.close();
        }
    }
}
