/*
 * Queries the media provider for every video's file path, groups the paths by parent folder with a
 * count, and shows one two-line row per folder. folderPaths is filled in the same order as the
 * adapter rows, so a tapped row's position indexes it directly. The tap opens VideoListActivity
 * for that folder with ALL_VIDEOS false.
 */
package com.galrito.videoplayer.allformat.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;
import com.galrito.videoplayer.allformat.SplashExit.A_PreferenceManager;

import ads.listeners.FolderListCloseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FolderListActivity extends AppCompatActivity {
    public ListView folderList;
    /**
     * Runs parallel to the adapter's rows: entry i is the full path of row i, while the row itself
     * holds only the display name.
     */
    public ArrayList<String> folderPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_list);
        findViewById(R.id.close).setOnClickListener(new FolderListCloseListener(this));

        // One row per folder that holds videos, in the order the folders are first seen.
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        while (c.moveToNext()) {
            String folder = new File(c.getString(0)).getParent();
            // The first sighting of a folder stores 1 and later ones add 1. LinkedHashMap keeps a
            // key where it was first inserted, so putting it again does not reorder it.
            counts.put(folder, counts.getOrDefault(folder, 0) + 1);
        }
        c.close();

        List<HashMap<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            folderPaths.add(entry.getKey());
            HashMap<String, Object> row = new HashMap<>();
            row.put("name", new File(entry.getKey()).getName());
            // This is plain concatenation, so a folder with one file shows "1 videos".
            row.put("count", entry.getValue() + " videos");
            rows.add(row);
        }
        folderList = findViewById(R.id.folderList);
        folderList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "count"}, new int[]{android.R.id.text1, android.R.id.text2}));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FolderListActivity.this, VideoListActivity.class);
                intent.putExtra("FOLDER_PATH", folderPaths.get(position));
                // Tells VideoListActivity to list only this folder rather than all videos.
                intent.putExtra("ALL_VIDEOS", false);
                startActivity(intent);
                A_PreferenceManager.afterStartActivity(FolderListActivity.this);
            }
        });
    }
}
