/*
 * Lists languages with a check mark on one row and reports a newly tapped row through OnClick. The
 * checked row is tracked by selectedPos, which starts at -1 and is set during binding to the first
 * bound row whose id equals the language saved in SessionManager. A tap moves selectedPos, rebinds
 * the old and new rows and calls onSelect, so onClick must be set before a tap.
 */
package com.galrevel.life_sound.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.life_sound.R;
import com.galrevel.life_sound.databinding.ItemLanguageBinding;
import com.galrevel.life_sound.modal.Language;
import com.galrevel.life_sound.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ItemHolder> {

    private List<Language> list = new ArrayList<>();
    /**
     * -1 means nothing is checked yet; lastSelected only holds the previous selection so a tap can
     * rebind that row.
     */
    int selectedPos = -1, lastSelected = 0;
    public OnClick onClick;

    public interface OnClick {
        void onSelect(Language language);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.setModal(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ItemLanguageBinding binding;
        SessionManager sessionManager;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            sessionManager = new SessionManager(itemView.getContext());
        }

        public void setModal(int pos) {
            Language dataItem = list.get(pos);
            if (Objects.equals(dataItem.getId(), sessionManager.getLanguage())) {
                // Only the first match counts: once a tap has set selectedPos, the saved language
                // no longer forces its row back to checked.
                if (selectedPos == -1) selectedPos = pos;
            }
            if (selectedPos == pos) {
                binding.imgCheck.setVisibility(View.VISIBLE);
            } else {
                binding.imgCheck.setVisibility(View.INVISIBLE);
            }

            binding.tvName.setText(dataItem.getName());
            binding.getRoot().setOnClickListener(view -> {
                // Tapping the row that is already checked does nothing. Example: row 2 checked,
                // tapping row 0 sets lastSelected to 2 and selectedPos to 0, then rebinds rows 2
                // and 0 so only row 0 shows the check.
                if (selectedPos != pos) {
                    lastSelected = selectedPos;
                    selectedPos = pos;
                    notifyItemChanged(lastSelected);
                    notifyItemChanged(selectedPos);
                    onClick.onSelect(dataItem);
                }
            });
        }
    }

    public void updateItems(List<Language> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
