/*
 * A plain holder of one video's text details; size and duration stay strings.
 */
package model;

public class VideoDetails {
    public String name;
    public String path;
    public String size;
    public String duration;
    public String resolution;
}
