package com.selsalor.notification.lockscreen.db;

import android.content.Context;

import com.google.android.gms.compat.cj;
import com.google.android.gms.compat.cz0;
import com.google.android.gms.compat.dz0;
import com.google.android.gms.compat.gz0;
import com.google.android.gms.compat.hz0;
import com.google.android.gms.compat.ij;
import com.google.android.gms.compat.kj;
import com.google.android.gms.compat.oj;
import com.google.android.gms.compat.pj;
import com.google.android.gms.compat.rj;
import com.google.android.gms.compat.sj;
import com.google.android.gms.compat.yj;
import com.google.android.gms.compat.zj;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema for two tables, UserNotification and hide_app_table. The CREATE statements in a(), the
 * expected columns in g() and the identity hash must change together, or g() reports a mismatch
 * when the database is opened.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile cz0 userNotificationDao;
    public volatile gz0 hideAppDao;

    @Override
    public ij c() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new ij(this, _shadowTablesMap, _viewTables, "UserNotification", "hide_app_table");
    }

    @Override
    public zj d(cj configuration) {
        kj _openCallback = new kj(configuration, new kj.a(2) {
            @Override
            public void a(yj _db) {
                _db.f("CREATE TABLE IF NOT EXISTS `UserNotification` (`nid` INTEGER NOT NULL, `nidnotification` INTEGER NOT NULL, `npackagename` TEXT, `nappname` TEXT, `ntimepost` INTEGER NOT NULL, `ntitle` TEXT, `ncontent` TEXT, `nkey` TEXT, PRIMARY KEY(`nid`))");
                _db.f("CREATE TABLE IF NOT EXISTS `hide_app_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `label` TEXT NOT NULL, `packageName` TEXT NOT NULL, `className` TEXT NOT NULL)");
                _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed with this callback below.
                _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6022fd2dfd798575dbd84ce44c73d594')");
            }

            @Override
            public void b(yj _db) {
                // Drops only the two app tables and keeps room_master_table. The loop that follows
                // only checks that each f_2 entry is non-null and calls nothing on it.
                _db.f("DROP TABLE IF EXISTS `UserNotification`");
                _db.f("DROP TABLE IF EXISTS `hide_app_table`");
                if (AppDatabase_Impl.this.f_2 != null) {
                    int _size = AppDatabase_Impl.this.f_2.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.f_2.get(_i));
                    }
                }

            }

            @Override
            public void c(yj _db) {
                if (AppDatabase_Impl.this.f_2 != null) {
                    int _size = AppDatabase_Impl.this.f_2.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(AppDatabase_Impl.this.f_2.get(_i));
                    }
                }

            }

            @Override
            public void d(yj _db) {
                // The database is stored and k runs before any f_2 entry's a is called, so those
                // callbacks see it already set.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.k(_db);
                if (AppDatabase_Impl.this.f_2 != null) {
                    int _size = AppDatabase_Impl.this.f_2.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        (AppDatabase_Impl.this.f_2.get(_i)).a(_db);
                    }
                }

            }

            @Override
            public void e(yj _db) {
            }

            @Override
            public void f(yj _db) {
                rj.a(_db);
            }

            @Override
            public kj.b g(yj _db) {
                // Each entry mirrors a column of the CREATE statement. The third argument matches
                // NOT NULL there, and the fourth is 1 only for the primary key column.
                HashMap<String, sj.a> _columnsUserNotification = new HashMap<>(8);
                _columnsUserNotification.put("nid", new sj.a("nid", "INTEGER", true, 1, null, 1));
                _columnsUserNotification.put("nidnotification", new sj.a("nidnotification", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("npackagename", new sj.a("npackagename", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nappname", new sj.a("nappname", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ntimepost", new sj.a("ntimepost", "INTEGER", true, 0, null, 1));
                _columnsUserNotification.put("ntitle", new sj.a("ntitle", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("ncontent", new sj.a("ncontent", "TEXT", false, 0, null, 1));
                _columnsUserNotification.put("nkey", new sj.a("nkey", "TEXT", false, 0, null, 1));
                HashSet<sj.b> _foreignKeysUserNotification = new HashSet<>(0);
                HashSet<sj.d> _indicesUserNotification = new HashSet<>(0);
                sj _infoUserNotification = new sj("UserNotification", _columnsUserNotification, _foreignKeysUserNotification, _indicesUserNotification);
                sj _existingUserNotification = sj.a(_db, "UserNotification");
                // Tables are checked in order. The first mismatch returns false with the expected
                // and found schemas in the message, and hide_app_table is then not checked.
                if (!_infoUserNotification.equals(_existingUserNotification)) {
                    return new kj.b(false, "UserNotification(com.selsalor.notification.lockscreen.db.notification.UserNotification).\n Expected:\n" + _infoUserNotification + "\n Found:\n" + _existingUserNotification);
                } else {
                    HashMap<String, sj.a> _columnsHideAppTable = new HashMap<>(4);
                    // Not marked NOT NULL because the CREATE statement declares id as INTEGER
                    // PRIMARY KEY AUTOINCREMENT without it. The two must agree.
                    _columnsHideAppTable.put("id", new sj.a("id", "INTEGER", false, 1, null, 1));
                    _columnsHideAppTable.put("label", new sj.a("label", "TEXT", true, 0, null, 1));
                    _columnsHideAppTable.put("packageName", new sj.a("packageName", "TEXT", true, 0, null, 1));
                    _columnsHideAppTable.put("className", new sj.a("className", "TEXT", true, 0, null, 1));
                    HashSet<sj.b> _foreignKeysHideAppTable = new HashSet<>(0);
                    HashSet<sj.d> _indicesHideAppTable = new HashSet<>(0);
                    sj _infoHideAppTable = new sj("hide_app_table", _columnsHideAppTable, _foreignKeysHideAppTable, _indicesHideAppTable);
                    sj _existingHideAppTable = sj.a(_db, "hide_app_table");
                    if (!_infoHideAppTable.equals(_existingHideAppTable)) {
                        return new kj.b(false, "hide_app_table(com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity).\n Expected:\n" + _infoHideAppTable + "\n Found:\n" + _existingHideAppTable);
                    } else {
                        return new kj.b(true, null);
                    }
                }
            }
        }, "6022fd2dfd798575dbd84ce44c73d594", "3a76a5bdcbc41b87bddf0ba46f98a629");
        Context _context = configuration.b;
        String _name = configuration.c;
        // A context is required. A null one fails here before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        zj.b _sqliteConfig = new zj.b(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public List<pj> e(Map<Class<? extends oj>, oj> autoMigrationSpecs) {
        // Returns an empty list whatever specs are passed.
        return Arrays.asList(new pj[0]);
    }

    @Override
    public Set<Class<? extends oj>> f() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Neither dao type uses any converter.
        _typeConvertersMap.put(cz0.class, Collections.emptyList());
        _typeConvertersMap.put(gz0.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Lazy creation with a double check. The field is volatile so other threads see a fully built
     * dao, and the second null check under the lock ensures only one instance is created. q()
     * follows the same pattern.
     */
    @Override
    public cz0 p() {
        if (this.userNotificationDao != null) {
            return this.userNotificationDao;
        } else {
            synchronized (this) {
                if (this.userNotificationDao == null) {
                    this.userNotificationDao = new dz0(this);
                }

                return this.userNotificationDao;
            }
        }
    }

    @Override
    public gz0 q() {
        if (this.hideAppDao != null) {
            return this.hideAppDao;
        } else {
            synchronized (this) {
                if (this.hideAppDao == null) {
                    this.hideAppDao = new hz0(this);
                }

                return this.hideAppDao;
            }
        }
    }
}
