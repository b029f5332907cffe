/*
 * Shows the breakfast tickets of one room, tracks which ones the user selects and submits them as
 * used. changeToRoomCouponData splits a room's tickets into a B1/B2 group and a group of all other
 * types, orders each group and sends both to the view. onItemSelected toggles tickets in
 * mSelectedList. submit sends their ticket IDs with the hotel code and room number saved by the
 * last room load, so a room must be loaded before submit. refrushRoom reloads a room by number
 * from the PMS service and feeds the single match back into changeToRoomCouponData.
 */
package com.velnezo.restaurant.presenter.impl;

import android.util.Log;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.QcDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponsRequestBean;
import com.velnezo.restaurant.http.bean.UseCouponRequestBean;
import com.velnezo.restaurant.presenter.IRoomDetailPresenter;
import com.velnezo.restaurant.presenter.view.IRoomDetailView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomDetailPresenterImpl implements IRoomDetailPresenter {
    private IRoomDetailView mView;
    /**
     * Cleared after a successful submit and whenever changeToRoomCouponData loads room data.
     */
    private List<RoomCouponResponseBean.BreakFastBean> mSelectedList;
    /**
     * Holds the tickets of type B1 or B2 and is rebuilt on every room load.
     */
    private List<RoomCouponResponseBean.BreakFastBean> vipList;
    /**
     * Holds the tickets of every other type and is rebuilt on every room load.
     */
    private List<RoomCouponResponseBean.BreakFastBean> customerList;
    /**
     * The hotel code and room number of the last loaded room, which submit sends.
     */
    private String mHotelCode;
    private String mRoomNum;


    public RoomDetailPresenterImpl(IRoomDetailView view) {
        mView = view;
        mSelectedList = new ArrayList<>();
    }

    @Override
    public void changeToRoomCouponData(RoomCouponResponseBean bean) {
        // A null bean leaves all state and the view unchanged.
        if (bean != null) {
            mHotelCode = bean.getHotelCd();
            mRoomNum = bean.getRmNo();
            // Drops any selection from a previous room and tells the view the count is now zero.
            if (!mSelectedList.isEmpty()) {
                mSelectedList.clear();
                mView.notifyListItemUpdate(-1, "已选择 0 份", 0);
            }
            vipList = new ArrayList<>();
            customerList = new ArrayList<>();

            List<RoomCouponResponseBean.BreakFastBean> list = bean.getBreakFast();
            if (list !=null) {
                for (RoomCouponResponseBean.BreakFastBean temp : list) {
                    Log.i("TAG",temp.toString());
                    // Splits tickets by type: B1 and B2 go to vipList, and every other type goes
                    // to customerList.
                    if (temp.getTicketTp().equals("B1") || temp.getTicketTp().equals("B2")) {
                        vipList.add(temp);
                    }
                    else {
                        customerList.add(temp);
                    }

                }
            }


            // Puts B1 tickets ahead of B2 tickets. Each B1 is inserted at the front, so B1 tickets
            // end up in reverse arrival order: B2a, B1a, B1b becomes B1b, B1a, B2a.
            List<RoomCouponResponseBean.BreakFastBean> vTemp = new ArrayList<>();

            for (RoomCouponResponseBean.BreakFastBean vipBean : vipList) {

                if (vipBean.getTicketTp().equals("B1")) {

                    vTemp.add(0, vipBean);
                } else {
                    vTemp.add(vipBean);
                }
            }

            vipList = vTemp;


            // Applies the same reordering to the other group, moving B3 tickets to the front.
            List<RoomCouponResponseBean.BreakFastBean> cTemp = new ArrayList<>();

            for (RoomCouponResponseBean.BreakFastBean customeBean : customerList) {

                if (customeBean.getTicketTp().equals("B3")) {

                    cTemp.add(0, customeBean);
                } else {
                    cTemp.add(customeBean);
                }
            }

            customerList = cTemp;

            // Moves status "0" tickets to the front and appends the rest, again reversing the
            // order among the moved tickets. Continuing the example, if only B1a has status "0",
            // B1b, B1a, B2a becomes B1a, B1b, B2a. Submit marks redeemed tickets "1", so they sink
            // to the end.
            List<RoomCouponResponseBean.BreakFastBean> vTemp1 = new ArrayList<RoomCouponResponseBean.BreakFastBean>();

            for (RoomCouponResponseBean.BreakFastBean vipBean : vipList) {

                if (vipBean.getStatus().equals("0")) {
                    vTemp1.add(0, vipBean);
                } else {

                    vTemp1.add(vTemp1.size(), vipBean);
                }

                vipList = vTemp1;
            }

            // Applies the same status ordering to the other group.
            List<RoomCouponResponseBean.BreakFastBean> cTemp1 = new ArrayList<RoomCouponResponseBean.BreakFastBean>();

            for (RoomCouponResponseBean.BreakFastBean customBean : customerList) {

                if (customBean.getStatus().equals("0")) {

                    cTemp1.add(0, customBean);
                } else {

                    cTemp1.add(cTemp1.size(), customBean);

                }

                customerList = cTemp1;
            }

            mView.onChangeRoomData(bean.getHotelName(), bean.getRmNo(), bean.getGuestNm(), bean.getUsableNum(), vipList, customerList);

        }


    }

    @Override
    public void onItemSelected(RoomCouponResponseBean.BreakFastBean item, int index) {

        // The item's own select flag decides whether this is a select or a deselect, so the flag
        // and mSelectedList must stay in step.
        if (item.isSelect()) {
            mSelectedList.remove(item);
            item.setSelect(false);
        } else {
            mSelectedList.add(item);
            item.setSelect(true);
        }
        // Passes the clicked row index and the new count, both as text and as a number.
        mView.notifyListItemUpdate(index, "已选择 " + mSelectedList.size() + " 份", mSelectedList.size());
    }

    @Override
    public void submit() {

        mView.showLoading();
        List<String> tempList = new ArrayList<>();
        // Only the ticket IDs of the selected tickets are sent.
        for (RoomCouponResponseBean.BreakFastBean temp : mSelectedList) {
            tempList.add(temp.getTicketID());
        }


        UseCouponRequestBean bean = new UseCouponRequestBean();

        bean.setHotelCd(mHotelCode);
        bean.setRoomNo(mRoomNum);
        bean.setTicketNo(tempList);

        PmsResultClient.SERVICES().SUBMIT_COUPON(bean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Boolean>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<Boolean> resp) {
                        // Marks the submitted tickets locally with status "1" so the view can show
                        // them as used without a reload.
                        for (RoomCouponResponseBean.BreakFastBean bean : mSelectedList) {
                            bean.setStatus("1");
                        }

                        // The count is read before the list is cleared, so the view receives the
                        // number of tickets submitted.
                        mView.onSubmitComplete(mSelectedList.size());
                        mSelectedList.clear();

                    }
                });


    }

    @Override
    public void refrushRoom(String roomNum) {
        RoomCouponsRequestBean requestBean = new RoomCouponsRequestBean();
        // The hotel code comes from the stored login record, not from the room currently shown.
        requestBean.setHotelCd(QcDao.qc().getHotelCd());
        requestBean.setRoomNo(roomNum);

        mView.showLoading();
        PmsResultClient.SERVICES().GET_ROOM_COUPON(requestBean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<RoomCouponResponseBean>>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<List<RoomCouponResponseBean>> resp) {
                        // Exactly one match loads that room; zero matches, or several rooms with
                        // the same number, each show a toast instead.
                        if (resp.getResp().size() == 0) {
                            mView.toastMsg("没有找到相应房间，请重试");
                        } else if (resp.getResp().size() == 1) {
                            changeToRoomCouponData(resp.getResp().get(0));
                        } else {
                            mView.toastMsg("存在相同房号");
                        }
                    }
                });
    }


}
