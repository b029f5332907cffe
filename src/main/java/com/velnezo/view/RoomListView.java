/*
 * Lets the user pick a room of one hotel and returns it to the calling activity. routeToRoomList
 * starts this screen for result with the hotel code and a caller-chosen type. initView loads rooms
 * at once, and the search button reloads them with the typed room number set on the request. Every
 * load goes through searchList, which sends the shared request bean to SEARCH_HOTEL with the
 * stored token and shows the sorted answer. Choosing a room sets RESULT_OK with the room under
 * RESULT and the type under TYPE, then removes the screen.
 */
package com.velnezo.view;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.adapter.RoomListAdapter;
import com.velnezo.restaurant.http.bean.RoomListRequestBean;
import com.velnezo.restaurant.http.bean.RoomListResponseBean;
import com.velnezo.unit.NoticeUtil;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomListView extends BaseActivity {
	/**
	 * Request code used by routeToRoomList; the caller's onActivityResult must match this code.
	 */
	public static int REQUEST_ROOM_LIST = 102;
	public static String RESULT = "room_list_result";
	public static String TYPE = "room_list_result_type";
	@BindView(R.id.room_list) RecyclerView roomList;
	@BindView(R.id.filter_text) EditText filterText;
	private RoomListAdapter mAdapter;
	private String mHotelCode;
	/**
	 * Reused for every search, so a room number set once stays on later requests.
	 */
	private RoomListRequestBean requestBean =  new RoomListRequestBean();
	private int type;
	/**
	 * Takes an Activity because startActivityForResult needs one to receive the result.
	 */
	public static void routeToRoomList (Activity context,String hotelCode,int type) {
		Intent intent = new Intent(context, RoomListView.class);
		intent.putExtra("hotel", hotelCode);
		intent.putExtra("type", type);
		context.startActivityForResult(intent,REQUEST_ROOM_LIST);
	}

	@Override
	protected int getLayoutResId () {
		return R.layout.room_list;
	}

	@OnClick(R.id.go_back)
	void close () {
		HomeApplication.getInstance().removeFromStack(this);
	}
	@Override
	protected void initView () {
		ButterKnife.bind(this);
		mHotelCode = getIntent().getStringExtra("hotel");
		// Defaults to 0 when absent. The value is only echoed back in the result, so the caller
		// can tell its requests apart.
		type = getIntent().getIntExtra("type",0);
		requestBean.setHotelcd(mHotelCode);
		roomList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mAdapter = new RoomListAdapter(this, mHotelCode, new RoomListAdapter.RoomListAction() {
			@Override
			public void onChooseRoom (RoomListResponseBean responseBean) {
				Intent data = new Intent();
				data.putExtra(RESULT, responseBean);
				data.putExtra(TYPE, type);
				// setResult is called before the activity is handed to removeFromStack, so the
				// result is in place when the screen closes.
				RoomListView.this.setResult(RESULT_OK,data);
				HomeApplication.getInstance().removeFromStack(RoomListView.this);
			}
		});
		roomList.setAdapter(mAdapter);
		// null leaves roomno unset, so the first load sends only the hotel code.
		searchList(null);
	}

	@OnClick(R.id.search)
	void doSearch () {
		// An empty field shows a toast and sends nothing; text made only of spaces is not caught
		// here.
		if(filterText.getText().toString().isEmpty()){
			NoticeUtil.toastMsg("请输入正确房号");
		}else{
			searchList(filterText.getText().toString());
		}
	}

	private void searchList(@Nullable String roomNum){
		// Only a non-null number overwrites roomno, and the progress dialog opens before the
		// request.
		if(roomNum!=null)
		requestBean.setRoomno(roomNum);
		NoticeUtil.showProgressDlg(RoomListView.this);
		// The request runs on an io thread and its callbacks run on the main thread, where the
		// dialog and adapter may be touched.
		PmsResultClient.SERVICES()
				.SEARCH_HOTEL(requestBean, AuthDao.token())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpResultSubscriber<List<RoomListResponseBean>>() {
					@Override
					public void _finish () {
						NoticeUtil.stopProgressDlg();
					}

					@Override
					public void _err (String errMsg) {
						NoticeUtil.toastMsg(errMsg);
					}

					@Override
					public void _success (CommonRespResult<List<RoomListResponseBean>> resp) {
						try {
							// Sorts by RoomListResponseBean's natural order. If sorting throws,
							// the list is shown in the order received.
							Collections.sort(resp.getResp());
						} catch (Exception e) {}
						mAdapter.setDates(resp.getResp());
					}
				});
	}
}
