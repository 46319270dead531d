/*
 * Extends BaseData with a single video_key string, which Gson binds under the key of the same
 * name.
 */
package com.company.answerapp.bean;

public class VideoKeyBean extends BaseData {
    public String  video_key;

    public String getVideo_key() {
        return video_key;
    }

    public void setVideo_key(String video_key) {
        this.video_key = video_key;
    }
}
