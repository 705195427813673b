/*
 * Holds the section title TextView, looked up once from R.id.advices_section when the holder is
 * created, so that binding code does not call findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.myrenault.R;

/**
 * View holder for section headers
 */
public final class AdviceSectionViewHolder extends RecyclerView.ViewHolder {
    final TextView sectionTitleView;

    AdviceSectionViewHolder(View view) {
        super(view);
        sectionTitleView = view.findViewById(R.id.advices_section);
    }
}
