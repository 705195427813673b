/*
 * Extends the advice item holder with a play button, a YouTube thumbnail view and its overlay
 * layout, all looked up once when the holder is created. Click handling on the question comes from
 * the parent class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.accenture.myrenault.R;
import com.google.android.youtube.player.YouTubeThumbnailView;

/**
 * View holder for video advice
 */
final class AdviceVideoViewHolder extends AdviceViewHolder {

    final ImageView videoPlayButton;
    final YouTubeThumbnailView videoThumbnail;
    final RelativeLayout videoThumbnailOverlay;

    AdviceVideoViewHolder(View view, ExpandableListener listener) {
        // The parent constructor finds the question and response views and wires the question
        // click to listener; this constructor only adds the video views.
        super(view, listener);

        videoPlayButton = view.findViewById(R.id.btnYoutube_player);
        videoThumbnail = view.findViewById(R.id.advices_response_video_thumbnail);
        videoThumbnailOverlay = view.findViewById(R.id.rl_over_advices_response_video_thumbnail);
    }
}
