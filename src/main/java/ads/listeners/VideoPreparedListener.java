/*
 * Runs once the media player has prepared a video and collects its audio tracks into the
 * activity's shared lists. It resets the name list, the index list and the selected track, and
 * hides the audio tracks icon. It then walks the player's track info and keeps a readable name and
 * the track's index for each audio track. The first audio track becomes the selection, and the
 * player is stored on the activity.
 */
package ads.listeners;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.hdplayer.videoplayer.videoplayerhd.allformat.R;
import com.galrito.videoplayer.allformat.activity.VideoViewActivity;

import java.util.ArrayList;
import java.util.Locale;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewActivity activity;

    public VideoPreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Video is prepared, now get audio track info
        activity.videoView.setBackgroundColor(Color.TRANSPARENT);
        activity.audioTrackNames = new ArrayList<>();
        activity.audioTrackIndices = new ArrayList<>();
        // -1 stays the selection when the file has no audio track.
        activity.selectedAudioTrack = -1; // default track

        activity.findViewById(R.id.ic_audio_tracks).setVisibility(View.GONE);
        MediaPlayer.TrackInfo[] trackInfo = mp.getTrackInfo();
        int audioTrackCount = 0; // Counter for audio tracks

        for (int i = 0; i < trackInfo.length; i++) {
            if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                String language = trackInfo[i].getLanguage();
                String languageName;

                if (language.equals("und") || language.isEmpty()) {
                    // If the language is undefined or empty, assign a generic name
                    audioTrackCount++;
                    // The counter advances only for unnamed tracks. With tracks in English,
                    // undefined and undefined, the names are English, Audio track #1 and Audio
                    // track #2.
                    languageName = "Audio track #" + audioTrackCount;
                } else {
                    // Convert the language code to a readable name
                    Locale locale = new Locale(language);
                    languageName = locale.getDisplayLanguage(locale);
                }

                activity.audioTrackNames.add(languageName);
                // The stored index is the position in the full track array, not among audio tracks
                // only; names and indices match by list position.
                activity.audioTrackIndices.add(i);
                Log.d("AudioTrack", i + " : " + languageName);
            }
        }
        // Select the first audio track if there is one
        if (!activity.audioTrackIndices.isEmpty()) {
            activity.selectedAudioTrack = activity.audioTrackIndices.get(0);
        }

        activity.mediaPlayer = mp;
    }
}
