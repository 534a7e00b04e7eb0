/*
 * A plain holder of a video's path, size and duration, all kept as strings and set by the
 * constructor.
 */
package model;

public class VideoInfo {
    public String path;
    public String size;
    public String duration;

    public VideoInfo(String path, String size, String duration) {
        this.path = path;
        this.size = size;
        this.duration = duration;
    }
}
