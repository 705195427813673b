/*
 * Flattens the sections into one row list of titles and questions and uses each row's layout id as
 * its view type, so onCreateViewHolder inflates exactly the type it is handed. Question holders
 * get the adapter as their ExpandableListener; onItemClick stores the tapped position and rebinds
 * every row, and binding shows the answer only on the row at expandedPosition.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;
import com.bradeza.configurator.central.model.configuration.ResponseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The advices: a title row per section, then a row per question; one answer at a time is shown,
 * the one of the question last tapped.
 */
public class AdvicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandableListener {

    /**
     * Section titles as Strings and Question objects in display order: section A with two
     * questions and B with one give [A, q1, q2, B, q3].
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Adapter position of the open answer, NO_POSITION when none; rows are only filled in the
     * constructor, so a stored position keeps pointing at the same question.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;

    public AdvicesAdapter(List<ResponseItem> sections) {
        for (ResponseItem section : sections) {
            rows.add(section.getSection());
            rows.addAll(section.getQuestions());
        }
    }

    @Override
    public int getExpandedPosition() {
        return expandedPosition;
    }

    /**
     * A tap shows the question's answer, or hides it when it was the one shown.
     */
    @Override
    public void onItemClick(int position) {
        // With the rows above, tapping 2 opens q2, tapping 2 again closes it, and tapping 1 then
        // moves the open answer to q1.
        expandedPosition = position == expandedPosition ? RecyclerView.NO_POSITION : position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Anything that is not a Question is taken as a section title.
        if (!(row instanceof ResponseItem.Question)) {
            return R.layout.advice_section;
        }
        return ((ResponseItem.Question) row).getVideo() == null ? R.layout.advice_item : R.layout.advice_video_item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.advice_section) {
            return new AdviceSectionViewHolder(view);
        }
        return viewType == R.layout.advice_item ? new AdviceViewHolder(view, this) : new AdviceVideoViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdviceSectionViewHolder) {
            ((AdviceSectionViewHolder) holder).sectionTitleView.setText((String) rows.get(position));
            return;
        }
        ResponseItem.Question question = (ResponseItem.Question) rows.get(position);
        // Video holders pass through this cast too, so they share the question and answer binding
        // before their video part is set below.
        AdviceViewHolder advice = (AdviceViewHolder) holder;
        advice.questionView.setText(question.getQuestion());
        advice.responseView.setText(question.getResponse());
        int answer = position == expandedPosition ? View.VISIBLE : View.GONE;
        advice.responseView.setVisibility(answer);
        if (holder instanceof AdviceVideoViewHolder) {
            AdviceVideoViewHolder video = (AdviceVideoViewHolder) holder;
            // The thumbnail overlay follows the answer, showing only on the open row.
            video.videoThumbnailOverlay.setVisibility(answer);
            video.videoThumbnail.setImageResource(R.drawable.video_thumbnail);
        }
    }
}
