/*
 * Callbacks for a rollback screen: a data-free signal after a withdrawal succeeds, and a room list
 * for the multiple-room NFC case.
 */
package com.velnezo.restaurant.presenter.view;

import com.velnezo.base.BaseView;
import com.velnezo.restaurant.http.bean.NFCBreakfastResponseBean;

import java.util.ArrayList;

public interface IRoomRollbackView extends BaseView{
	
	void onWithdrawSuccess();
	
	/**
	 * 一个NFC卡绑定了多个房间 
	 * @param roomList
	 */
	void onMoreThenOneRoomNFC(ArrayList<NFCBreakfastResponseBean> roomList);
	
}
