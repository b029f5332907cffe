/*
 * Callbacks for the NFC breakfast screen: a hotel list, a message shown with a chosen toast type,
 * and a list of room beans.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.database.HotelInfo;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoResponseBean;
import com.velnezo.widget.HomeToast;

import java.util.ArrayList;
import java.util.List;

public interface ILowNfcView extends BaseView{
	void onLoadHotel(List<HotelInfo> hotelInfo);
	
	void toastMsg(String msg, HomeToast.ToastType toastType);
	
	/**
	 * Same signature as ISearchView.onMoreThenOneRoomNFC, so one class can implement both.
	 */
	void onMoreThenOneRoomNFC(ArrayList<NFCBreakfastNoResponseBean> nfcBreakfastNoResponseBeans);
}
