/*
 * Drives a two-level picker in a RecyclerView from one list of ProvinceInfo. In PROVINCE level
 * each row is a province; in CITY level each row is a city of the province at selectedProvince. A
 * tap stores the chosen index, redraws every row so only the chosen one is highlighted, then
 * passes the tap to the listener. Callers move to the city list by calling setLevel with the
 * province index, typically from that listener.
 */
package com.nio.fd.uikit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.fd.uikit.R;
import com.nio.fd.uikit.bean.ProvinceInfo;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

	private Context context;
	private List<ProvinceInfo> data;
	/**
	 * Decides which list the rows come from. It starts at PROVINCE and changes only through
	 * setLevel.
	 */
	private PATTERN level;
	/**
	 * Index into data, or -1 for none. In province level it marks the highlighted row; in city
	 * level it picks whose cities are listed.
	 */
	private int selectedProvince = -1;
	/**
	 * Index into the selected province's cities, or -1 for none. It is cleared whenever a
	 * different province is tapped.
	 */
	private int selectedCity = -1;
	private IOnItemClickListener itemClickListener;
	private Drawable selectedIcon;

	public AddressAdapter(Context context, List<ProvinceInfo> data, IOnItemClickListener itemClickListener) {
		this.context = context;
		this.data = data;
		this.itemClickListener = itemClickListener;
		this.level = PATTERN.PROVINCE;
		this.selectedIcon = ContextCompat.getDrawable(context,R.mipmap.uikit_address_icon_selected);
	}

	/**
	 * Blue text plus the selected icon at the end slot for the matching row, black text and no
	 * icon for all others. Passing -1 matches no row. Below API 17 only the colour changes.
	 */
	private void applyItemStyle(TextView nameView, int position, int selected) {
		nameView.setTextColor(position == selected ? ContextCompat.getColor(context,R.color.uiKit_nio_blue) : ContextCompat.getColor(context,R.color.uiKit_nio_black));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, position == selected ? selectedIcon : null, null);
		}
	}

	public PATTERN getLevel() {
		return level;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		if(level == PATTERN.PROVINCE && data != null){
			ProvinceInfo provinceInfo = data.get(position);
			ViewHolder.getNameView(holder).setText(provinceInfo.getName());
			applyItemStyle(ViewHolder.getNameView(holder), position, selectedProvince);
		}else if(data.size() > selectedProvince && selectedProvince > -1 && data.get(selectedProvince).getCities() != null){
			ViewHolder.getNameView(holder).setText(data.get(selectedProvince).getCities().get(position).getName());
			applyItemStyle(ViewHolder.getNameView(holder), position, selectedCity);
		}
		// The click handler is set again on every bind, so the captured position stays current
		// after notifyDataSetChanged rebinds all rows.
		ViewHolder.getItemLayout(holder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(level == PATTERN.PROVINCE){
					// Tapping the province that is already chosen keeps the city choice and skips
					// the redraw, but the listener is still called.
					if(selectedProvince != position){
						selectedProvince = position;
						selectedCity = -1;
						notifyDataSetChanged();
					}
				}else{
					selectedCity = position;
					notifyDataSetChanged();
				}
				// The listener runs after the selection has been updated, so it sees the new
				// indices and the current level.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(AddressAdapter.this, v, position);
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_address, parent, false));
	}

	/**
	 * Switches the level and the province index together and leaves selectedCity unchanged. For
	 * example, setLevel(CITY, 3) lists the cities of data.get(3).
	 */
	public void setLevel(PATTERN level, int selectedProvince) {
		this.level = level;
		this.selectedProvince = selectedProvince;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if(data == null){
			return 0;
		}
		// In city level the count is the size of the selected province's city list. When that list
		// cannot be reached, the count falls back to the number of provinces.
		if(level == PATTERN.CITY && selectedProvince < data.size() && data.get(selectedProvince) != null && data.get(selectedProvince).getCities() != null){
			return data.get(selectedProvince).getCities().size();
		}else{
			return data != null ? data.size() : 0;
		}
	}

	/**
	 * Replaces the list but keeps the level and both selected indices.
	 */
	public void setData(List<ProvinceInfo> data){
		this.data = data;
		notifyDataSetChanged();
	}

	public enum PATTERN{
		PROVINCE,CITY
	}

	public interface IOnItemClickListener{
		void onItemClick(RecyclerView.Adapter adapter, View view, int position);
	}

	/**
	 * Looks up the name text view and the clickable row layout once per inflated row.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView nameView;
		private LinearLayout itemLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			nameView = itemView.findViewById(R.id.tv_name);
			itemLayout = itemView.findViewById(R.id.ll_item);
		}

		public static TextView getNameView(ViewHolder holder) {
			return holder.nameView;
		}

		public static LinearLayout getItemLayout(ViewHolder holder) {
			return holder.itemLayout;
		}
	}



}
