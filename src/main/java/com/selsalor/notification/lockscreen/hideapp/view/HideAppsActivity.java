/*
 * Hosts the hide apps list. onCreate finds the search box and the list, then has a
 * HideAppsPresenter load the apps. The presenter calls showApps on the main thread, which builds
 * the adapter with a toggle listener, submits the list and only then starts watching the search
 * box.
 */
package com.selsalor.notification.lockscreen.hideapp.view;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.AppToggleListener;
import com.google.android.gms.compat.HideAppAdapter;
import com.google.android.gms.compat.HideAppsTextWatcher;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity;
import com.selsalor.notification.lockscreen.hideapp.presenter.HideAppsPresenter;

import java.util.List;

/**
 * Lists the launchable apps with a check each; a checked app is kept in hide_app_table. The search
 * box filters the list by name.
 */
public class HideAppsActivity extends AppCompatActivity {
    public HideAppAdapter adapter;
    public HideAppsPresenter presenter;
    public EditText searchBox;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_apps);
        setTitle(R.string.hide_apps_title);
        searchBox = findViewById(R.id.edt_search_app);
        recyclerView = findViewById(R.id.rcv_hide_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The views are found before the presenter starts loading, because showApps writes to
        // recyclerView and searchBox.
        presenter = new HideAppsPresenter(this);
        presenter.loadApps();
    }

    // The adapter filters the list it is built with, so it is built once the apps are loaded.
    public void showApps(List<HideAppEntity> apps) {
        adapter = new HideAppAdapter(new AppToggleListener(this), apps, false);
        recyclerView.setAdapter(adapter);
        adapter.submitList(apps);
        // The watcher is attached only here, after adapter has been assigned.
        searchBox.addTextChangedListener(new HideAppsTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy cancels a load still in flight, so showApps is not
        // called on a closed screen.
        presenter.disposables.dispose();
        super.onDestroy();
    }
}
