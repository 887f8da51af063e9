/*
 * Builds and checks the Room database for two tables, each served by a DAO made on first use.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables, stamps the identity
 * hash and validates the schema against fixed column lists. Once the database is open, the
 * delegate stores it and starts the invalidation tracker before running callbacks. The helper
 * itself comes from the factory in the DatabaseConfiguration, so Room drives the open sequence.
 * Auto migrations, required specs and type converters are all empty.
 */
package com.selsalor.notification.lockscreen.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.gms.compat.HideAppDao;
import com.google.android.gms.compat.UserNotificationDao;
import com.google.android.gms.compat.UserNotificationDao_Impl;
import com.google.android.gms.compat.HideAppDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema for two tables, UserNotification and hide_app_table. The CREATE statements, the
 * expected columns in onValidateSchema and the identity hash must change together, or it fails
 * when the database is opened.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each field stays null until its accessor below first runs, and from then on holds the one
     * DAO built for this database.
     */
    public volatile UserNotificationDao userNotificationDao;
    public volatile HideAppDao hideAppDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The two names must match the table names in the CREATE statements, since the tracker
        // reports changes by table name; no shadow or view tables are declared.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserNotification", "hide_app_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the schema version the helper compares with the version stored in the file
        // to decide whether to create, migrate or just open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // nid is an INTEGER PRIMARY KEY without AUTOINCREMENT. The INTEGER columns are NOT
                // NULL while every TEXT column allows null, matching the notNull flags in
                // onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserNotification` (`nid` INTEGER NOT NULL, `nidnotification` INTEGER NOT NULL, `npackagename` TEXT, `nappname` TEXT, `ntimepost` INTEGER NOT NULL, `ntitle` TEXT, `ncontent` TEXT, `nkey` TEXT, PRIMARY KEY(`nid`))");
                // Here id uses AUTOINCREMENT, so SQLite never reuses an id after a row is deleted.
                // It carries no NOT NULL, which is why validation expects notNull false for it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hide_app_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `label` TEXT NOT NULL, `packageName` TEXT NOT NULL, `className` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 records the identity hash. It must equal the first hash
                // passed to RoomOpenHelper below, or opening an existing file fails the identity
                // check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6022fd2dfd798575dbd84ce44c73d594')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the two app tables and keeps room_master_table. The loop that follows
                // only checks that each mCallbacks entry is non-null and calls nothing on it.
                _db.execSQL("DROP TABLE IF EXISTS `UserNotification`");
                _db.execSQL("DROP TABLE IF EXISTS `hide_app_table`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker set up before any callback's onOpen, so those
                // callbacks see it already set.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        (AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS content sync triggers before migrations run; this schema
                // declares no FTS tables, so a file made by createAllTables has none to drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsUserNotification = new HashMap<>(8);
                // Column arguments are name, type, notNull, primary key position, default value
                // and created-from. For nid, true and 1 mean NOT NULL and first primary key
                // column, while 0 on the others marks them as outside the key.
                _columnsUserNotification.put("nid", new TableInfo.Column("nid", "INTEGER", true, 1, null, 1));
                _columnsUserNotification.put("nidnotification", new TableInfo.Column("nidnotification", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("npackagename", new TableInfo.Column("npackagename", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nappname", new TableInfo.Column("nappname", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ntimepost", new TableInfo.Column("ntimepost", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("ntitle", new TableInfo.Column("ntitle", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ncontent", new TableInfo.Column("ncontent", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nkey", new TableInfo.Column("nkey", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserNotification = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserNotification = new HashSet<>(0);
                TableInfo _infoUserNotification = new TableInfo("UserNotification", _columnsUserNotification, _foreignKeysUserNotification, _indicesUserNotification);
                // TableInfo.read builds the same kind of description from the live table and
                // equals compares the two, so a renamed column or a changed type or nullability
                // fails here.
                TableInfo _existingUserNotification = TableInfo.read(_db, "UserNotification");
                if (!_infoUserNotification.equals(_existingUserNotification)) {
                    // Returning here skips the hide_app_table check, so only the first mismatching
                    // table is reported, with both descriptions in the message.
                    return new RoomOpenHelper.ValidationResult(false, "UserNotification(com.selsalor.notification.lockscreen.db.notification.UserNotification).\n Expected:\n" + _infoUserNotification + "\n Found:\n" + _existingUserNotification);
                } else {
                    HashMap<String, TableInfo.Column> _columnsHideAppTable = new HashMap<>(4);
                    _columnsHideAppTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                    _columnsHideAppTable.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                    _columnsHideAppTable.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                    _columnsHideAppTable.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysHideAppTable = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesHideAppTable = new HashSet<>(0);
                    TableInfo _infoHideAppTable = new TableInfo("hide_app_table", _columnsHideAppTable, _foreignKeysHideAppTable, _indicesHideAppTable);
                    TableInfo _existingHideAppTable = TableInfo.read(_db, "hide_app_table");
                    if (!_infoHideAppTable.equals(_existingHideAppTable)) {
                        return new RoomOpenHelper.ValidationResult(false, "hide_app_table(com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity).\n Expected:\n" + _infoHideAppTable + "\n Found:\n" + _existingHideAppTable);
                    } else {
                        // The schema is valid only when both tables match their expected shape
                        // exactly.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "6022fd2dfd798575dbd84ce44c73d594", "3a76a5bdcbc41b87bddf0ba46f98a629");
        Context _context = configuration.context;
        String _name = configuration.name;
        // The context check runs after the open callback is built but before the helper, so a
        // missing context fails here with no database touched.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false values leave the no-backup directory and data-loss recovery options off.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are generated for this database.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Both DAOs are listed with empty converter lists, so Room checks for no type converters.
        _typeConvertersMap.put(UserNotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(HideAppDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Lazy creation with a double check. The field is volatile so other threads see a fully built
     * dao, and the second null check under the lock ensures only one instance is created. hideAppDao()
     * follows the same pattern.
     */
    @Override
    public UserNotificationDao userNotificationDao() {
        if (this.userNotificationDao != null) {
            return this.userNotificationDao;
        } else {
            synchronized (this) {
                if (this.userNotificationDao == null) {
                    this.userNotificationDao = new UserNotificationDao_Impl(this);
                }

                return this.userNotificationDao;
            }
        }
    }

    @Override
    public HideAppDao hideAppDao() {
        if (this.hideAppDao != null) {
            return this.hideAppDao;
        } else {
            synchronized (this) {
                if (this.hideAppDao == null) {
                    this.hideAppDao = new HideAppDao_Impl(this);
                }

                return this.hideAppDao;
            }
        }
    }
}
