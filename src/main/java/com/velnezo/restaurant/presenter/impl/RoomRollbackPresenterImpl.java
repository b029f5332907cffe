/*
 * Finds the breakfast tickets behind an NFC-read room lock and withdraws a chosen ticket type for
 * a room. doSearch posts the hotel, building, floor and lock IDs to the PMS service and keeps one
 * ticket per ticket type with hasType. It then hands the resulting list to the view, even when the
 * list holds a single entry. nfcWithdrawBreakFast posts the hotel, room and ticket type to
 * withdraw and reports success or failure. Both requests run on the IO scheduler, deliver on the
 * main thread and hide the loading indicator in _finish.
 */
package com.velnezo.restaurant.presenter.impl;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.NFCBreakfastRequestBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastResponseBean;
import com.velnezo.restaurant.http.bean.NFCWithdrawBreakFastRequestBean;
import com.velnezo.restaurant.presenter.IRoomRollbackPresenter;
import com.velnezo.restaurant.presenter.view.IRoomRollbackView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomRollbackPresenterImpl implements IRoomRollbackPresenter{

    private IRoomRollbackView mView;

    public RoomRollbackPresenterImpl(IRoomRollbackView view){
        mView=view;
    }

    @Override
    public void doSearch(String hotelcd, String buildId, String floorId, String lockId) {

        // This list is new for each search, so de-duplication covers only this response.
        final ArrayList<NFCBreakfastResponseBean> nfcBreakfastResponseBeans =new ArrayList<>();
        mView.showLoading();
        NFCBreakfastRequestBean requestBean= new NFCBreakfastRequestBean(hotelcd,buildId,floorId,lockId);

        PmsResultClient.SERVICES().GET_NFC_BREAKFAST(requestBean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<NFCBreakfastResponseBean>>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<List<NFCBreakfastResponseBean>> resp) {
                        // A null or empty list shows a toast that no room or ticket was found, and
                        // the view gets no list.
                        if (resp.getResp() == null||resp.getResp().size() ==0){
                            mView.toastMsg("未查询到房间信息，或该房间没有早餐券");
                        }else {

                            // Keeps the first ticket of each ticket type in response order; types
                            // B2, B3, B2 leave the first B2 and the B3.
                            for (int i = 0; i <resp.getResp().size() ; i++) {
                                if (!hasType(nfcBreakfastResponseBeans,resp.getResp().get(i))){
                                    nfcBreakfastResponseBeans.add(resp.getResp().get(i));
                                }
                            }
                            // Even a single distinct ticket is passed to the view here rather than
                            // withdrawn directly.
                            mView.onMoreThenOneRoomNFC(nfcBreakfastResponseBeans);

                        }
                    }
                });

    }

    @Override
    public void nfcWithdrawBreakFast(String HotelCd, String RmNo, String TicketTp) {

        mView.showLoading();

        // The withdrawal is identified by hotel code, room number and ticket type, not by a ticket
        // ID.
        NFCWithdrawBreakFastRequestBean nfcWithdrawBreakFastRequestBean = new NFCWithdrawBreakFastRequestBean(HotelCd,RmNo,TicketTp);
        PmsResultClient.SERVICES().GET_NFC_WITHDRAWBREAKFAST(nfcWithdrawBreakFastRequestBean,AuthDao.token())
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
                        // A null result counts as a failure.
                        if (Boolean.TRUE.equals(resp.getResp())){
                            mView.toastMsg("回退成功");
                            // The view is told to react only after a true result; errors and false
                            // or null results only show a toast.
                            mView.onWithdrawSuccess();
                        }else {
                            mView.toastMsg("回退失败");
                        }
                    }
                });
    }

    /**
     * Returns true when any ticket already in the list has the candidate's ticket type. An empty
     * list gives false, and the loop scans every entry without stopping.
     */
    private boolean hasType(ArrayList<NFCBreakfastResponseBean> nfcBreakfastResponseBeans, NFCBreakfastResponseBean nfcBreakfastResponseBean) {
        boolean hastype =false;
        if (nfcBreakfastResponseBeans.size()!=0){
            for (NFCBreakfastResponseBean nfcBreakfastResponseBean1 : nfcBreakfastResponseBeans) {
                if (nfcBreakfastResponseBean.getTicketTp().equals(nfcBreakfastResponseBean1.getTicketTp())){
                    hastype = true;
                }
            }
        }
        return hastype;
    }


}
