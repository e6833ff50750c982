package youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for YouTube's player view (YouTube can't be had here): a plain view that tells which
 * video it was given to play.
 */
public class YouTubePlayerView extends FrameLayout {
    private final TextView label;
    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
        label.setText("YouTube: " + videoId);
    }

    public String getVideoId() {
        return videoId;
    }
}
