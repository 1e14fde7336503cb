/*
 * Room data-access interface for the users table: paged and filtered reads, contact counts, lookup
 * and deletion by user_id, and bulk or single inserts that replace conflicting rows.
 */
package com.belvivan.punkpandaapp.chatapp.room_database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belvivan.punkpandaapp.chatapp.model.User;

import java.util.List;

@Dao
public interface AppDao {

    /**
     * Usernames that cast to integer 0 (e.g. "alice") sort as 99999999, so numeric names such as
     * "12" come first in number order. Ties then sort case-insensitively, with "#" treated as "zz"
     * so it lands after letters. LIMIT :start, :limit skips start rows and returns up to limit
     * rows.
     */
    @Query("SELECT * FROM users ORDER BY  (CASE WHEN cast(username AS integer) = 0 then 99999999 ELSE username END)*1  ASC, (CASE WHEN username = '#' THEN 'zz' ELSE username END) COLLATE NOCASE ASC LIMIT :start, :limit")
    List<User> getUsers(int limit, int start);

    @Query("SELECT * FROM users WHERE  username LIKE '%' || :filter || '%' ORDER BY  (CASE WHEN cast(username AS integer) = 0 then 99999999 ELSE username END)*1 ASC, (CASE WHEN username = '#' THEN 'zz' ELSE username END) COLLATE NOCASE ASC LIMIT:start, :limit")
    List<User> getUsers(String filter,int limit, int start);

    @Query("SELECT COUNT(*) FROM users WHERE isContactUser=1")
    int getUsersCount();

    @Query("SELECT COUNT(*) FROM users WHERE isContactUser=1 AND username LIKE '%'|| :filter || '%' ")
    int getUsersCount(String filter);

    @Query("SELECT * FROM users WHERE user_id=:userId limit 1")
    User getUser(String userId);

    @Query("DELETE FROM users WHERE user_id=:jid")
    void deleteUser(String jid);

    @Query("DELETE FROM users WHERE isContactUser=1")
    void deleteUserContact();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(List<User> userList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User user);

}
