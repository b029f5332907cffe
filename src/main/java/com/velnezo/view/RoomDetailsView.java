/*
 * Shows one room's coupons and lets the user select some and confirm them. routeToRoomDetails
 * passes a RoomCouponResponseBean under the "coupon" extra. initView reads it, lists birthday
 * guests for that hotel code and room from the local database, and hands the bean to the
 * presenter. The presenter drives the screen through the IRoomDetailView callbacks:
 * onChangeRoomData fills the header and both coupon lists, notifyListItemUpdate tracks the
 * selection and enables submitting, and onSubmitComplete lowers the remaining count. When a
 * BUY_BREAK request ends with RESULT_OK, the room is reloaded through the presenter.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.database.BirthdayPersonInfo;
import com.velnezo.database.dao.BirthdayPersonDao;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.adapter.CouponsListAdapter;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.presenter.IRoomDetailPresenter;
import com.velnezo.restaurant.presenter.impl.RoomDetailPresenterImpl;
import com.velnezo.restaurant.presenter.view.IRoomDetailView;
import com.velnezo.unit.NoticeUtil;

import java.util.Calendar;
import java.util.List;

public class RoomDetailsView extends BaseActivity implements IRoomDetailView {
	@BindView(R.id.room_num) TextView roomNum;
	@BindView(R.id.user_name) TextView userName;
	@BindView(R.id.year) TextView year;
	@BindView(R.id.month_day) TextView monthDay;
	@BindView(R.id.birthday) TextView birthday;
	@BindView(R.id.surplus) TextView surplus;
	@BindView(R.id.vip_coupon_list) RecyclerView vipCouponList;
	@BindView(R.id.customer_coupon_list) RecyclerView customerCouponList;
	@BindView(R.id.statistics) TextView statistics;
	@BindView(R.id.submit_btn) TextView subBtn;
	@BindView(R.id.hotel_name) TextView hotelName;


	@BindView(R.id.use_wrap) LinearLayout useWrap;
	@BindView(R.id.buy_wrap) LinearLayout buyWrap;

	/**
	 * Remaining count shown in surplus as "<n>张"; set by onChangeRoomData and reduced by
	 * onSubmitComplete.
	 */
	private int mSurplus;
	private RoomCouponResponseBean mCouponBean;
	private IRoomDetailPresenter mPresenter;
	/**
	 * Gate for onSubmit. It is true only while notifyListItemUpdate last reported a selection
	 * above zero, and onSubmitComplete resets it.
	 */
	private boolean canSubmit = false;
	private CouponsListAdapter mCustomerAdapter;
	private CouponsListAdapter mVipAdapter;

	/**
	 * The extra key "coupon" must match the one read in initView, which takes the bean back with
	 * getParcelableExtra.
	 */
	public static void routeToRoomDetails (Context context,  RoomCouponResponseBean mCouponBean) {
		Intent i = new Intent(context, RoomDetailsView.class);
		i.putExtra("coupon", mCouponBean);
		context.startActivity(i);
	}

	@Override
	protected int getLayoutResId () {
		return R.layout.room_details;
	}

	@Override
	protected void initView () {
		ButterKnife.bind(this);
		mPresenter = new RoomDetailPresenterImpl(this);
		mCouponBean = getIntent().getParcelableExtra("coupon");
		// Birthday guests are matched by the coupon's hotel code and room number.
		List<BirthdayPersonInfo> birthdayPersonInfos = BirthdayPersonDao.findBirthdayPersonInfoByHotelCodeAndRmNo(mCouponBean.getHotelCd(),mCouponBean.getRmNo());
		if(birthdayPersonInfos.size() != 0){
			birthday.setVisibility(View.VISIBLE);
			String b = "生日：";
			for(BirthdayPersonInfo birthdayPersonInfo : birthdayPersonInfos){
				b =b + birthdayPersonInfo.getGuestNm() +",";
			}
			// Every name is followed by a comma, so the last character is cut: guests A and B give
			// "生日：A,B," and then "生日：A,B". The list is non-empty in this branch, so a trailing
			// comma always exists.
			b = b.substring(0,b.length() - 1);
			birthday.setText(b);
		}else{
			birthday.setVisibility(View.GONE);
		}
		// Runs last so the views it fills through onChangeRoomData are already bound.
		mPresenter.changeToRoomCouponData(mCouponBean);
	}

	@Override
	public void showLoading () {
		NoticeUtil.showProgressDlg(RoomDetailsView.this);
	}

	@Override
	public void hideLoading () {
		NoticeUtil.stopProgressDlg();
	}

	@Override
	public void toastMsg (String msg) {
		NoticeUtil.toastMsg(msg);
	}

	@OnClick(R.id.submit_btn)
	void onSubmit () {
		// Clicks while nothing is selected are ignored. Otherwise the user must confirm, and only
		// the positive button calls the presenter's submit.
		if (canSubmit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("确认核销？").setNegativeButton("取消", null)
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick (DialogInterface dialog, int which) {
							mPresenter.submit();
						}
					});
			builder.show();
		}
	}
	@Override
	public void onChangeRoomData (
			String hotel,
			String num,
			String name,
			int surplus,
			List<RoomCouponResponseBean.BreakFastBean> mVipCoupons,
			List<RoomCouponResponseBean.BreakFastBean> mCustomerCoupons
	) {
		// Kept in a field because onSubmitComplete subtracts from it later.
		mSurplus = surplus;
		roomNum.setText(String.valueOf(num));
		userName.setText(String.valueOf(name));
		Calendar	calendar = Calendar.getInstance();
		year.setText(calendar.get(Calendar.YEAR)+"年");
		// Calendar.MONTH counts from 0, and + is evaluated left to right, so the month is added as
		// a number before string joining: in March, 2 + 1 gives "3月".
		monthDay.setText(calendar.get(Calendar.MONTH)+1+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日");
		this.surplus.setText(mSurplus+"张");
		hotelName.setText(String.valueOf(hotel));
		hotelName.setSingleLine();
		hotelName.setEllipsize( TextUtils.TruncateAt.MARQUEE);
		hotelName.setHorizontallyScrolling( true);
		// A repeat limit of -1 makes the marquee scroll without end for long hotel names.
		hotelName.setMarqueeRepeatLimit( -1 );

		// One divider object is shared by both lists.
		DividerItemDecoration divider = new DividerItemDecoration(this,LinearLayoutManager.VERTICAL);
		divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_divider_15dp));

		mVipAdapter = new CouponsListAdapter(this,mCouponBean.getHotelCd(),"会员权益",mPresenter);
		mCustomerAdapter = new CouponsListAdapter(this,mCouponBean.getHotelCd(),name+"的早餐劵",mPresenter);

		vipCouponList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
		// The count check keeps a repeated call from stacking a second divider. The adapters and
		// layout managers are simply replaced each time.
		if (vipCouponList.getItemDecorationCount() == 0) vipCouponList.addItemDecoration(divider);
		vipCouponList.setAdapter(mVipAdapter);
		customerCouponList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
		if (customerCouponList.getItemDecorationCount() == 0) customerCouponList.addItemDecoration(divider);
		customerCouponList.setAdapter(mCustomerAdapter);


		// An empty list hides its RecyclerView, and its adapter gets no data.
		if(mVipCoupons.size() == 0){
			vipCouponList.setVisibility(View.GONE);
		}else {
			vipCouponList.setVisibility(View.VISIBLE);
			mVipAdapter.setDatas(mVipCoupons);
		}
		if(mCustomerCoupons.size() == 0){
			customerCouponList.setVisibility(View.GONE);
		}else {
			customerCouponList.setVisibility(View.VISIBLE);
			mCustomerAdapter.setDatas(mCustomerCoupons);
		}

		int canUseSum = 0;
		for(RoomCouponResponseBean.BreakFastBean i: mVipCoupons){
			if(i.getStatus().equals("0")){
				canUseSum++;
			}
		}
		for(RoomCouponResponseBean.BreakFastBean i: mCustomerCoupons){
			if(i.getStatus().equals("0")){
				canUseSum++;
			}
		}
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a BuyBreakfastView.BUY_BREAK result with RESULT_OK reloads the room, by room
		// number.
		if(requestCode== BuyBreakfastView.BUY_BREAK && resultCode==RESULT_OK){
			mPresenter.refrushRoom(mCouponBean.getRmNo());
		}
	}

	@Override
	public void notifyListItemUpdate (int index, String s, int selectSize) {
		statistics.setText(s);
		try {
			// The callback does not say which list changed, so position index+1 is refreshed in
			// both adapters. Any exception from either call is printed, and the button update
			// below still runs.
			mVipAdapter.notifyItemChanged(index+1);
			mCustomerAdapter.notifyItemChanged(index+1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A selection count above zero makes the button active and allows onSubmit; zero restores
		// the idle colours and text.
		if (selectSize > 0) {
			subBtn.setBackgroundResource(com.xys.libzxing.R.color.colorHomeRed);
			subBtn.setTextColor(getResources().getColor(com.xys.libzxing.R.color.colorToolBar));
			canSubmit = true;
			subBtn.setText("确认使用");
		} else {
			subBtn.setBackgroundResource(com.xys.libzxing.R.color.colorUnSelectBg);
			subBtn.setTextColor(getResources().getColor(com.xys.libzxing.R.color.colorUnSelectText));
			canSubmit = false;
			subBtn.setText("选择餐劵");
		}
	}

	@Override
	public void onSubmitComplete (int subNum) {
		mVipAdapter.notifyDataSetChanged();
		mCustomerAdapter.notifyDataSetChanged();
		// Example: 5 remaining and 2 submitted leaves "3张". The rest resets the selection text and
		// the button to the same idle state notifyListItemUpdate uses for zero.
		mSurplus -= subNum;
		surplus.setText(mSurplus+"张");
		statistics.setText("已选择 0 份");
		subBtn.setBackgroundResource(com.xys.libzxing.R.color.colorUnSelectBg);
		subBtn.setTextColor(getResources().getColor(com.xys.libzxing.R.color.colorUnSelectText));
		canSubmit = false;
		subBtn.setText("选择餐劵");
		NoticeUtil.toastMsg("核销成功");
	}

	@OnClick(R.id.go_back)
	void goBack () {
		HomeApplication.getInstance().removeFromStack(this);
	}

	@OnClick(R.id.go_buy)
	void goBuy () {
		// Passes the room number and hotel code of the shown coupon. onActivityResult reloads the
		// room when a BUY_BREAK request ends with RESULT_OK.
		BuyBreakfastView.routeToBuyBreakfastWithRoom(this, BuyBreakfastView.RouteType.WithRoom, mCouponBean.getRmNo(),mCouponBean.getHotelCd());
	}
}
