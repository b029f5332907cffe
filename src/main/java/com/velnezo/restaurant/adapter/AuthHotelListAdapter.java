/*
 * Shows stored hotels in a RecyclerView: setDates swaps in the list, onBindViewHolder turns each
 * hotel's CardAuthCode into a state label, and each row's click listener maps the row's current
 * position back to its hotel in mList and hands it to the AuthListAction given at construction.
 */
package com.velnezo.restaurant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnezo.database.HotelInfo;
import com.velnezo.restaurant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per stored hotel with its card authorisation state (as LowNfcView draws it); a tap
 * reports the hotel.
 */
public class AuthHotelListAdapter extends RecyclerView.Adapter<AuthHotelListAdapter.HotelItem> {
    public interface AuthListAction {
        void onSelectedItem(HotelInfo hotel);
    }

    private LayoutInflater inflater;
    private AuthListAction mAction;
    /**
     * Empty until setDates, so the list shows no rows at first.
     */
    private List<HotelInfo> mList = new ArrayList<>();

    public AuthHotelListAdapter(Context context, AuthListAction action) {
        inflater = LayoutInflater.from(context);
        mAction = action;
    }

    /**
     * Kept by reference; null keeps the current list but still refreshes.
     */
    public void setDates(List<HotelInfo> list) {
        if (list != null) {
            // Later changes to the caller's list appear only after another setDates call or
            // notify.
            mList = list;
        }
        notifyDataSetChanged();
    }

    class HotelItem extends RecyclerView.ViewHolder {
        TextView hotelName;
        TextView hotelCode;
        TextView authStatus;
        TextView authStatus2;

        HotelItem(View itemView) {
            super(itemView);
            hotelName = itemView.findViewById(R.id.hotel_name);
            hotelCode = itemView.findViewById(R.id.hotel_code);
            authStatus = itemView.findViewById(R.id.auth_status);
            authStatus2 = itemView.findViewById(R.id.auth_status2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives NO_POSITION while the row is being removed or not
                    // yet laid out; such taps are ignored rather than reading a stale index.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mAction.onSelectedItem(mList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public HotelItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotelItem(inflater.inflate(R.layout.setting_hotel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HotelItem holder, int position) {
        HotelInfo hotelInfo = mList.get(position);
        holder.hotelName.setText(hotelInfo.getHotelName());
        holder.hotelCode.setText(hotelInfo.getHotelCd());
        // Same states as LowNfcView.onLoadHotel. Both views are set every time because recycled
        // holders keep what the previous row set.
        String code = hotelInfo.getCardAuthCode();
        // A null code means no key was saved for this hotel.
        if (code == null) {
            holder.authStatus.setText("未授权");
            holder.authStatus2.setVisibility(View.GONE);
        } else if (code.contains("低频卡")) {
            // This branch comes before the high-frequency one: any code containing 低频卡 is a
            // low-frequency entry whose text also carries the elevator state, e.g. a code with 低频卡
            // and 有梯控 shows 低频授权 and 有梯控.
            holder.authStatus.setText("低频授权");
            holder.authStatus2.setVisibility(View.VISIBLE);
            if (code.contains("有梯控")) {
                holder.authStatus2.setText("有梯控");
            } else if (code.contains("无梯控")) {
                holder.authStatus2.setText("无梯控");
            }
        } else {
            // Any other non-null code is taken as the hex key A that NFCReadBaseActivity tries on
            // sector 1.
            holder.authStatus.setText("高频授权");
            holder.authStatus2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
