/*
 * Binds RankingModel rows into item_ranking views for a RecyclerView. setData replaces the whole
 * list and redraws every row. onBindViewHolder copies the address and temperature text and has
 * Glide load the image.
 */
package temprature.hldmnz.outdoor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.entity.RankingModel;

/**
 * Ranking rows below the top three: image, address and temperature.
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.Holder> {

    /**
     * Owned by the adapter; setData copies entries in, so later changes to the caller's list reach
     * the rows only through another setData.
     */
    private final List<RankingModel> data = new ArrayList<>();

    public void setData(List<RankingModel> list) {
        data.clear();
        data.addAll(list);
        // A full replacement has no finer change to report, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RankingModel model = data.get(position);
        holder.address.setText(model.address);
        holder.temperature.setText(model.intervelTemperature);
        // The launcher icon shows until the image arrives; loading into the view replaces any
        // earlier request on a recycled row.
        Glide.with(holder.image).load(model.img).placeholder(R.mipmap.ic_launcher).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView address;
        final TextView temperature;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            address = view.findViewById(R.id.tv_address);
            temperature = view.findViewById(R.id.tv_temperature);
        }
    }
}
