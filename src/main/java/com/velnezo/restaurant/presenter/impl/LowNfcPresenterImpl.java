/*
 * Looks up the breakfast tickets behind an NFC-read room lock, redeems them and reports each step
 * to the bound view. doSearch sends the hotel, building, floor and lock IDs to the PMS service and
 * keeps one ticket per ticket type via hasType. It then either redeems the one remaining ticket at
 * once through nfcSetBreakFast or hands the list to the view so the user can choose.
 * nfcSetBreakFast posts the redemption with the device ID and builds its success message from the
 * hotel name in the local hotel table. Network work runs on the IO scheduler, and every callback
 * arrives on the Android main thread.
 */
package com.velnezo.restaurant.presenter.impl;

import android.util.Log;

import com.velnezo.app.HomeApplication;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.database.dao.QcDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoRequestBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoResponseBean;
import com.velnezo.restaurant.http.bean.NFCSetBreakFastRequestBean;
import com.velnezo.restaurant.presenter.ILowNfcPresenter;
import com.velnezo.restaurant.presenter.view.ILowNfcView;
import com.velnezo.unit.DeviceIdUtil;
import com.velnezo.widget.HomeToast;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LowNfcPresenterImpl implements ILowNfcPresenter {

    /**
     * Receives every result and message; it is set once in the constructor.
     */
    private ILowNfcView mView;

    public LowNfcPresenterImpl(ILowNfcView view) {
        mView = view;
    }


    @Override
    public void loadHotelList() {
        // Reads the hotel list from local storage synchronously, with no network call.
        mView.onLoadHotel(HotelDao.all());
    }

    @Override
    public void doSearch(final String hotelName, String hotelcd, String buildId, String floorId, final String lockId) {

        // This list is built fresh on each search, so de-duplication only covers the tickets of
        // this one response.
        final ArrayList<NFCBreakfastNoResponseBean> nfcBreakfastNoResponseBeans = new ArrayList<>();
        // If there is no stored login record, the search stops before any request and a toast asks
        // the user to log in again.
        if (QcDao.qc() == null) {
            mView.toastMsg("酒店id无效，请重新登录");
        } else {
            // The loading indicator is hidden again in this subscriber's _finish.
            mView.showLoading();
            final NFCBreakfastNoRequestBean requestBean = new NFCBreakfastNoRequestBean(hotelcd, buildId, floorId, lockId);
            PmsResultClient.SERVICES().GET_NFC_BREAKFASTNO(requestBean, AuthDao.token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<List<NFCBreakfastNoResponseBean>>() {
                        @Override
                        public void _finish() {
                            mView.hideLoading();
                        }

                        @Override
                        public void _err(String errMsg) {
                            mView.toastMsg(errMsg);
                        }

                        @Override
                        public void _success(CommonRespResult<List<NFCBreakfastNoResponseBean>> resp) {
                            if (resp.getResp() == null || resp.getResp().size() == 0) {
                                mView.toastMsg("未查询到房间信息，或该房间没有早餐券");
                            } else {


                                // Keeps the first ticket of each ticket type in response order;
                                // for types B1, B1, B3 the list becomes the first B1 and the B3.
                                for (int i = 0; i < resp.getResp().size(); i++) {
                                    if (!hasType(nfcBreakfastNoResponseBeans, resp.getResp().get(i))) {
                                        nfcBreakfastNoResponseBeans.add(resp.getResp().get(i));
                                    }
                                }

                                // When only one distinct type remains, that ticket is redeemed
                                // without asking, marked "NFC" and sent with this device's ID.
                                if (nfcBreakfastNoResponseBeans.size() == 1) {
                                    NFCBreakfastNoResponseBean bean = nfcBreakfastNoResponseBeans.get(0);

                                    nfcSetBreakFast(hotelName, bean.getHotelcd(), bean.getRmNo(), bean.getTicketTp(), bean.getParamVal(), "NFC",
                                            DeviceIdUtil.getDeviceId(HomeApplication.getInstance()));


                                } else {
                                    // Two or more distinct types are left for the view to present.
                                    mView.onMoreThenOneRoomNFC(nfcBreakfastNoResponseBeans);
                                }
                            }
                        }

                    });


        }

    }


    @Override
    public void nfcSetBreakFast(final String hotelName,String HotelCd, final String RmNo, String TicketTp, final String ParamVal, String IsNFC, String EquipmentNo) {
        // No loading indicator is shown for this request, and its _finish does nothing.
        NFCSetBreakFastRequestBean nfcSetBreakFastRequestBean = new NFCSetBreakFastRequestBean(HotelCd,RmNo,TicketTp,IsNFC,EquipmentNo);
        PmsResultClient.SERVICES().GET_NFC_SETBREAKFAST(nfcSetBreakFastRequestBean,AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Boolean>() {
                    @Override
                    public void _finish() {

                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<Boolean> resp) {

                        // This fixed hotel name is used when no local hotel matches HotelCd.
                        String hname="如家酒店";
                        List<HotelInfo> list = HotelDao.all();

                        // The loop scans every stored hotel without stopping, so if several hotels
                        // share the code, the last one's name wins.
                        for (HotelInfo hotel: list) {

                            Log.i("TAG","hotelcd====="+hotel.getHotelCd());

                            if(HotelCd.equals(hotel.getHotelCd())){
                                hname = hotel.getHotelName();
                            }
                        }

                            // A null result counts as a failure.
                            if (Boolean.TRUE.equals(resp.getResp())){
                                // The success toast puts the hotel name, the room number and the
                                // ticket's ParamVal on separate lines.
                                mView.toastMsg(hname+"\r\n"+
                                        RmNo+"房间 \r\n"+ParamVal+"一份\n核销成功", HomeToast.ToastType.OK);
                            }else {
                                mView.toastMsg("核销失败");
                            }

                    }
                });
    }

    /**
     * Returns true when any ticket already in the list has the same ticket type as the candidate.
     * An empty list gives false, and the loop does not stop at the first match.
     */
    private boolean hasType(ArrayList<NFCBreakfastNoResponseBean> nfcBreakfastNoResponseBeans, NFCBreakfastNoResponseBean nfcBreakfastNoResponseBean) {
        boolean hastype = false;
        if (nfcBreakfastNoResponseBeans.size() != 0) {
            for (NFCBreakfastNoResponseBean nfcBreakfastNoResponseBean1 : nfcBreakfastNoResponseBeans) {
                if (nfcBreakfastNoResponseBean.getTicketTp().equals(nfcBreakfastNoResponseBean1.getTicketTp())) {
                    hastype = true;
                }
            }
        }
        return hastype;
    }
}
