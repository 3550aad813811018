package com.dalretra.puja.ringtone.bhaktiringtone.chhathpuja;

/**
 * One ringtone card: its title, whether it is playing, its position in the ringtone list, its
 * duration and its colour.
 */
public class MenuModel {

    private final String title;
    private boolean isPlaying;
    private final int ringtonePosition;
    private final String duration;
    private final int color;

    public MenuModel(String title, boolean isPlaying, int ringtonePosition, String duration, int color) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.ringtonePosition = ringtonePosition;
        this.duration = duration;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getRingtonePosition() {
        return ringtonePosition;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }
}
