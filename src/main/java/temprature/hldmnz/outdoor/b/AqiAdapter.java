/*
 * Shows Tab4Model readings in item_aqi views for a RecyclerView; setList replaces the whole list
 * and redraws every cell.
 */
package temprature.hldmnz.outdoor.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.entity.Tab4Model;

/**
 * Pollutant readings of the air-quality grid: value above name.
 */
public class AqiAdapter extends RecyclerView.Adapter<AqiAdapter.Holder> {

    /**
     * Owned by the adapter; setList copies entries in, so later changes to the caller's list reach
     * the grid only through another setList.
     */
    private final List<Tab4Model> data = new ArrayList<>();

    public void setList(List<Tab4Model> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aqi, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A null value or name leaves that text empty.
        holder.value.setText(data.get(position).getValue());
        holder.name.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the cell's views once, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView value;
        final TextView name;

        Holder(View view) {
            super(view);
            value = view.findViewById(R.id.tv_value);
            name = view.findViewById(R.id.tv_name);
        }
    }
}
