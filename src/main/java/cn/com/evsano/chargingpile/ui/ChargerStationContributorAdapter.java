/*
 * Binds a list of Contributor objects to rows in a RecyclerView, each row being a ContributorView
 * that receives its contributor through setData. The adapter works on the caller's list directly:
 * addContributors appends to it and clear empties it, each followed by a full refresh.
 */
package cn.com.evsano.chargingpile.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.data.model.Contributor;
import cn.com.evsano.map.R;

import java.util.List;

public class ChargerStationContributorAdapter extends RecyclerView.Adapter<ChargerStationContributorAdapter.ChargerStationContributorViewHolder> {
    private List<Contributor> contributors;

    public ChargerStationContributorAdapter(List<Contributor> contributors) {
        this.contributors = contributors;
    }

    /**
     * The argument must be non-null because addAll reads it. An empty list still refreshes every
     * row.
     */
    public void addContributors(List<Contributor> contributors) {
        this.contributors.addAll(contributors);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChargerStationContributorViewHolder holder, int position) {
        // Positions index straight into the shared list, so the caller must not change that list
        // without a notify call.
        Contributor contributor = contributors.get(position);
        holder.bind(contributor);
    }

    @NonNull
    @Override
    public ChargerStationContributorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View recyclerItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charging_station_contributor_item, null);
        ChargerStationContributorViewHolder holder = new ChargerStationContributorViewHolder(recyclerItemView);
        return holder;
    }

    public void clear() {
        this.contributors.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contributors.size();
    }

    public class ChargerStationContributorViewHolder extends RecyclerView.ViewHolder {
        private ContributorView contributorView;

        public ChargerStationContributorViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must be a ContributorView, otherwise this cast throws
            // ClassCastException.
            contributorView = (ContributorView) itemView;
        }

        public void bind(Contributor contributor) {
            contributorView.setData(contributor);
        }
    }
}
