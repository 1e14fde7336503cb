package com.belvivan.punkpandaapp.chatapp.room_database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.belvivan.punkpandaapp.chatapp.model.User;

/**
 * The app's Room database: the "users" table of device contacts. Its callers query it from
 * worker threads only.
 */
@Database(entities = User.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
        }
        return instance;
    }

    public abstract AppDao appDao();
}
