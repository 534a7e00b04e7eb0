/*
 * Lists device videos from MediaStore in a two-column grid, for one folder or for everything under
 * a path. onCreate reads the FOLDER_PATH and ALL_VIDEOS extras and builds the popup menu entries.
 * Each onResume reruns loadVideos, which filters the query into a MatrixCursor and a VideoInfo
 * list kept in the same order, so an adapter position indexes both. A tap reads that cursor row
 * and starts VideoViewActivity with request code 100, a long press opens a
 * Properties/Rename/Delete popup, and the share icon sends the file.
 */
package com.galrito.videoplayer.allformat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;
import com.galrito.videoplayer.allformat.SplashExit.A_PreferenceManager;

import ads.listeners.VideoItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import model.VideoInfo;

import utils.Utils;

@SuppressWarnings("deprecation")
public class VideoListActivity extends Activity implements View.OnClickListener {
    /**
     * Holds only the rows kept by the last loadVideos, and row n belongs to adapter position n;
     * the click handlers depend on this.
     */
    public Cursor cursor;
    public int dataColumnIndex;
    public int durationColumnIndex;
    public String filePath;
    public String displayName;
    /**
     * Row count of the last load; zero makes loadVideos close the screen.
     */
    public int itemCount;
    public Bundle extras;
    public ImageView backButton;
    public RecyclerView videoRecyclerView;
    public ListPopupWindow popupMenu;
    public ArrayList<VideoInfo> videoList;
    /**
     * Each map carries one "item_title" entry, which the long-press SimpleAdapter binds into
     * R.id.item_text.
     */
    public List<HashMap<String, Object>> menuItems = new ArrayList<>();
    public String folderPath = null;
    public boolean allVideos = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list);

        // Reset to an empty VM policy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);


        menuItems.clear();

        A_PreferenceManager.loadNativeAd(this, findViewById(R.id.nativead));

        HashMap<String, Object> item_properties = new HashMap<>();
        item_properties.put("item_title", "Properties");
        menuItems.add(item_properties);
        HashMap<String, Object> item_rename = new HashMap<>();
        item_rename.put("item_title", "Rename");
        menuItems.add(item_rename);

        HashMap<String, Object> item_delete = new HashMap<>();
        item_delete.put("item_title", "Delete");
        menuItems.add(item_delete);
        SharedPreferences prefs = this.getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE);
        prefs.getInt("SNOW_DENSITY", 0);

        extras = getIntent().getExtras();
        allVideos = extras.getBoolean("ALL_VIDEOS", false);
        // When FOLDER_PATH is absent, folderPath stays null and loadVideos queries with no filter.
        // Its child-path test then compares against "null/<name>", so rows are kept only when
        // ALL_VIDEOS is true.
        folderPath = extras.getString("FOLDER_PATH", null);
        System.out.println(folderPath);

    }

    @SuppressLint("WrongConstant")
    public void loadVideos() {
        videoList = new ArrayList<>();
        System.gc();

        String[] args = null;
        String where = null;
        if (folderPath != null) {
            // LIKE with a trailing % is a prefix match: "/sdcard/Movies%" also matches
            // "/sdcard/Movies/sub/b.mp4" and "/sdcard/Movies2/c.mp4", so the equality test below
            // is what narrows the list to direct children.
            args = new String[]{folderPath + "%"};
            where = MediaStore.Video.Media.DATA + " like?";
        }
        // The MatrixCursor is built from this same array, so each addRow below must list its
        // values in this order: id, data, name, size, duration.
        String[] columns = new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};

        // For searching into external storage
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, where,
                args, null);
        // Only the kept rows go into this cursor, which makes its row positions line up with the
        // indexes of videoList.
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        if (c.moveToFirst()) {
            do {
                String path = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA));
                // Example: folderPath "/sdcard/Movies" and name "b.mp4" give
                // "/sdcard/Movies/b.mp4". A file at "/sdcard/Movies/sub/b.mp4" does not equal that
                // string, so it is left out.
                String childPath = folderPath + "/"
                        + c.getString(c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                if (path.equals(childPath) || allVideos) {
                    String id = c.getString(c.getColumnIndex(MediaStore.Video.Media._ID));
                    String name = c.getString(c.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    // Size and duration are kept as strings here; binding later parses the size
                    // with Long.parseLong, and the tap handler reads the duration back with
                    // getInt.
                    String size = c.getString(c.getColumnIndex(MediaStore.Video.Media.SIZE));
                    String duration = c.getString(c.getColumnIndex(MediaStore.Video.Media.DURATION));
                    matrixCursor.addRow(new Object[]{id, path, name, size, duration});
                    videoList.add(new VideoInfo(path, size, duration));

                }

            }
            while (c.moveToNext());
        }
        // The rows now stand in matrixCursor, so the query's cursor is closed on every load.
        c.close();

        // Replaced on every load, so any click after a reload reads the new rows.
        cursor = matrixCursor;
        itemCount = cursor.getCount();

        if (itemCount > 0) {
            // A new adapter and a new grid layout manager are attached on every resume instead of
            // reusing the old ones.
            VideoAdapter videoAdapter = new VideoAdapter(VideoListActivity.this);
            videoAdapter.setItems(videoList);
            videoRecyclerView = findViewById(R.id.videosList);
            videoRecyclerView.setLayoutManager(new GridLayoutManager(VideoListActivity.this, 2));
            videoRecyclerView.setAdapter(videoAdapter);

        } else {
            // With no matching rows the screen reports RESULT_OK and closes itself through
            // Activity's default back handling. Since this runs from onResume, coming back to a
            // folder that has become empty also closes the screen.
            Toast.makeText(VideoListActivity.this, "No media found", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            super.onBackPressed();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one the item tap uses to start VideoViewActivity; when the
        // player returns RESULT_OK, the whole task goes to the background and the list is not
        // shown.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the query again each time the activity comes to the foreground, so the list and
        // cursor are rebuilt after the player or any other screen returns.
        loadVideos();
        A_PreferenceManager.handleResume(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so no other ids reach this switch.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Binds VideoInfo entries to item_video cells, opening, offering a menu for, or sharing the
     * video at each position through the outer activity's cursor and fields.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<VideoInfo> items = new ArrayList<>();
        public Activity activity;

        public VideoAdapter(Activity activity) {
            Utils.checkNotNull(activity);
            this.activity = activity;

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every row its own type, so
            // RecyclerView does not recycle a holder built for one position into another.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.item_video, viewGroup, false);
            return new VideoViewHolder(view);
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public ImageView shareButton;
            public TextView titleText;
            public TextView sizeText;
            public View itemRoot;

            public VideoViewHolder(View view) {
                super(view);
                itemRoot = view.findViewById(R.id.root);
                shareButton = view.findViewById(R.id.share);
                titleText = view.findViewById(R.id.txtTitle);
                sizeText = view.findViewById(R.id.txtSize);
                thumbnail = view.findViewById(R.id.imgIcon);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    // items and the outer cursor come from the same load in the same order, so
                    // this entry and cursor row position describe the same video.
                    VideoInfo videoInfo = items.get(position);
                    videoViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.gc();
                            dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            // The shared cursor is moved to this row on each click, and the fields
                            // below are read from the row it lands on.
                            cursor.moveToPosition(position);
                            filePath = cursor.getString(dataColumnIndex);
                            durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                            int duration = cursor.getInt(durationColumnIndex);
                            // Duration is in milliseconds. For 3,725,000: hrs = 1, the remainder
                            // 125,000 gives min = 2 and sec = 5, so the text is "01:02:05". For
                            // 95,000: hrs = 0, so the text is "01:35".
                            int mSec = duration % (60 * 60 * 1000);
                            int min = mSec / (60 * 1000);
                            int sec = mSec % (60 * 1000) / 1000;
                            int hrs = duration / (60 * 60 * 1000);
                            String durations = String.format("%02d", min) + ":" + String.format("%02d", sec);
                            if (hrs > 0) {
                                durations = String.format("%02d", hrs) + ":" + String.format("%02d", min) + ":"
                                        + String.format("%02d", sec);
                            }
                            Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
                            intent.putExtra("videofilename", filePath);
                            intent.putExtra("VideoDisplayName",
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                            intent.putExtra("durations", durations);
                            intent.putExtra("pos2", (String) null);
                            // Code 100 is what onActivityResult checks before moving the task to
                            // the back.
                            startActivityForResult(intent, 100);
                            A_PreferenceManager.afterStartActivity(VideoListActivity.this);
                        }
                    });
                    videoViewHolder.itemRoot.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            System.gc();
                            dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            cursor.moveToPosition(position);
                            filePath = cursor.getString(dataColumnIndex);
                            displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                            popupMenu = new ListPopupWindow(VideoListActivity.this);
                            final ListAdapter popUpAdapter = new SimpleAdapter(VideoListActivity.this, menuItems,
                                    R.layout.media_menu_item, new String[]{"item_title"},
                                    new int[]{R.id.item_text});
                            popupMenu.setAnchorView(v);
                            popupMenu.setAdapter(popUpAdapter);
                            // Converts 130 dp to pixels with rounding; at density 2.0 that is
                            // 260.5, truncated to 260.
                            int pixels = (int) (130 * getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
                            popupMenu.setWidth(pixels);
                            // The menu listener receives this position's VideoInfo directly, while
                            // filePath and displayName are also left in the activity's fields for
                            // other code to read.
                            popupMenu.setOnItemClickListener(new VideoItemClickListener(VideoListActivity.this,
                                    videoInfo));
                            // Shifts the popup so its right edge lines up with the anchor's right
                            // edge; for a 500 px cell and a 260 px popup the offset is 240.
                            popupMenu.setHorizontalOffset(v.getWidth() - popupMenu.getWidth());
                            popupMenu.show();
                            return true;

                        }

                    });
                    // Load the video thumbnail into the icon view
                    Glide.with(activity).load(new File(videoInfo.path)).into(videoViewHolder.thumbnail);
                    // If the size string is not numeric, parseLong throws. The catch below logs
                    // it, and the title and share button for that row are not set.
                    videoViewHolder.sizeText.setText(Utils.formatSize(Long.parseLong(videoInfo.size)));
                    videoViewHolder.titleText.setText(new File(videoInfo.path).getName());
                    videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The path is looked up at click time through the captured position,
                            // so it reflects whatever items holds when the click happens.
                            File videoFile = new File(VideoAdapter.this.items.get(position).path);
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_SUBJECT, VideoAdapter.this.activity.getResources().getString(R.string.app_name));
                            share.setType("video/*");
                            // A raw file Uri is sent, which works here only because of the empty
                            // VM policy set in onCreate.
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
                            VideoAdapter.this.activity.startActivity(Intent.createChooser(share, "Share Video"));
                        }
                    });
                    // A TextView must be selected for marquee ellipsizing to scroll, if the layout
                    // sets it.
                    videoViewHolder.titleText.setSelected(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Every video is kept, in query order
        public void setItems(ArrayList<VideoInfo> items) {
            // Items are neither replaced nor inserted, so the count stays the same and positions
            // still match cursor rows.
            ArrayList<VideoInfo> destination = new ArrayList<>();
            // The entries are copied into a fresh list before replacing the adapter's own, so the
            // adapter never keeps a reference to the caller's list.
            Iterator<VideoInfo> it = items.iterator();
            while (true) {
                if (it.hasNext()) {
                    VideoInfo item = it.next();
                    destination.add(item);
                } else {
                    this.items.clear();
                    this.items.addAll(destination);
                    // A full refresh is signalled, because the contents are swapped wholesale and
                    // not changed item by item.
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
