package galrovel.app.word.Mechanical;

import android.app.Application;

import helper.DatabaseHelper;

/**
 * The app: opens the word database once at start, for the static methods of data.
 */
public class MechanicalApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseHelper.db = new DatabaseHelper(this).getWritableDatabase();
    }
}
