/*
 * Presenter behind the search screen: it reads the locally stored hotels, auth token and current
 * hotel selection from the DAO classes, calls the PMS and version services through RxJava, and
 * reports back to the view. Each network call runs its request on the io scheduler and delivers
 * results on the Android main thread, so view callbacks and DAO writes made in subscribers run on
 * the UI thread. getData fills local caches and also starts getMealSituation. The NFC doSearch may
 * chain straight into nfcSetBreakFast, and a successful redemption refreshes the meal situation
 * again.
 */
package com.velnezo.restaurant.presenter.impl;

import android.util.Log;

import com.velnezo.app.HomeApplication;
import com.velnezo.database.BirthdayPersonInfo;
import com.velnezo.database.BreakfastTypeInfo;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.BirthdayPersonDao;
import com.velnezo.database.dao.BreakfastTypeDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.database.dao.QcDao;
import com.velnezo.http.BaseResponseBean;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.http.VersionResultClient;
import com.velnezo.restaurant.http.bean.MealSituationRequestBean;
import com.velnezo.restaurant.http.bean.MealSituationResponseBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoRequestBean;
import com.velnezo.restaurant.http.bean.NFCBreakfastNoResponseBean;
import com.velnezo.restaurant.http.bean.NFCSetBreakFastRequestBean;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.http.bean.RoomCouponsRequestBean;
import com.velnezo.restaurant.http.bean.VersionHMSResponseBean;
import com.velnezo.restaurant.presenter.ISearchPresenter;
import com.velnezo.restaurant.presenter.view.ISearchView;
import com.velnezo.unit.DeviceIdUtil;
import com.velnezo.unit.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchPresenterImpl implements ISearchPresenter {

    /**
     * View that receives every result, toast and loading toggle; it is set once in the constructor
     * and never cleared.
     */
    private ISearchView mView;
   /**
    * Formats the current day as year-month-day for the meal-situation request; its pattern is
    * fixed here, so every request uses the same layout.
    */
   private SimpleDateFormat simpleDateFormat;

    public SearchPresenterImpl(ISearchView view) {
        this.mView = view;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void getData() {

        // Raw-typed list of pending breakfast-type requests, one per stored hotel that has no
        // breakfast types cached yet; hotels that already have cached types are skipped.
        List<Observable> observableArrayList = new ArrayList<>();
        List<HotelInfo> hotelInfos = HotelDao.all();
        for (HotelInfo hotelInfo : hotelInfos) {
            List<BreakfastTypeInfo> breakfastTypeInfos = BreakfastTypeDao.findBreakfastTypesByHotelCode(hotelInfo.getHotelCd());
            if (breakfastTypeInfos.size() == 0) {
                Observable<BaseResponseBean<List<BreakfastTypeInfo>>> o = PmsResultClient.SERVICES().GET_BREAKFASTTYPE(hotelInfo.getHotelCd(),
                        AuthDao.token());
                observableArrayList.add(o);
            }
        }
        // Copied to an array so it can be handed to Observable.merge inside the birthday chain;
        // the requests are built here and are subscribed only when that merge is subscribed.
        final Observable[] observables = observableArrayList.toArray(new Observable[observableArrayList.size()]);
        mView.showLoading();
        // Takes the first stored hotel, so at least one hotel must be saved before getData runs.
        final String hotelid = HotelDao.all().get(0).getHotelCd();
        // The version check runs independently of the loading indicator; failures are only logged
        // and success hands the response to the view.
        VersionResultClient.SERVICES().LOAD_VERSIONHMS(hotelid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<VersionHMSResponseBean>() {
            @Override
            public void _finish() {
            }

            @Override
            public void _err(String errMsg) {
                Logger.error("err : " +  errMsg);
            }

            @Override
            public void _success(CommonRespResult<VersionHMSResponseBean> resp) {
                mView.onCheckVersion(resp.getResp());
            }
        });
        // Birthday persons are fetched first, then flatMap switches to the merged breakfast-type
        // requests, so breakfast types are only requested after the birthday data has been saved.
        // Unlike getBirthday, existing birthday records are not cleared before this save.
        PmsResultClient.SERVICES().GET_AllBIRTHDAYPERSON(hotelInfos, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponseBean<List<BirthdayPersonInfo>>, Observable<BaseResponseBean<List<BreakfastTypeInfo>>>>() {
                    @Override
                    public Observable<BaseResponseBean<List<BreakfastTypeInfo>>> call(BaseResponseBean<List<BirthdayPersonInfo>> listBaseResponseBean) {
                        //存储
                        BirthdayPersonDao.saveBirthdayPersons(listBaseResponseBean.getData());
                        return Observable.merge(observables);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseBean<List<BreakfastTypeInfo>>>() {
                    @Override
                    public void call(BaseResponseBean<List<BreakfastTypeInfo>> listBaseResponseBean) {
                        // Called once per merged breakfast-type response, so with two hotels
                        // missing types the view stays loading until both lists are saved and
                        // onCompleted fires.
                        BreakfastTypeDao.saveBreakfastTypes(listBaseResponseBean.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in either the birthday call or any breakfast-type request ends
                        // the whole chain, and breakfast types not yet received are not saved.
                        mView.hideLoading();
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mView.hideLoading();
                    }
                });
        // Runs in parallel with the chain above; its own callback also hides loading, so the
        // indicator can disappear when whichever call finishes first.
        getMealSituation();

    }


    @Override
    public void getBirthday() {
        // Every stored hotel is sent in one request, so birthday persons for all hotels arrive in
        // a single list.
        List<HotelInfo> hotelInfos = HotelDao.all();
        mView.showLoading();
        PmsResultClient.SERVICES().GET_AllBIRTHDAYPERSON(hotelInfos, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseBean<List<BirthdayPersonInfo>>>() {
                               @Override
                               public void call(BaseResponseBean<List<BirthdayPersonInfo>> listBaseResponseBean) {
                                   //存储之前,先清掉之前的全部数据
                                   BirthdayPersonDao.cleanBirthdayPersonInfos();
                                   BirthdayPersonDao.saveBirthdayPersons(listBaseResponseBean.getData());
                                   mView.hideLoading();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   mView.hideLoading();
                                   throwable.printStackTrace();
                               }
                           });

    }

    @Override
    public void getMealSituation() {
        List<HotelInfo> hotelInfos = HotelDao.all();
        // Requests the meal situation for the first stored hotel and today's date in the
        // formatter's year-month-day layout; it does not call showLoading itself and relies on the
        // caller having done so.
        PmsResultClient.SERVICES().GET_MEALSITUATION(new MealSituationRequestBean(hotelInfos.get(0).getHotelCd(),
                simpleDateFormat.format(new Date(System.currentTimeMillis()))),
                AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseBean<List<MealSituationResponseBean>>>() {
                    @Override
                    public void call(BaseResponseBean<List<MealSituationResponseBean>> responseBean) {
                        mView.onMealSituation(responseBean.getData());
                        mView.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void loadHotels() {
        // Reads hotels straight from the local database with no network call.
        mView.onLoadHotels(HotelDao.all());
    }

    @Override
    public void doSearch(String roomNum) {

        final RoomCouponsRequestBean requestBean = new RoomCouponsRequestBean();
        // Without a current hotel selection the search is refused with a toast asking the user to
        // log in again, and no loading indicator is shown.
        if (QcDao.qc() == null) {
            mView.toastMsg("酒店id无效，请重新登录");
            return;
        }
        // The hotel code comes from the current selection, not from the list of stored hotels.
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
                        // A null or empty result gives a not-found toast, one room goes straight
                        // to onSearch, and two or more let the view offer a choice.
                        if (resp.getResp() == null || resp.getResp().size() == 0) {
                            mView.toastMsg("没有找到相应房间，请重试");
                        } else {
                            if (resp.getResp().size() == 1) {
                                mView.onSearch(resp.getResp().get(0));
                            } else {
                                mView.onMoreThenOneRoom(resp.getResp());
                            }
                        }
                    }
                });
    }


    @Override
    public void doSearch(final String hotelName, String hotelcd, String buildId, String floorId, String lockId) {
        // Holds one entry per distinct ticket type; it is created per call and filled inside the
        // success callback.
        final  ArrayList<NFCBreakfastNoResponseBean>  nfcBreakfastNoResponseBeans=new ArrayList<NFCBreakfastNoResponseBean> ();
        // Only checks that a hotel is selected; the request itself uses the hotelcd passed in.
        if (QcDao.qc() == null) {
            mView.toastMsg("酒店id无效，请重新登录");
            return;
        }
        mView.showLoading();
        NFCBreakfastNoRequestBean requestBean = new NFCBreakfastNoRequestBean(hotelcd, buildId, floorId, lockId);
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
                            // Keeps the first entry of each ticket type, for example types A, A, B
                            // reduce to A, B.
                            for (int i = 0; i < resp.getResp().size(); i++) {
                                if(!hasType(nfcBreakfastNoResponseBeans,resp.getResp().get(i))){
                                    nfcBreakfastNoResponseBeans.add(resp.getResp().get(i));
                                }
                            }
                            // With exactly one ticket type left the voucher is redeemed at once,
                            // marked as NFC and tagged with this device's id; A, B above would
                            // instead go to the view as two choices.
                            if (nfcBreakfastNoResponseBeans.size() == 1) {
                                NFCBreakfastNoResponseBean nfcBreakfastNoResponseBean=nfcBreakfastNoResponseBeans.get(0);
                                nfcSetBreakFast(hotelName,nfcBreakfastNoResponseBean.getHotelcd(),nfcBreakfastNoResponseBean.getRmNo(),nfcBreakfastNoResponseBean.getTicketTp(),nfcBreakfastNoResponseBean.getParamVal(),"NFC", DeviceIdUtil.getDeviceId(HomeApplication.getInstance()));
                            } else {
                                mView.onMoreThenOneRoomNFC(nfcBreakfastNoResponseBeans);
                            }
                        }
                    }
                });

    }

    @Override
    public void nfcSetBreakFast(final String hotelName, final String HotelCd, final String RmNo, final String TicketTp, final String ParamVal, String IsNFC, String EquipmentNo) {
        // hotelName and ParamVal are not sent to the server; ParamVal is only used in the success
        // message.
        NFCSetBreakFastRequestBean nfcSetBreakFastRequestBean = new NFCSetBreakFastRequestBean(HotelCd, RmNo, TicketTp, IsNFC, EquipmentNo);
        PmsResultClient.SERVICES().GET_NFC_SETBREAKFAST(nfcSetBreakFastRequestBean, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Boolean>() {
                    // Does not hide loading; when called from the NFC search the loading is hidden
                    // by that search's own _finish.
                    @Override
                    public void _finish() {

                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<Boolean> resp) {
                        // The hotel name shown starts as a fixed default and is replaced by the
                        // name of the stored hotel whose code equals HotelCd; if several match,
                        // the last one wins.
                        String hname="如家酒店";
                        List<HotelInfo> list = HotelDao.all();
                        for(HotelInfo hotel:list){
                            Log.i("TAG","hotelcd====="+hotel.getHotelCd());
                            if(HotelCd.equals(hotel.getHotelCd())){
                              hname=hotel.getHotelName();
                            }
                        }
                        // Boolean.TRUE.equals treats a null response the same as false, so only an
                        // explicit true counts as a redemption.
                        if (Boolean.TRUE.equals(resp.getResp())) {
                            mView.toastMsg(hname+"\r\n"+RmNo +"房间 \r\n" +ParamVal+"一份\n核销成功");
                            // Refreshes the meal counts so the view reflects the voucher just
                            // used.
                            getMealSituation();
                        } else {
                            mView.toastMsg("核销失败");
                        }
                    }
                });
    }

    /**
     * Returns true when any entry already in the list has the same ticket type as the candidate;
     * an empty list always yields false.
     */
    private boolean hasType(ArrayList<NFCBreakfastNoResponseBean> nfcBreakfastNoResponseBeans, NFCBreakfastNoResponseBean nfcBreakfastNoResponseBean ){
        boolean hastype=false;
        if(nfcBreakfastNoResponseBeans.size()!=0){
            for (NFCBreakfastNoResponseBean nfcBreakfastNoResponseBean1:nfcBreakfastNoResponseBeans){
                if(nfcBreakfastNoResponseBean.getTicketTp().equals(nfcBreakfastNoResponseBean1.getTicketTp())){
                    hastype=true;
                }
            }
        }
        return hastype;
    }
}
