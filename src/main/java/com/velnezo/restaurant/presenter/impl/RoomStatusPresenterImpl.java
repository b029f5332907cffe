/*
 * Drives a breakfast voucher redemption screen: it picks a hotel, loads that hotel's rooms and
 * breakfast ticket types through the PMS HTTP client, and pushes the results to an
 * IRoomStatusView. Rooms are grouped into floors, sorted numerically and padded to multiples of
 * three before the view is refreshed. Room selection lives in each room bean's checked flag.
 * checkedRoomStatusChild collects those rooms into checkedRoomBean and, for a single room, groups
 * its breakfast entries by ticket type. needChangeBottomViewStatus uses the selection, those
 * groups and the chosen ticket type to set the bottom bar, and it may open the type dialog.
 * needGetSelectStatus and submit read the same state to describe and send a redemption, and after
 * each submission the room list is reloaded.
 */
package com.velnezo.restaurant.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.velnezo.database.HotelInfo;
import com.velnezo.database.dao.AuthDao;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.BreakFastTypeBean;
import com.velnezo.restaurant.http.bean.RoomStatusResponseBean;
import com.velnezo.restaurant.http.bean.UsedAllRequestBean;
import com.velnezo.restaurant.http.bean.UsedRandomRequestBean;
import com.velnezo.restaurant.presenter.IRoomStatusPresenter;
import com.velnezo.restaurant.presenter.view.IRoomStatusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All state is held in plain fields and changed without locking; every network callback here is
 * observed on AndroidSchedulers.mainThread().
 */
public class RoomStatusPresenterImpl implements IRoomStatusPresenter {

    /**
     * View that receives every UI update; it is set once in the constructor and used without null
     * checks.
     */
    IRoomStatusView mView;

    List<RoomStatus_Storey> roomStatusStoreys = new ArrayList<>();//所有房间状态

    List<RoomStatusResponseBean.RoomBean> checkedRoomBean = new ArrayList<>();//需要核销的房间

    /**
     * Selection size recorded at the end of the previous checkedRoomStatusChild call, so the next
     * call can tell whether the selection shrank.
     */
    int oldNum = 0;

    /**
     * Set by selectHotel and sent with every request; room status entries for other hotel codes
     * are skipped when the list is built.
     */
    String hotelCd;

    ArrayList<RoomStatus_BreakFastStatus> allRoomStatusBreakFastStatuses = new ArrayList<>();//酒店所有早餐类型列表

    ArrayList<RoomStatus_BreakFastStatus> roomStatusBreakFastStatuses = new ArrayList<>();//所有已选房间的可核销早餐券列表

    /**
     * An empty string means no type is chosen; needChangeBottomViewStatus fills it in when only
     * one type exists and clears it when the chosen type is no longer available.
     */
    String TicketTp = "";//选择套餐的所选早餐类型


    public RoomStatusPresenterImpl(IRoomStatusView view) {
        mView = view;
    }


    /**
     * 获取所有酒店列表
     */
    @Override
    public void getData() {
        // With exactly one hotel the choice is made without asking; otherwise, including when the
        // list is empty, the view shows the picker with whatever HotelDao returned.
        List<HotelInfo> all = HotelDao.all();
        if (all.size() == 1) {
            selectHotel(all.get(0).getHotelCd());
        } else {
            mView.showSelectHotelDialog(all);
        }

    }

    /**
     * 选择某一个酒店
     */
    @Override
    public void selectHotel(String hotelCd) {
        this.hotelCd = hotelCd;
        // The two requests run independently, so the breakfast type list may arrive before or
        // after the room list.
        getAllBreakFastType();
        getRoomStatusData();
    }

    /**
     * 获取酒店
     */
    @Override
    public String getHotel() {
        return hotelCd;
    }

    /**
     * 获取所有早餐类型列表
     */
    @Override
    public ArrayList<RoomStatus_BreakFastStatus> getAllBreakFastStatus() {
        return allRoomStatusBreakFastStatuses;
    }

