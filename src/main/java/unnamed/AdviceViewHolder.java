/*
 * Holds the question and response views of one advice row and forwards clicks on the question to
 * an ExpandableListener as the row's adapter position.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;

/**
 * View holder for an advice item
 */
class AdviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final TextView questionView;
    final TextView responseView;

    /**
     * May be null; onClick then ignores clicks.
     */
    final ExpandableListener listener;

    AdviceViewHolder(View view, ExpandableListener listener) {
        super(view);

        this.listener = listener;

        questionView = view.findViewById(R.id.advices_question);
        // Only the question view is clickable, not the whole row or the response.
        questionView.setOnClickListener(this);
        responseView = view.findViewById(R.id.advices_response_txt);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder is
            // unbound or an adapter update is still pending, and the listener receives that value
            // unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
