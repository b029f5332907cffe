/*
 * Shows a hotel's rooms grouped by storey and lets the user select rooms, pick a breakfast type
 * and set a breakfast count. The logic lives in a RoomStatusPresenterImpl, and this activity only
 * draws what the presenter reports through the IRoomStatusView callbacks. initView binds the
 * views, builds two adapters that share one storey list, measures the screen and then asks the
 * presenter for data. Taps on storeys, rooms, the bottom bar and dialog items are all passed back
 * to the presenter. Each room cell is rebuilt on every bind, from one of two layouts chosen by
 * platform version.
 */
package com.velnezo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.database.BirthdayPersonInfo;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.BirthdayPersonDao;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomStatusResponseBean;
import com.velnezo.restaurant.presenter.impl.RoomStatusPresenterImpl;
import com.velnezo.restaurant.presenter.impl.RoomStatus_BreakFastStatus;
import com.velnezo.restaurant.presenter.impl.RoomStatus_Storey;
import com.velnezo.restaurant.presenter.view.IRoomStatusView;
import com.velnezo.unit.NoticeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback here calls into the presenter field, which is only created in initView, so none
 * of them may run before initView has finished.
 */
public class RoomStatusView extends BaseActivity implements IRoomStatusView {


    /**
     * Starts this screen with a plain explicit intent and no extras, because the presenter fetches
     * its own data once initView runs.
     */
    public static void routeToRoomStatus(Context context) {
        Intent intent = new Intent(context, RoomStatusView.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rv_storey)
    RecyclerView rv_storey;
    @BindView(R.id.rv_roomstatus)
    RecyclerView rv_roomstatus;
    @BindView(R.id.checkedroomstatus)
    TextView checkedroomstatus;
    @BindView(R.id.search)
    View search;
    @BindColor(com.xys.libzxing.R.color.colorTextWhite)
    int white;
    @BindColor(com.xys.libzxing.R.color.colorTextNom)
    int colorTextNom;
    @BindColor(R.color.transparent)
    int transparent;
    @BindView(R.id.bottombar)
    View bottombar;
    @BindView(R.id.breakfastnum)
    EditText breakfastnum;
    @BindView(R.id.minus)
    TextView minus;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Both adapters are given the same list by refreshUI, so position n in the storey column and
     * row n of the room list name the same storey.
     */
    BaseQuickAdapter storeyAdapter;
    BaseQuickAdapter roomstatusAdapter;
    /**
     * Held in a field so the item and cancel listeners can dismiss the dialog they belong to. It
     * is assigned by builder.show(), which returns before any click can arrive.
     */
    AlertDialog selectBreakFastTypeDialog;
    AlertDialog breakFastStatusDialog;
    private RoomStatusPresenterImpl presenter;
    /**
     * Pixel width given to each room cell on the older layout. It is computed once in initView
     * from the screen width.
     */
    int child_item_width;

    @Override
    protected void initView() {
        // Binding must come first, since every line below uses the injected views and colours.
        ButterKnife.bind(this);
        // Created before any listener is set, because all of the listeners call into it.
        presenter = new RoomStatusPresenterImpl(this);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomStatusSearchView.routeToRoomStatusSearch(RoomStatusView.this, presenter.getHotel(), presenter.getAllBreakFastStatus());
            }
        });
        breakfastnum.addTextChangedListener(textWatcher);
        // The checked storey gets the indicator view and the white background. Every other storey
        // is reset, because recycled rows may carry the old styling.
        storeyAdapter = new BaseQuickAdapter<RoomStatus_Storey, BaseViewHolder>(R.layout.storey_item, new ArrayList<RoomStatus_Storey>()) {
            @Override
            protected void convert(BaseViewHolder helper, RoomStatus_Storey item) {
                helper.setText(R.id.storeyname, item.getStoreyName());
                if (item.isChecked()) {
                    helper.setVisible(R.id.view, true);
                    helper.setBackgroundColor(R.id.rl_roomstorey, white);
                    helper.setTextColor(R.id.storeyname, colorTextNom);
                } else {
                    helper.setVisible(R.id.view, false);
                    helper.setBackgroundColor(R.id.rl_roomstorey, transparent);
                    helper.setTextColor(R.id.storeyname, colorTextNom);
                }
            }
        };
        storeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index goes to the presenter; the highlight and the scroll follow in
                // onCheckedStorey.
                presenter.checkedStorey(position);
            }
        });
        rv_storey.setLayoutManager(new LinearLayoutManager(this));
        rv_storey.setAdapter(storeyAdapter);
        // Each row is one storey, and its GridLayout is cleared and refilled on every bind,
        // because a recycled row would otherwise keep the cells of the storey it showed before.
        roomstatusAdapter = new BaseQuickAdapter<RoomStatus_Storey, BaseViewHolder>(R.layout.room_status_item, new ArrayList<RoomStatus_Storey>()) {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void convert(BaseViewHolder helper, RoomStatus_Storey item) {
                helper.setText(R.id.storeyname, item.getStoreyName());
                ((GridLayout) helper.getView(R.id.gl_roomstatus)).removeAllViews();
                ((GridLayout) helper.getView(R.id.gl_roomstatus)).setRowCount(item.getRoomBeans().size() / 3 + 1);
                ((GridLayout) helper.getView(R.id.gl_roomstatus)).setColumnCount(3);
                // Cell i goes to row i / 3 and column i % 3, both with weight 1 so the columns
                // share the width. For 7 rooms the grid gets 7 / 3 + 1 = 3 rows, and index 4 lands
                // in row 1, column 1. With 6 rooms the grid also gets 3 rows, but only rows 0 and
                // 1 are filled.
                for (final RoomStatusResponseBean.RoomBean roomBean : item.getRoomBeans()) {
                    GridLayout.Spec rowSpec = GridLayout.spec(item.getRoomBeans().indexOf(roomBean) / 3, 1f);
                    GridLayout.Spec columnSpec = GridLayout.spec(item.getRoomBeans().indexOf(roomBean) % 3, 1f);
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
                    layoutParams.setGravity(-1);
                    ((GridLayout) helper.getView(R.id.gl_roomstatus)).addView(getStatusChildItem(roomBean), layoutParams);
                }
            }
        };
        rv_roomstatus.setLayoutManager(new LinearLayoutManager(this));
        rv_roomstatus.setAdapter(roomstatusAdapter);
        rv_roomstatus.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reports the topmost visible storey row on every scroll step, so the storey
                // column can be kept in step with the room list.
                presenter.scrollRoomStatus(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
            }
        });
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        // Takes 80% of the screen width, subtracts 128 px and splits the rest over three columns.
        // On a 1080 px screen this is (864 - 128) / 3 = 245.33, truncated to 245.
        child_item_width = (int) ((widthPixels * 0.8 - 128) / 3);
        // Requested last, after both adapters are attached and the cell width is known, since the
        // answer fills these views.
        presenter.getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.room_status;
    }

    @Override
    public void refreshUI(List<RoomStatus_Storey> roomStatus_storeies) {
        // Both adapters take the same list object, which keeps their positions aligned; the
        // checked flags stored in its items drive both lists.
        storeyAdapter.setNewData(roomStatus_storeies);
        roomstatusAdapter.setNewData(roomStatus_storeies);
    }

    @Override
    public void onCheckedStorey(int checkedIndex) {
        // A full refresh redraws every storey row, clearing the old highlight and drawing the new
        // one. Offset 0 then pins the chosen storey's room row to the top of the list.
        storeyAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) rv_roomstatus.getLayoutManager()).scrollToPositionWithOffset(checkedIndex, 0);
    }

    @Override
    public void onScrollRoomStatus(int position) {
        // The position argument is not used; the refresh only redraws the storey column from the
        // current checked flags.
        storeyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectHotelDialog(final List<HotelInfo> list) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Names are copied in list order, so the index passed to the click handler points at the
        // same hotel in list.
        String[] citys = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            citys[i] = list.get(i).getHotelName();
        }
        dialog.setItems(citys, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presenter.selectHotel(list.get(which).getHotelCd());
            }
        });
        // Not cancelable, so the dialog closes only when a hotel is picked.
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void showSelectBreakFastTypeDialog(ArrayList<RoomStatus_BreakFastStatus> roomStatusBreakFastStatuses) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RoomStatusView.this);
        View rootView = getLayoutInflater().inflate(R.layout.select_breakfasttype_dialog, null);
        LinearLayout tickettype = rootView.findViewById(R.id.tickettype);
        for (final RoomStatus_BreakFastStatus roomStatusBreakFastStatus : roomStatusBreakFastStatuses) {
            View item = getLayoutInflater().inflate(R.layout.select_breakfasttype_item, null);
            TextView typename = item.findViewById(R.id.textView);
            typename.setText(roomStatusBreakFastStatus.getTicketTpNm());
            ImageView icon = item.findViewById(R.id.imageView);
            // Maps each ticket code to an icon. A code that is not listed keeps whatever image the
            // item layout declares.
            switch (roomStatusBreakFastStatus.getTicketTp()) {
                case "B1":
                    icon.setImageResource(R.mipmap.icon_bf_reserve0);
                    break;
                case "B2":
                    icon.setImageResource(R.mipmap.icon_bf_reserve1);
                    break;
                case "B3":
                    icon.setImageResource(R.mipmap.icon_bf_reserve0);
                    break;
                case "B4":
                    icon.setImageResource(R.mipmap.icon_bf_reserve1);
                    break;
                case "B5":
                    icon.setImageResource(R.mipmap.icon_bf_reserve0);
                    break;
                case "B6":
                    icon.setImageResource(R.mipmap.icon_bf6);
                    break;
                case "B7":
                    icon.setImageResource(R.mipmap.icon_bf7);
                    break;
                case "B8":
                    icon.setImageResource(R.mipmap.icon_bf8);
                    break;
                case "B9":
                    icon.setImageResource(R.mipmap.icon_bf_reserve0);
                    break;
                case "B10":
                    icon.setImageResource(R.mipmap.icon_bf_reserve1);
                    break;
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBreakFastTypeDialog.dismiss();
                    presenter.checkedBreakFastType(roomStatusBreakFastStatus.getTicketTp());
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Inserting at index 0 puts each new item above the earlier ones, so the dialog lists
            // the types in reverse of the given order.
            tickettype.addView(item, 0, layoutParams);
        }
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBreakFastTypeDialog.dismiss();
                // Cancel also reports to the presenter, passing an empty code instead of a ticket
                // type.
                presenter.checkedBreakFastType("");
            }
        });
        builder.setView(rootView);
        // show() builds and displays the dialog in one step, and the returned instance is kept for
        // the dismiss calls above.
        selectBreakFastTypeDialog = builder.show();
    }

    @Override
    public void changeBottomViewStatus(int visibility, String txt, int num, boolean canShowPop, boolean canEditNum, boolean canSubmit) {
        // Each call replaces the listeners on the status text, the plus and minus buttons and
        // submit, so the bar always follows the latest flags. Setting a listener to null removes
        // it.
        bottombar.setVisibility(visibility);
        checkedroomstatus.setText(txt);
        // Setting the count runs textWatcher, which clamps it into min..max, so a num of 0 is
        // shown as 1.
        breakfastnum.setText(num + "");
        if (canShowPop) {
            checkedroomstatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.needSelectBreakFastType();
                }
            });
        } else {
            checkedroomstatus.setOnClickListener(null);
        }
        if (canEditNum) {
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus and minus only step the text by one, and the watcher then clamps the
                    // result. Minus at 1 gives 0, which is reset to 1; plus at 100 gives 101,
                    // which is reset to 100.
                    int now = Integer.parseInt(breakfastnum.getText().toString());
                    breakfastnum.setText((now + 1) + "");
                }
            });
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int now = Integer.parseInt(breakfastnum.getText().toString());
                    breakfastnum.setText((now - 1) + "");
                }
            });
            breakfastnum.setEnabled(true);
        } else {
            add.setOnClickListener(null);
            minus.setOnClickListener(null);
            breakfastnum.setEnabled(false);
        }
        if (canSubmit) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.needGetSelectStatus();
                }
            });
        } else {
            // Submit stays clickable when submitting is not allowed, but then it asks for a
            // breakfast type instead of reading the selection.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.needSelectBreakFastType();
                }
            });
        }
    }

    /**
     * Upper and lower bounds that textWatcher applies to the breakfast count.
     */
    int max = 100;
    int min = 1;
    // Keeps the breakfast count within [min, max]; an empty field falls back to min.
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing 150 is replaced by 100, typing 0 by 1, and clearing the field gives 1. The
            // setText call runs this method again with the corrected text, which is now in range,
            // so the second pass changes nothing.
            if (!TextUtils.equals(s.toString(), "")) {
                if (Integer.parseInt(s.toString()) > max) {
                    breakfastnum.setText(max + "");
                } else if (Integer.parseInt(s.toString()) < min) {
                    breakfastnum.setText(min + "");
                }
            } else {
                breakfastnum.setText(min + "");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getBreakFastNum() {
        // Reads the count straight from the field, so it reflects both the watcher's clamping and
        // the plus and minus steps.
        return Integer.parseInt(breakfastnum.getText().toString());
    }

    @Override
    public void showBreakFastStatusDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text);
        // The negative button only closes the dialog; the positive one closes it and then asks the
        // presenter to submit.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                breakFastStatusDialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                breakFastStatusDialog.dismiss();
                presenter.submit();
            }
        });
        // Kept in a field so both button handlers can dismiss it.
        breakFastStatusDialog = builder.show();
    }

    @Override
    public void showLoading() {
        // Loading indicators and messages all go through the shared NoticeUtil helpers.
        NoticeUtil.showProgressDlg(this);
    }

    @Override
    public void hideLoading() {
        NoticeUtil.stopProgressDlg();
    }

    @Override
    public void toastMsg(String msg) {
        NoticeUtil.toastMsg(msg);
    }

    @OnClick(R.id.go_back)
    void close() {
        // Closing is handed to the application's removeFromStack; finish() is not called here.
        HomeApplication.getInstance().removeFromStack(this);
    }

    private View getStatusChildItem(RoomStatusResponseBean.RoomBean roomBean) {
        View view;
        // Above API 22 the room_status_child_item23 layout is used. API 22 and below use the older
        // layout, whose cell width is set by hand from child_item_width.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            view = getStatusChildItem23(roomBean);
        } else {
            view = getStatusChildItem22(roomBean);
        }
        return view;
    }

    private View getStatusChildItem22(final RoomStatusResponseBean.RoomBean roomBean) {
        View view = getLayoutInflater().inflate(R.layout.room_status_child_item22, null);
        View v_linearLayout = view.findViewById(R.id.linearLayout);
        // The cast requires the inner view in room_status_child_item22 to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_linearLayout.getLayoutParams();
        layoutParams.width = child_item_width;
        v_linearLayout.setLayoutParams(layoutParams);
        // A room without an order id shows no content. Its inner view is made INVISIBLE, so the
        // cell still keeps its size in the grid.
        if (roomBean.getOrderID() != null) {
            view.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.roomname)).setText(roomBean.getBuildingId() + "-" + roomBean.getRmNo());
            ((TextView) view.findViewById(R.id.breakfastnum)).setText(roomBean.getBreakFast().size() + "份");
            // INVISIBLE rather than GONE keeps the cell layout the same whether or not the room is
            // checked.
            if (roomBean.isChecked()) {
                view.findViewById(R.id.roomcheck).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.roomcheck).setVisibility(View.INVISIBLE);
            }
            // The B7 badge shows if any breakfast entry has that ticket code; in this layout it is
            // GONE when absent.
            boolean hasb7 = false;
            for (RoomStatusResponseBean.RoomBean.BreakFastBean breakFastBean : roomBean.getBreakFast()) {
                if (TextUtils.equals(breakFastBean.getTicketTp(),"B7")) {
                    hasb7 = true;
                }
            }
            if (hasb7) {
                view.findViewById(R.id.b7).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.b7).setVisibility(View.GONE);
            }
            // Birthday guests are looked up on every bind, using the presenter's current hotel and
            // the room number.
            List<BirthdayPersonInfo> birthdayPersonInfos = BirthdayPersonDao.findBirthdayPersonInfoByHotelCodeAndRmNo(presenter.getHotel(), roomBean.getRmNo());
            if (birthdayPersonInfos.size() != 0) {
                view.findViewById(R.id.birthday).setVisibility(View.VISIBLE);
                view.findViewById(R.id.imageview_birthday).setVisibility(View.VISIBLE);
                // Names are joined with commas and the trailing comma is cut off, so guests X and
                // Y give "X,Y," and then "X,Y". The size check above keeps the substring from
                // running on an empty string.
                String b = "";
                for (BirthdayPersonInfo birthdayPersonInfo : birthdayPersonInfos) {
                    b = b + birthdayPersonInfo.getGuestNm() + ",";
                }
                b = b.substring(0, b.length() - 1);
                ((TextView) view.findViewById(R.id.birthday)).setText(b);
            } else {
                view.findViewById(R.id.birthday).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.imageview_birthday).setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is toggled first, then every row is redrawn, which rebuilds every
                    // grid, so the flag is already flipped when the presenter is called.
                    roomBean.setChecked(!roomBean.isChecked());
                    roomstatusAdapter.notifyDataSetChanged();
                    presenter.checkedRoomStatusChild();
                }
            });
        } else {
            view.findViewById(R.id.linearLayout).setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Draws the same content as getStatusChildItem22, but the cell is sized by its layout. Here a
     * missing B7 badge is INVISIBLE and missing birthday views are GONE.
     */
    private View getStatusChildItem23(final RoomStatusResponseBean.RoomBean roomBean) {
        View view = getLayoutInflater().inflate(R.layout.room_status_child_item23, null);
        if (roomBean.getOrderID() != null) {
            view.findViewById(R.id.cardView).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.roomname)).setText(roomBean.getBuildingId() + "-" + roomBean.getRmNo());
            ((TextView) view.findViewById(R.id.breakfastnum)).setText(roomBean.getBreakFast().size() + "份");
            if (roomBean.isChecked()) {
                view.findViewById(R.id.roomcheck).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.roomcheck).setVisibility(View.INVISIBLE);
            }
            boolean hasb7 = false;
            for (RoomStatusResponseBean.RoomBean.BreakFastBean breakFastBean : roomBean.getBreakFast()) {
                if (TextUtils.equals(breakFastBean.getTicketTp(),"B7")) {
                    hasb7 = true;
                }
            }
            if (hasb7) {
                view.findViewById(R.id.b7).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.b7).setVisibility(View.INVISIBLE);
            }
            List<BirthdayPersonInfo> birthdayPersonInfos = BirthdayPersonDao.findBirthdayPersonInfoByHotelCodeAndRmNo(presenter.getHotel(), roomBean.getRmNo());
            if (birthdayPersonInfos.size() != 0) {
                view.findViewById(R.id.birthday).setVisibility(View.VISIBLE);
                view.findViewById(R.id.imageview_birthday).setVisibility(View.VISIBLE);
                String b = "";
                for (BirthdayPersonInfo birthdayPersonInfo : birthdayPersonInfos) {
                    b = b + birthdayPersonInfo.getGuestNm() + ",";
                }
                b = b.substring(0, b.length() - 1);
                ((TextView) view.findViewById(R.id.birthday)).setText(b);
            } else {
                view.findViewById(R.id.birthday).setVisibility(View.GONE);
                view.findViewById(R.id.imageview_birthday).setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomBean.setChecked(!roomBean.isChecked());
                    roomstatusAdapter.notifyDataSetChanged();
                    presenter.checkedRoomStatusChild();
                }
            });
        } else {
            // Unlike the older layout, a room without an order has its card set to GONE, though
            // the cell view itself is still added to its grid slot.
            view.findViewById(R.id.cardView).setVisibility(View.GONE);
        }
        return view;
    }

}
