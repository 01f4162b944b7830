/*
 * An interface that holds only this constant; each entry is lowercase and keeps its leading dot.
 */
package app.sniff;

/** The address endings VideoSniffer takes for a video: the stream and file types the app plays. */
public interface SuffixRules {
    String[] SUFFIXES = {".m3u8", ".mp4"};
}
