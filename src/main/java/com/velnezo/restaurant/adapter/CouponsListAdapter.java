/*
 * Shows a breakfast-coupon list in a RecyclerView. Adapter position 0 is a header row with the
 * title, and each later position p shows mList element p-1. Item rows look up the ticket type name
 * in BreakfastTypeDao, reformat the end date, and colour the card by sale type and status. Tapping
 * a row forwards the coupon and its list index to ListAction only when its status is "0".
 * updateItem takes such a list index and adds one for the header.
 */
package com.velnezo.restaurant.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.database.BreakfastTypeInfo;
import com.velnezo.database.dao.BreakfastTypeDao;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.unit.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ListAction {
        public void onItemSelected(RoomCouponResponseBean.BreakFastBean coupon, int position);
    }

    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced wholesale by setDatas; the adapter reads this list but never adds or removes
     * entries itself.
     */
    private List<RoomCouponResponseBean.BreakFastBean> mList = new ArrayList<>();
    private String hotelCd;
    private String mHeaderText;
    private ListAction mAction;

    public CouponsListAdapter(Context context, String hotelCd, String title, ListAction action) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hotelCd = hotelCd;
        mHeaderText = title;
        mAction = action;
    }

    public void setDatas(List<RoomCouponResponseBean.BreakFastBean> list) {
        // A null list leaves the previous data in place, but the refresh still runs.
        if (list != null) {
            mList = list;
        }

        notifyDataSetChanged();
    }

    class CouponHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.header_text)
        TextView headerText;

        public CouponHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CouponItem extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_sname)
        TextView couponSName;
        @BindView(R.id.coupon_type)
        TextView couponType;
        @BindView(R.id.coupon_num)
        TextView couponNum;
        @BindView(R.id.coupon_available_date)
        TextView couponAvailableDate;
        @BindView(R.id.coupon_status)
        ImageView couponStatus;
        @BindView(R.id.used_text)
        TextView usedText;
        @BindView(R.id.coupon_item_linear)
        LinearLayout couponItemLinear;
        @BindView(R.id.coupon_item_card)
        CardView couponItemCard;

        public CouponItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.coupon_item_linear)
        public void onViewClicked(View view) {
            // The tag holds the list index written in onBindViewHolder, not the adapter position,
            // so no header offset is needed here.
            int position = (Integer) view.getTag();
            RoomCouponResponseBean.BreakFastBean coupon = mList.get(position);

            // Only status "0" rows are passed to the listener; rows with any other status show a
            // status label and ignore taps.
            if (coupon.getStatus().equals("0")) {
                mAction.onItemSelected(coupon, position);
            }
        }
    }

    private static final int HEAD = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            return new CouponHeader(inflater.inflate(R.layout.coupon_header, parent, false));
        } else {
            return new CouponItem(inflater.inflate(R.layout.coupon_item_new, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponItem) {
            // Subtracting one skips the header: with three coupons the adapter has positions 0 to
            // 3, and position 2 shows mList.get(1).
            RoomCouponResponseBean.BreakFastBean coupon = mList.get(position - 1);

            // When no type record matches this hotel and ticket type, the label falls back to an
            // unknown-type text followed by the raw ticket type.
            BreakfastTypeInfo breakfastTypeInfo = BreakfastTypeDao.findBreakfastTypesByHCodeAndBType(hotelCd, coupon.getTicketTp());
            if (null != breakfastTypeInfo) {
                ((CouponItem) holder).couponType.setText("类型：" + breakfastTypeInfo.getBreakFastTypeNm());
            } else {
                ((CouponItem) holder).couponType.setText("类型：未知类型" + coupon.getTicketTp());
            }

            ((CouponItem) holder).couponNum.setText(String.valueOf(coupon.getTicketID()));

            // This stays as the fallback label when the end date does not match the
            // yyyy-MM-dd'T'HH:mm:ss pattern, because the ParseException is swallowed; otherwise
            // only the yyyy-MM-dd part is shown.
            String endDate = "时间异常";

            try {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
                Date date = sf.parse(coupon.getEndDate());
                SimpleDateFormat nsf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                endDate = nsf.format(date);
            } catch (ParseException e) {
            }

            ((CouponItem) holder).couponAvailableDate.setText("有效期至：" + endDate);

            // The icon reflects the bean's own isSelect flag, so a change made to the bean shows
            // only after this row is rebound.
            if (coupon.isSelect()) {
                ((CouponItem) holder).couponStatus.setImageResource(R.mipmap.icon_select);
            } else {
                ((CouponItem) holder).couponStatus.setImageResource(R.mipmap.icon_unselect);
            }

            ((CouponItem) holder).couponItemLinear.setTag(position - 1);

            // Status "0" rows show the selection icon and colour the card by sale type; other
            // statuses hide the icon and show a status label on a used-coloured card.
            if (coupon.getStatus().equals("0")) {
                ((CouponItem) holder).couponStatus.setVisibility(View.VISIBLE);
                ((CouponItem) holder).usedText.setVisibility(View.GONE);

                // Sale types 1 and 4 each get their own colour and short name; any other value
                // falls back to the generic breakfast name and the unknown colour.
                if (coupon.getSaleTp() == 1) {
                    ((CouponItem) holder).couponItemCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorCouponSaleTp1));
                    ((CouponItem) holder).couponSName.setText("购早");
                    ((CouponItem) holder).couponSName.setTextColor(context.getResources().getColor(R.color.colorCouponSaleTp1));
                } else if (coupon.getSaleTp() == 4) {
                    ((CouponItem) holder).couponItemCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorCouponSaleTp4));
                    ((CouponItem) holder).couponSName.setText("赠早");
                    ((CouponItem) holder).couponSName.setTextColor(context.getResources().getColor(R.color.colorCouponSaleTp4));
                } else {
                    ((CouponItem) holder).couponItemCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorCouponSaleTpUnKown));
                    ((CouponItem) holder).couponSName.setText("早餐");
                    ((CouponItem) holder).couponSName.setTextColor(context.getResources().getColor(R.color.colorCouponSaleTpUnKown));
                }
            } else {
                ((CouponItem) holder).couponStatus.setVisibility(View.GONE);
                ((CouponItem) holder).usedText.setVisibility(View.VISIBLE);

                ((CouponItem) holder).couponItemCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorCouponSaleTpUsed));
                ((CouponItem) holder).couponSName.setTextColor(context.getResources().getColor(R.color.colorCouponSaleTpUsed));

                // Used rows keep the same sale-type names as available rows; only the colours
                // differ.
                if (coupon.getSaleTp() == 1) {
                    ((CouponItem) holder).couponSName.setText("购早");
                } else if (coupon.getSaleTp() == 4) {
                    ((CouponItem) holder).couponSName.setText("赠早");
                } else {
                    ((CouponItem) holder).couponSName.setText("早餐");
                }

                // This default label remains only for status values other than "1", "2" and "3",
                // which are mapped to redeemed, voided and expired text.
                String statusStr = "可用";

                switch (coupon.getStatus()) {
                    case "1":
                        statusStr = "已核销";
                        break;
                    case "2":
                        statusStr = "已作废";
                        break;
                    case "3":
                        statusStr = "已过期";
                        break;
                }

                ((CouponItem) holder).usedText.setText(statusStr);
            }
        }

        if (holder instanceof CouponHeader) {
            ((CouponHeader) holder).headerText.setText(mHeaderText);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, which hides the header too; otherwise one extra row is
        // counted for the header, so three coupons make four rows.
        return mList.size() == 0 ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; this must match the position - 1 offset used in
        // onBindViewHolder.
        return position == 0 ? HEAD : super.getItemViewType(position);
    }

    /**
     * Takes a list index and converts it to an adapter position by adding one for the header; list
     * index 0 refreshes adapter position 1.
     */
    public void updateItem(int position) {
        Logger.information(position);
        notifyItemChanged(position + 1);
    }
}