    /**
     * 获取房间状态列表
     */
    @Override
    public void getRoomStatusData() {
        mView.showLoading();
        // Loading is shown before the request and hidden in _finish; errors are only toasted, and
        // the previous storey list stays in place because it is cleared only on success.
        PmsResultClient.SERVICES().LOAD_ALLINFO(hotelCd, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//底下执行在主线程
                .subscribe(new HttpResultSubscriber<List<RoomStatusResponseBean>>() {
                    @Override
                    public void _finish() {
                        mView.hideLoading();
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<List<RoomStatusResponseBean>> resp) {
                        // The storey list is rebuilt from scratch on every load, and the check
                        // flags and the selection are reset with it. That is why both submit
                        // callbacks reload instead of patching the list.
                        roomStatusStoreys.clear();
                        for (RoomStatusResponseBean roomStatusResponseBean : resp.getResp()) {
                            // Only entries whose hotel code matches the selected one are used;
                            // equals is called on the response's code, so that value must not be
                            // null.
                            if (roomStatusResponseBean.getHotelCd().equals(hotelCd))
                                for (RoomStatusResponseBean.RoomBean roomBean : roomStatusResponseBean.getRoom()) {
                                    // A storey is created the first time a floor id is seen,
                                    // labelled with the id plus "F", so "3" becomes "3F". Rooms
                                    // without a floor id get no storey and, since no storey id is
                                    // null, are added nowhere.
                                    if (roomBean.getFloorId() != null)
                                        if (!hasStorey(roomBean.getFloorId()))
                                            roomStatusStoreys.add(new RoomStatus_Storey(roomBean.getFloorId(), roomBean.getFloorId() + "F", new ArrayList<>()));
                                    // hasStorey keeps storey ids unique, so each room with a floor
                                    // id lands in exactly one storey.
                                    for (RoomStatus_Storey roomStatusStorey : roomStatusStoreys) {
                                        if (roomStatusStorey.getStoreyId() != null)
                                            if (roomStatusStorey.getStoreyId().equals(roomBean.getFloorId())) {
                                                roomStatusStorey.getRoomBeans().add(roomBean);
                                            }
                                    }
                                }
                        }
                        //按楼层排序
                        Collections.sort(roomStatusStoreys, new Comparator<RoomStatus_Storey>() {
                            @Override
                            public int compare(RoomStatus_Storey o1, RoomStatus_Storey o2) {
                                // Floor ids must parse as decimal integers, or parseInt throws
                                // NumberFormatException; the order is numeric, so "10" sorts after
                                // "9" rather than after "1".
                                int a = Integer.parseInt(o1.getStoreyId());
                                int b = Integer.parseInt(o2.getStoreyId());
                                return a - b;
                            }
                        });
                        //用空房间补齐，使每层房间数为3的倍数
                        for (RoomStatus_Storey roomStatusStorey : roomStatusStoreys) {
                            // Counts the blank rooms needed to reach the next multiple of three: 7
                            // rooms gives (3 - 1) % 3 = 2, making 9, and 6 rooms gives (3 - 0) % 3
                            // = 0, so none are added.
                            int a = (3 - roomStatusStorey.getRoomBeans().size() % 3) % 3;
                            for (int i = 0; i < a; i++) {
                                roomStatusStorey.getRoomBeans().add(new RoomStatusResponseBean.RoomBean());
                            }
                        }

                        // The lowest floor starts as the checked storey; an empty list leaves none
                        // checked.
                        if (roomStatusStoreys.size() >= 1) {
                            roomStatusStoreys.get(0).setChecked(true);
                        }
                        // The old selection refers to beans that are no longer in the list, so it
                        // is emptied; needChangeBottomViewStatus(0) with nothing selected clears
                        // the ticket type and groups and hides the bottom bar.
                        checkedRoomBean = new ArrayList<>();
                        needChangeBottomViewStatus(0);
                        mView.refreshUI(roomStatusStoreys);
                    }
                });
    }

    /**
     * 选中楼层item
     */
    @Override
    public void checkedStorey(int position) {
        // Only one storey is checked at a time; an out-of-range position throws from get after all
        // flags have already been cleared.
        for (RoomStatus_Storey roomStatusStorey : roomStatusStoreys) {
            roomStatusStorey.setChecked(false);
        }
        roomStatusStoreys.get(position).setChecked(true);
        mView.onCheckedStorey(position);
    }

    /**
     * 滚动房间item控制楼层选择
     */
    @Override
    public void scrollRoomStatus(int position) {
        for (RoomStatus_Storey roomStatusStorey : roomStatusStoreys) {
            roomStatusStorey.setChecked(false);
        }
        // Unlike checkedStorey, a bad scroll position is swallowed here: all storeys stay
        // unchecked and the view is not told.
        try {
            roomStatusStoreys.get(position).setChecked(true);
            mView.onScrollRoomStatus(position);
        } catch (Exception e) {
        }
    }

    /**
     * 选中房间
     */
    @Override
    public void checkedRoomStatusChild() {
        // The selection is rebuilt from the rooms' checked flags on every call rather than updated
        // step by step, so it follows storey order and then room order.
        checkedRoomBean = new ArrayList<>();
        for (RoomStatus_Storey roomStatusStorey : roomStatusStoreys) {
            for (RoomStatusResponseBean.RoomBean roomBean : roomStatusStorey.getRoomBeans()) {
                if (roomBean.isChecked()) {
                    checkedRoomBean.add(roomBean);
                }
            }
        }
        // Per-type groups are built only for a single selected room; with none or several selected
        // the list stays empty.
        roomStatusBreakFastStatuses = new ArrayList<>();
        if (checkedRoomBean.size() == 1) {
            //如果选择的房间是1
            //构建早餐类型与数量
            List<RoomStatusResponseBean.RoomBean.BreakFastBean> breakFastBeans = checkedRoomBean.get(0).getBreakFast();
            for (RoomStatusResponseBean.RoomBean.BreakFastBean breakFastBean : breakFastBeans) {
                // contains relies on RoomStatus_BreakFastStatus equality to avoid a second group
                // for the same ticket type. Each entry then joins the group with its ticket type,
                // so types A, A, B give group A with 2 entries and group B with 1.
                if (!roomStatusBreakFastStatuses.contains(new RoomStatus_BreakFastStatus(breakFastBean.getTicketTp(), breakFastBean.getTicketTpNm()))) {
                    roomStatusBreakFastStatuses.add(new RoomStatus_BreakFastStatus(breakFastBean.getTicketTp(), breakFastBean.getTicketTpNm()));
                }
                for (RoomStatus_BreakFastStatus roomStatusBreakFastStatus : roomStatusBreakFastStatuses) {
                    if (TextUtils.equals(roomStatusBreakFastStatus.getTicketTp(), breakFastBean.getTicketTp()))
                        roomStatusBreakFastStatus.getBreakFast().add(breakFastBean);
                }
            }
        }


        // Operate 1 is used only when the selection drops to one room from more, such as 2 to 1;
        // going from 0 to 1 uses operate 0.
        if (checkedRoomBean.size() == 1 && checkedRoomBean.size() < oldNum) {
            //减少的时候，并且只选择了1间，那么就需要隐藏掉早餐类型
            needChangeBottomViewStatus(1);
        } else {
            //需要隐藏底部框
            needChangeBottomViewStatus(0);
        }
        // Stored after the bottom bar update so that the comparison above saw the previous count.
        oldNum = checkedRoomBean.size();
    }

    /**
     * 确认选择的房间，就需要选择早餐券类型了
     */
    @Override
    public void needSelectBreakFastType() {
        // Passes the single-room groups; for any other selection this list is empty.
        mView.showSelectBreakFastTypeDialog(roomStatusBreakFastStatuses);
    }

    /**
     * 选择早餐券类型后，是否需要更新ui
     */
    @Override
    public void checkedBreakFastType(String type) {
        // An empty type re-evaluates the bar with operate 2 and keeps the current choice; any
        // other value becomes the chosen type before a normal refresh.
        if (TextUtils.equals(type, "")) {
            needChangeBottomViewStatus(2);
        } else {
            TicketTp = type;
            //正常的根据类型显示房间号、套餐类型、数量
            needChangeBottomViewStatus(0);
        }
    }

    /**
     * 获取选择的一些叙述，准备提交核销了
     */
    @Override
    public void needGetSelectStatus() {

        String text = "";
        int num;
        if (checkedRoomBean.size() == 1) {
            // The requested count comes from the view; when it exceeds the entries of the chosen
            // type the rest is described as bought, so 2 available and 5 requested gives 2
            // redeemed and 3 bought.
            num = mView.getBreakFastNum();
            // If no group matches TicketTp the text stays empty, and the dialog is shown with an
            // empty string.
            for (RoomStatus_BreakFastStatus roomStatusBreakFastStatus : roomStatusBreakFastStatuses) {
                if (TextUtils.equals(roomStatusBreakFastStatus.getTicketTp(), TicketTp)) {
                    if (roomStatusBreakFastStatus.getBreakFast().size() >= num) {
                        text = "选择了" + checkedRoomBean.get(0).getRmNo() + "号房，" + roomStatusBreakFastStatus.getTicketTpNm() + "，核销" + num + "张";
                    } else {
                        text = "选择了" + checkedRoomBean.get(0).getRmNo() + "号房，" + roomStatusBreakFastStatus.getTicketTpNm() + "，核销" + roomStatusBreakFastStatus.getBreakFast().size() + "张，购买" + (num - roomStatusBreakFastStatus.getBreakFast().size()) + "张";
                    }
                }
            }
        } else if (checkedRoomBean.size() > 1) {
            // For several rooms every breakfast entry of each room is counted, whatever its type;
            // rooms with 2 and 3 entries give 5.
            num = 0;
            for (RoomStatusResponseBean.RoomBean roomBean : checkedRoomBean) {
                num = num + roomBean.getBreakFast().size();
            }
            text = "选择了" + checkedRoomBean.size() + "间房，共" + num + "张早餐券";
        }

        mView.showBreakFastStatusDialog(text);
    }

    /**
     * 确认提交核销
     */
    @Override
    public void submit() {
        // With one room the request carries the chosen type and a split into redeemed and bought
        // quantities; with several rooms it carries only order room ids; with no selection nothing
        // is sent.
        if (checkedRoomBean.size() == 1) {
            mView.showLoading();
            UsedRandomRequestBean usedRandomRequestBean = new UsedRandomRequestBean();
            usedRandomRequestBean.setHotelCd(hotelCd);
            usedRandomRequestBean.setTicketTp(TicketTp);
            usedRandomRequestBean.setOrderRoomId(checkedRoomBean.get(0).getOrderRoomID());
            usedRandomRequestBean.setRoomNo(checkedRoomBean.get(0).getRmNo());
            int num = mView.getBreakFastNum();
            // Uses the same split as needGetSelectStatus, so the confirmation text and the request
            // agree; if no group matches, qty and buyqty are never set on the request bean.
            for (RoomStatus_BreakFastStatus roomStatusBreakFastStatus : roomStatusBreakFastStatuses) {
                if (TextUtils.equals(roomStatusBreakFastStatus.getTicketTp(), TicketTp)) {
                    if (roomStatusBreakFastStatus.getBreakFast().size() >= num) {
                        usedRandomRequestBean.setQty(num);
                        usedRandomRequestBean.setBuyqty(0);
                    } else {
                        usedRandomRequestBean.setQty(roomStatusBreakFastStatus.getBreakFast().size());
                        usedRandomRequestBean.setBuyqty(num - roomStatusBreakFastStatus.getBreakFast().size());
                    }
                }
            }

            PmsResultClient.SERVICES().USERANDOM(usedRandomRequestBean, AuthDao.token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//底下执行在主线程
                    .subscribe(new HttpResultSubscriber<Boolean>() {
                        @Override
                        public void _finish() {
                            // The reload redraws everything from the server, and its own _finish
                            // hides the loading indicator shown above.
                            getRoomStatusData();
                        }

                        @Override
                        public void _err(String errMsg) {
                            mView.toastMsg(errMsg);
                        }

                        @Override
                        public void _success(CommonRespResult<Boolean> resp) {
                            mView.toastMsg("核销成功");
                        }
                    });

        } else if (checkedRoomBean.size() > 1) {
            mView.showLoading();
            UsedAllRequestBean usedAllRequestBean = new UsedAllRequestBean();
            usedAllRequestBean.setHotelCd(hotelCd);
            List<String> orderRoomIds = new ArrayList<>();
            // One order room id per selected room, in selection order.
            for (RoomStatusResponseBean.RoomBean roomBean : checkedRoomBean) {
                orderRoomIds.add(roomBean.getOrderRoomID());
            }

            usedAllRequestBean.setOrderRoomId(orderRoomIds);
            PmsResultClient.SERVICES().USEDALL(usedAllRequestBean, AuthDao.token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//底下执行在主线程
                    .subscribe(new HttpResultSubscriber<Boolean>() {
                        @Override
                        public void _finish() {
                            getRoomStatusData();
                        }

                        @Override
                        public void _err(String errMsg) {
                            mView.toastMsg(errMsg);
                        }

                        @Override
                        public void _success(CommonRespResult<Boolean> resp) {
                            mView.toastMsg("核销成功");
                        }
                    });
        }
    }

    /* **********************************************************************************
     * 内部方法
     * ********************************************************************************** */
    /**
     * 是否已经有该楼层
     */
    private boolean hasStorey(String storeyId) {
        for (RoomStatus_Storey roomStatusStorey : roomStatusStoreys) {
            if (roomStatusStorey.getStoreyId().equals(storeyId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否需要更改bottom状态
     *
     * @param operate 0可隐藏，1必隐藏，2必显示
     */
    private void needChangeBottomViewStatus(int operate) {
        // Operate 1 settles the ticket type when a selection shrinks to one room; only a chosen
        // type that is still available falls through to the general handling below.
        if (operate == 1) {
            if (roomStatusBreakFastStatuses.size() == 1) {
                TicketTp = roomStatusBreakFastStatuses.get(0).getTicketTp();
                // A single type is chosen automatically, so the view gets the room number and a
                // count of 1.
                mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(),1,false,true,true);
                return;
            } else if (TextUtils.equals(TicketTp,""))
            {
                mView.changeBottomViewStatus(View.VISIBLE, "未选择早餐券类型",0,true,false,false);
                return;
            } else  if (!TextUtils.equals(TicketTp,""))
            {
                // A type chosen for an earlier selection is dropped when the current room has no
                // group for it.
                if (!roomStatusBreakFastStatuses.contains(new RoomStatus_BreakFastStatus(TicketTp))){
                    TicketTp = "";
                    mView.changeBottomViewStatus(View.VISIBLE, "未选择早餐券类型",0,true,false,false);
                    return;
                }
            }
        }

        // Every branch under operate 2 returns, so it never reaches the general handling: a single
        // type is chosen automatically, an available chosen type is shown, and an empty or stale
        // type brings up the prompt.
        if (operate == 2) {
            if (roomStatusBreakFastStatuses.size() == 1) {
                TicketTp = roomStatusBreakFastStatuses.get(0).getTicketTp();
                mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(),1,false,true,true);
                return;
            } else  if (!TextUtils.equals(TicketTp,"")&&roomStatusBreakFastStatuses.contains(new RoomStatus_BreakFastStatus(TicketTp))){
                mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(),1,true,true,true);
                return;
            } else if (TextUtils.equals(TicketTp,""))
            {
                mView.changeBottomViewStatus(View.VISIBLE, "未选择早餐券类型",0,true,false,false);
                return;
            } else  if (!TextUtils.equals(TicketTp,""))
            {
                if (!roomStatusBreakFastStatuses.contains(new RoomStatus_BreakFastStatus(TicketTp))){
                    TicketTp = "";
                    mView.changeBottomViewStatus(View.VISIBLE, "未选择早餐券类型",0,true,false,false);
                    return;
                }
            }

        }
        // Reached by operate 0 and by the fall-through from operate 1.
        if (checkedRoomBean.size() == 0) {
            TicketTp = "";
            roomStatusBreakFastStatuses = new ArrayList<>();
            // Clearing the type and groups means the next single-room selection starts with no
            // type chosen.
            mView.changeBottomViewStatus(View.GONE, "",0,false,false,false);
        } else if (checkedRoomBean.size() == 1) {
            if (roomStatusBreakFastStatuses.size() == 1) {
                TicketTp = roomStatusBreakFastStatuses.get(0).getTicketTp();
                mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(),1,false,true,true);
            } else if (roomStatusBreakFastStatuses.size() > 1 && TextUtils.equals(TicketTp, "")) {
                // With several types and none chosen, the type dialog opens and the bar is shown
                // with empty text.
                needSelectBreakFastType();
                mView.changeBottomViewStatus(View.VISIBLE, "",0,true,false,false);
            } else if (roomStatusBreakFastStatuses.size() > 1 && !TextUtils.equals(TicketTp, "")) {
                // With several types and one chosen, the bar is shown only when a group has that
                // type; a room with no groups at all matches no branch here, and the bar is not
                // updated.
                for (RoomStatus_BreakFastStatus roomStatusBreakFastStatus : roomStatusBreakFastStatuses) {
                    if (TextUtils.equals(roomStatusBreakFastStatus.getTicketTp(), TicketTp)) {
                        mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(),1,true,true,true);
                    }
                }
            }
        } else {
            // For several rooms the count is the total of breakfast entries across them, and no
            // ticket type is involved.
            int i = 0;
            for (RoomStatusResponseBean.RoomBean roomBean : checkedRoomBean) {
                i = i + roomBean.getBreakFast().size();
            }
            mView.changeBottomViewStatus(View.VISIBLE, "房号：已选" + checkedRoomBean.size() + "间",i,false,false,true);
        }
    }

    /**
     * 获取所有的早餐类型
     */
    private void getAllBreakFastType() {
        // Called on each selectHotel; the result only feeds getAllBreakFastStatus and is not read
        // by the selection logic above.
        PmsResultClient.SERVICES().GET_BREAKFASTTYPE_NEW(hotelCd, AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//底下执行在主线程
                .subscribe(new HttpResultSubscriber<List<BreakFastTypeBean>>() {
                    @Override
                    public void _finish() {
                    }

                    @Override
                    public void _err(String errMsg) {
                        mView.toastMsg(errMsg);
                    }

                    @Override
                    public void _success(CommonRespResult<List<BreakFastTypeBean>> resp) {
                        for (BreakFastTypeBean breakFastTypeBean : resp.getResp()) {
                            // Each type's specification serves as the ticket type code and its
                            // product name as the display name; entries are appended to the
                            // existing list.
                            allRoomStatusBreakFastStatuses.add(new RoomStatus_BreakFastStatus(breakFastTypeBean.getSpecification(), breakFastTypeBean.getProductNm()));
                        }
                    }
                });
    }
}
