/*
 * Shows the hotel's rooms in a RecyclerView: setDates replaces the backing list and refreshes,
 * onBindViewHolder writes each room's number, guest and balance as text, and a tap maps the row's
 * current position back to its room for the RoomListAction.
 */
package com.velnezo.restaurant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per room of the hotel (room number, guest, balance), in the order given; a tap reports
 * the room. Filtering by room number happens on the server (RoomListView.searchList); the rows
 * need nothing from hotelCode.
 */
public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomItem> {
    public interface RoomListAction {
        void onChooseRoom(RoomListResponseBean room);
    }

    private LayoutInflater inflater;
    private RoomListAction mAction;
    /**
     * Empty until setDates, so no rows show at first; getItemCount reads its size.
     */
    private List<RoomListResponseBean> mList = new ArrayList<>();

    /**
     * hotelCode is taken but not stored or used here.
     */
    public RoomListAdapter(Context context, String hotelCode, RoomListAction action) {
        inflater = LayoutInflater.from(context);
        mAction = action;
    }

    /**
     * Kept by reference; null keeps the current list but still refreshes.
     */
    public void setDates(List<RoomListResponseBean> list) {
        if (list != null) {
            // The list is not copied, so later changes made by the caller show only after another
            // setDates.
            mList = list;
        }
        notifyDataSetChanged();
    }

    class RoomItem extends RecyclerView.ViewHolder {
        TextView roomNum;
        TextView userName;
        TextView surplus;

        RoomItem(View itemView) {
            super(itemView);
            roomNum = itemView.findViewById(R.id.room_num);
            userName = itemView.findViewById(R.id.user_name);
            surplus = itemView.findViewById(R.id.surplus);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes while the row is being removed or not yet laid out; such
                    // taps are dropped instead of reading a stale index.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mAction.onChooseRoom(mList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public RoomItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomItem(inflater.inflate(R.layout.room_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RoomItem holder, int position) {
        RoomListResponseBean room = mList.get(position);
        // String.valueOf keeps a numeric value from reaching setText(int), which would take it as
        // a string resource id, and writes a null object as the text null.
        holder.roomNum.setText(String.valueOf(room.getRoomNo()));
        holder.userName.setText(String.valueOf(room.getGuestName()));
        holder.surplus.setText(String.valueOf(room.getBalance()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
