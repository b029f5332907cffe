/*
 * Activity that searches rooms by the number typed in the search box and shows each floor as a
 * section holding a three-column grid of room tiles, with a bottom bar for choosing a breakfast
 * ticket type, setting a count and submitting. Searches go to RoomStatusSearchPresenterImpl, which
 * reads the room number through getRoomNo and answers with refreshUI. Tapping a tile flips its
 * checked flag and asks the presenter to recompute, and the presenter then reconfigures the bottom
 * bar through changeBottomViewStatus. From the bottom bar the flow goes to the ticket type dialog,
 * then the confirmation dialog, whose confirm button calls presenter.submit.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.velnezo.database.dao.BirthdayPersonDao;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomStatusResponseBean;
import com.velnezo.restaurant.presenter.impl.RoomStatusSearchPresenterImpl;
import com.velnezo.restaurant.presenter.impl.RoomStatus_BreakFastStatus;
import com.velnezo.restaurant.presenter.impl.RoomStatus_Storey;
import com.velnezo.restaurant.presenter.view.IRoomStatusSearchView;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.widget.HomeToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RoomStatusSearchView extends BaseActivity implements IRoomStatusSearchView {
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.rv_roomstatus)
    RecyclerView rv_roomstatus;

    @BindView(R.id.bottombar)
    View bottombar;
    @BindView(R.id.checkedroomstatus)
    TextView checkedroomstatus;
    @BindView(R.id.minus)
    TextView minus;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.breakfastnum)
    EditText breakfastnum;
    @BindView(R.id.submit)
    Button submit;

    @BindColor(R.color.colorTextWhite)
    int white;
    @BindColor(R.color.transparent)
    int transparent;

    /**
     * Kept as fields because the click handlers are created before the dialog is shown and need a
     * reference they can dismiss; each show call replaces the old reference.
     */
    AlertDialog selectBreakFastTypeDialog;
    AlertDialog breakFastStatusDialog;

    BaseQuickAdapter roomstatusAdapter;
    /**
     * Inclusive bounds for the breakfast count, enforced on every edit by textWatcher and reached
     * by the add and minus buttons.
     */
    int max = 100;
    int min = 1;
    /**
     * Clamps the breakfast count in place as it changes, so getBreakFastNum and the add and minus
     * handlers only ever parse a value within min to max.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the field does not leave it empty: it is refilled with min, here 1.
            if (!TextUtils.equals(s.toString(), "")) {
                // Typing 150 sets the text to 100. That setText runs this watcher again, but 100
                // is in range, so nothing more happens and the recursion ends.
                if (Integer.parseInt(s.toString()) > max) {
                    breakfastnum.setText("" + max);
                } else if (Integer.parseInt(s.toString()) < min) {
                    breakfastnum.setText("" + min);
                }
            } else {
                breakfastnum.setText("" + min);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Created in initView, and every listener and view callback below delegates to it, so none of
     * them may fire before initView has run.
     */
    private RoomStatusSearchPresenterImpl presenter;

    /**
     * Starts this screen with the hotel code and the full breakfast status list as extras;
     * initView reads them back under the same two keys and hands them to the presenter.
     */
    public static void routeToRoomStatusSearch(Context context, String hotelCd, ArrayList<RoomStatus_BreakFastStatus> allBreakFastStatuses) {
        Intent intent = new Intent(context, RoomStatusSearchView.class);
        intent.putExtra("hotelCd", hotelCd);
        intent.putExtra("allBreakFastStatuses", allBreakFastStatuses);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Binding must come first because every line below touches the bound views.
        ButterKnife.bind(this);
        presenter = new RoomStatusSearchPresenterImpl(this);
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty text starts a query; the
                // presenter takes the room number from getRoomNo.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.equals(ed_search.getText().toString(), "")) presenter.getRoomStatusData();
                }

                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        // Attached after binding so that the counts set later by changeBottomViewStatus and the
        // add and minus buttons are clamped too.
        breakfastnum.addTextChangedListener(textWatcher);
        // One row per floor. Each row rebuilds its GridLayout of room tiles from scratch on every
        // bind, so a data change only needs notifyDataSetChanged.
        roomstatusAdapter = new BaseQuickAdapter<RoomStatus_Storey, BaseViewHolder>(R.layout.room_status_item, new ArrayList()) {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void convert(BaseViewHolder helper, RoomStatus_Storey item) {
                // Recycled rows still hold the tiles of the floor bound before, so the grid is
                // emptied before it is refilled. The row count is size/3+1: with 7 rooms that
                // gives 3 rows.
                helper.setText(R.id.storeyname, item.getStoreyName());
                ((GridLayout)helper.getView(R.id.gl_roomstatus)).removeAllViews();
                ((GridLayout)helper.getView(R.id.gl_roomstatus)).setRowCount(item.getRoomBeans().size()/3+1);
                ((GridLayout) helper.getView(R.id.gl_roomstatus)).setColumnCount(3);

                for(RoomStatusResponseBean.RoomBean roomBean : item.getRoomBeans()){
                    // A room's index gives its cell: index 4 falls in row 4/3 = 1 and column 4%3 =
                    // 1. Weight 1.0 on both specs lets the three columns share the width equally.
                    GridLayout.Spec rowSpec = GridLayout.spec(item.getRoomBeans().indexOf(roomBean)/3,1.0f);
                    GridLayout.Spec columnSpec = GridLayout.spec(item.getRoomBeans().indexOf(roomBean)%3,1.0f);
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec,columnSpec);
                    layoutParams.setGravity(-1);
                    ((GridLayout)helper.getView(R.id.gl_roomstatus)).addView(getStatusChildItem(roomBean),layoutParams);
                }
            }

        };
        rv_roomstatus.setLayoutManager(new LinearLayoutManager(this));
        rv_roomstatus.setAdapter(roomstatusAdapter);

        // Width of a tile in the older layout, used by getStatusChildItem22. On a 1080 pixel wide
        // screen it is (1080*0.8 - 128)/3 = 245.33, cut down to 245.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels= outMetrics.widthPixels;
        child_item_width = (int)((widthPixels*0.8 - 128.0)/3.0);

        // Must follow the creation of presenter; tiles later look up birthday data by the hotel
        // code set here.
        presenter.selectHotel(getIntent().getStringExtra("hotelCd"));
        presenter.setAllBreakFastStatuses((ArrayList<RoomStatus_BreakFastStatus>) getIntent().getSerializableExtra("allBreakFastStatuses"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.room_status_search;
    }

    @Override
    public void refreshUI(List<RoomStatus_Storey> roomstatus) {
        // An empty result still reaches setNewData below, so the previous results are cleared as
        // well as the toast being shown.
        if (roomstatus.size() == 0)
            HomeToast.showToast(this, "没有搜索到对应房间，或该房间没有住户！", HomeToast.ToastType.FAIL);
        roomstatusAdapter.setNewData(roomstatus);
    }
    @Override
    public void showSelectBreakFastTypeDialog(ArrayList<RoomStatus_BreakFastStatus> roomStatusBreakFastStatuses) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.select_breakfasttype_dialog, null);
        final LinearLayout tickettype = view.findViewById(R.id.tickettype);
        // Builds one row per ticket type. Each row is inserted at index 0, so the rows end up in
        // reverse order of the list.
        for (RoomStatus_BreakFastStatus roomStatusBreakFastStatus : roomStatusBreakFastStatuses) {
            View item = getLayoutInflater().inflate(R.layout.select_breakfasttype_item, null);
            TextView typename = item.findViewById(R.id.textView);
            typename.setText(roomStatusBreakFastStatus.getTicketTpNm());
            ImageView icon = item.findViewById(R.id.imageView);
            // Ticket type codes choose the icon; a code not listed here keeps whatever image the
            // item layout sets.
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
            // Dismisses first, then reports the chosen ticket type code so the presenter can
            // update the bottom bar.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBreakFastTypeDialog.dismiss();
                    presenter.checkedBreakFastType(roomStatusBreakFastStatus.getTicketTp());
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tickettype.addView(item, 0, layoutParams);
        }
        // Cancelling reports an empty type code to the presenter, not just closing the dialog.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBreakFastTypeDialog.dismiss();
                presenter.checkedBreakFastType("");
            }
        });
        builder.setView(view);
        // The field is assigned only here, after the handlers above have been created; they read
        // it only when clicked, by which time the dialog is showing.
        selectBreakFastTypeDialog = builder.show();
    }
    @Override
    public void changeBottomViewStatus(int visibility, String txt, int num, boolean canShowPop, boolean canEditNum, boolean canSubmit) {
        bottombar.setVisibility(visibility);
        checkedroomstatus.setText(txt);
        // Goes through textWatcher, so a num below 1 is shown as 1 and one above 100 as 100.
        breakfastnum.setText(num + "");

        // Each flag either installs a listener or clears it, so repeated calls never leave a stale
        // handler from an earlier state.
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
                    // Plus and minus simply step the value; the watcher pulls it back, so 100 plus
                    // 1 becomes 101 and is reset to 100.
                    int now = Integer.parseInt(breakfastnum.getText().toString());
                    breakfastnum.setText((now+1) + "");
                }
            });

            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int now = Integer.parseInt(breakfastnum.getText().toString());
                    breakfastnum.setText((now-1) + "");
                }
            });
            breakfastnum.setEnabled(true);
        } else {
            add.setOnClickListener(null);
            minus.setOnClickListener(null);
            breakfastnum.setEnabled(false);
        }

        // Submit never does nothing: without a submittable state it opens the ticket type
        // selection instead.
        if (canSubmit) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.needGetSelectStatus();
                }
            });
        } else {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.needSelectBreakFastType();
                }
            });
        }
    }

    @Override
    public String getRoomNo() {
        // Raw text of the search box, read by the presenter when it runs a query.
        return ed_search.getText().toString();
    }
    @Override
    public int getBreakFastNum() {
        // Parses the field directly; the watcher keeps it from being empty.
        return Integer.parseInt(breakfastnum.getText().toString());
    }
    @Override
    public void showBreakFastStatusDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置参数
        builder.setMessage(text).setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                breakFastStatusDialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                breakFastStatusDialog.dismiss();
                // Dismisses before submitting; cancel only closes the dialog.
                presenter.submit();
            }
        });
        breakFastStatusDialog = builder.show();
    }

    @Override
    public void showLoading() {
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
        // Hands this activity to the application's own stack handling instead of finishing it
        // here.
        HomeApplication.getInstance().removeFromStack(this);
    }


    /**
     * Devices above API 22 get the layout built by getStatusChildItem23; API 22 and lower get the
     * getStatusChildItem22 layout, which also sizes tiles by hand.
     */
    private View getStatusChildItem(RoomStatusResponseBean.RoomBean roomBean) {
        View view;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            view = getStatusChildItem23(roomBean);
        }else{
            view = getStatusChildItem22(roomBean);
        }
        return view;
    }

    /**
     * Set once in initView from the screen width, so it must be set before any tile is built.
     */
    int child_item_width;
    private View getStatusChildItem22(RoomStatusResponseBean.RoomBean roomBean){
        View view = getLayoutInflater().inflate(R.layout.room_status_child_item22, null);
        View v_linearLayout = view.findViewById(R.id.linearLayout);
        // Forces the tile width computed in initView, since this layout does not size its
        // container to one third of the row on its own.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v_linearLayout.getLayoutParams();
        params.width = child_item_width;
        v_linearLayout.setLayoutParams(params);

        // Only rooms with an order ID show content and react to taps; other cells stay empty and
        // have no click listener.
        if (roomBean.getOrderID() != null) {
            view.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.roomname)).setText(roomBean.getBuildingId() + "-" + roomBean.getRmNo());

            // The count shown is the number of breakfast entries on the room, shown as 0 when the
            // list is null.
            if (roomBean.getBreakFast() != null) {
                ((TextView) view.findViewById(R.id.breakfastnum)).setText(roomBean.getBreakFast().size() + "份");
            } else {
                ((TextView) view.findViewById(R.id.breakfastnum)).setText("0份");
            }

            // This layout hides the check mark, B7 marker and birthday text with INVISIBLE, so
            // they keep their space and tiles stay the same height.
            if (roomBean.isChecked()) {
                view.findViewById(R.id.roomcheck).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.roomcheck).setVisibility(View.INVISIBLE);
            }

            // True if any entry on the room has ticket type B7; it controls the b7 marker.
            boolean hasb7 = false;
            if (roomBean.getBreakFast() != null) {
                for (RoomStatusResponseBean.RoomBean.BreakFastBean breakFastBean : roomBean.getBreakFast()) {
                    if (TextUtils.equals(breakFastBean.getTicketTp(), "B7"))
                        hasb7 = true;
                }
            }
            if (hasb7) view.findViewById(R.id.b7).setVisibility(View.VISIBLE);
            else view.findViewById(R.id.b7).setVisibility(View.INVISIBLE);

            // Looks the room up by the hotel code given to the presenter in initView and by this
            // room's number.
            List<BirthdayPersonInfo> birthdayPersonInfos = BirthdayPersonDao.findBirthdayPersonInfoByHotelCodeAndRmNo(presenter.getHotel(), roomBean.getRmNo());

            if (birthdayPersonInfos.size() != 0) {
                view.findViewById(R.id.birthday).setVisibility(View.VISIBLE);
                view.findViewById(R.id.imageview_birthday).setVisibility(View.VISIBLE);
                String b = "";
                for (BirthdayPersonInfo birthdayPersonInfo:birthdayPersonInfos){
                    b += birthdayPersonInfo.getGuestNm()+",";
                }
                // Drops the trailing comma: names A and B build "A,B," and end as "A,B". The
                // branch only runs for a non-empty list, so the string always has a comma to
                // remove.
                b = b.substring(0,b.length()-1);
                ((TextView) view.findViewById(R.id.birthday)).setText(b);
            } else {
                view.findViewById(R.id.birthday).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.imageview_birthday).setVisibility(View.GONE);
            }

            // Flips the room's flag, redraws every floor so the check mark follows it, and then
            // lets the presenter recompute the bottom bar from the flags.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomBean.setChecked(!roomBean.isChecked());
                    roomstatusAdapter.notifyDataSetChanged();
                    presenter.checkedRoomStatusChild();
                }
            });
        } else {
            view.findViewById(R.id.linearLayout).setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Same content and tap behaviour as getStatusChildItem22, but the layout sizes the tile
     * itself.
     */
    private View getStatusChildItem23(RoomStatusResponseBean.RoomBean roomBean){
        View view = getLayoutInflater().inflate(R.layout.room_status_child_item23, null);
        if (roomBean.getOrderID() != null) {
            view.findViewById(R.id.cardView).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.roomname)).setText(roomBean.getBuildingId() + "-" + roomBean.getRmNo());

            if (roomBean.getBreakFast() != null) {
                ((TextView) view.findViewById(R.id.breakfastnum)).setText(roomBean.getBreakFast().size() + "份");
            } else {
                ((TextView) view.findViewById(R.id.breakfastnum)).setText("0份");
            }

            if (roomBean.isChecked()) {
                view.findViewById(R.id.roomcheck).setVisibility(View.VISIBLE);
            } else {
                // Here hidden parts use GONE and take no space.
                view.findViewById(R.id.roomcheck).setVisibility(View.GONE);
            }

            boolean hasb7 = false;
            if (roomBean.getBreakFast() != null) {
                for (RoomStatusResponseBean.RoomBean.BreakFastBean breakFastBean : roomBean.getBreakFast()) {
                    if (TextUtils.equals(breakFastBean.getTicketTp(), "B7"))
                        hasb7 = true;
                }
            }
            if (hasb7) view.findViewById(R.id.b7).setVisibility(View.VISIBLE);
            else view.findViewById(R.id.b7).setVisibility(View.GONE);

            List<BirthdayPersonInfo> birthdayPersonInfos = BirthdayPersonDao.findBirthdayPersonInfoByHotelCodeAndRmNo(presenter.getHotel(), roomBean.getRmNo());

            if (birthdayPersonInfos.size() != 0) {
                view.findViewById(R.id.birthday).setVisibility(View.VISIBLE);
                view.findViewById(R.id.imageview_birthday).setVisibility(View.VISIBLE);
                String b = "";
                for (BirthdayPersonInfo birthdayPersonInfo:birthdayPersonInfos){
                    b += birthdayPersonInfo.getGuestNm()+",";
                }
                b = b.substring(0,b.length()-1);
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
            // The card is hidden for rooms with no order, leaving the grid cell empty.
            view.findViewById(R.id.cardView).setVisibility(View.GONE);
        }
        return view;
    }
}
