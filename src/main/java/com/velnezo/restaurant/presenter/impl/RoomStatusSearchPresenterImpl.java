/*
 * Loads the rooms matching the view's room number for the selected hotel, groups them into floors,
 * and turns the checked rooms into a breakfast-ticket redemption request. getRoomStatusData
 * fetches, groups, sorts and pads the floors, then hands them to the view. checkedRoomStatusChild
 * collects the checked rooms and, for a single room, groups its tickets by type into
 * breakFastStatuses. needChangeBottomViewStatus reads that list and TicketTp to drive the bottom
 * bar and the type dialog. submit sends the counts for the chosen type and reloads the list when
 * the call finishes.
 */
package com.velnezo.restaurant.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.velnezo.database.dao.AuthDao;
import com.velnezo.http.CommonRespResult;
import com.velnezo.http.HttpResultSubscriber;
import com.velnezo.http.PmsResultClient;
import com.velnezo.restaurant.http.bean.RoomStatusResponseBean;
import com.velnezo.restaurant.http.bean.UsedRandomRequestBean;
import com.velnezo.restaurant.presenter.IRoomStatusSearchPresenter;
import com.velnezo.restaurant.presenter.view.IRoomStatusSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomStatusSearchPresenterImpl implements IRoomStatusSearchPresenter {

    IRoomStatusSearchView mView;
    /**
     * Sent with the load request and compared with each response entry's hotel code, so
     * selectHotel must be called before getRoomStatusData.
     */
    String hotelCd;
    /**
     * Floors rebuilt on every load and sorted by numeric id; their room lists carry the check
     * flags that checkedRoomStatusChild reads.
     */
    List<RoomStatus_Storey> storeys = new ArrayList<>();
    /**
     * Rooms whose flag was set at the last checkedRoomStatusChild call; its size (0, 1 or several)
     * picks the bottom bar mode, and several methods act only when it holds exactly one room.
     */
    List<RoomStatusResponseBean.RoomBean> checkedRoomBean = new ArrayList<>();
    /**
     * Fallback ticket types used when the single checked room has no breakfast tickets; the list
     * passed in is kept by reference.
     */
    ArrayList<RoomStatus_BreakFastStatus> allRoomStatusBreakFastStatuses = new ArrayList<>();
    /**
     * Ticket types offered for the single checked room, each holding that room's tickets of the
     * type; left empty when zero or several rooms are checked.
     */
    ArrayList<RoomStatus_BreakFastStatus> breakFastStatuses = new ArrayList<>();
    /**
     * Chosen ticket type; the empty string means none is chosen.
     */
    String TicketTp = "";

    public RoomStatusSearchPresenterImpl(IRoomStatusSearchView view) {
        mView = view;
    }

    @Override
    public void selectHotel(String hotelCd) {
        this.hotelCd = hotelCd;
    }

    public String getHotel() {
        return this.hotelCd;
    }

    @Override
    public void setAllBreakFastStatuses(ArrayList<RoomStatus_BreakFastStatus> allBreakFastStatuses) {
        allRoomStatusBreakFastStatuses = allBreakFastStatuses;
    }

    @Override
    public void getRoomStatusData() {
        mView.showLoading();
        // hotelCd and the view's room number go to the server with the auth token; the work runs
        // on the IO scheduler and the callbacks on the Android main thread.
        PmsResultClient.SERVICES()
                .LOAD_SINGOINFO(hotelCd,mView.getRoomNo(),AuthDao.token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // 按照楼层塞房间
                        storeys.clear();
                        // Only entries for the selected hotel are used; each room is added to the
                        // floor whose id equals its floor id, creating that floor first, so rooms
                        // keep their response order within a floor.
                        for (RoomStatusResponseBean roomStatusResponseBean : resp.getResp()) {
                            if (roomStatusResponseBean.getHotelCd().equals(hotelCd)) {
                                for (RoomStatusResponseBean.RoomBean roomBean : roomStatusResponseBean.getRoom()) {
                                    if (!hasStorey(roomBean.getFloorId())) {
                                        // The display name is the id with F appended, e.g. id 3
                                        // gives 3F.
                                        storeys.add(new RoomStatus_Storey(roomBean.getFloorId(), roomBean.getFloorId() + "F", new ArrayList<RoomStatusResponseBean.RoomBean>()));
                                    }
                                    for (RoomStatus_Storey storey : storeys) {
                                        if (storey.getStoreyId().equals(roomBean.getFloorId())) {
                                            storey.getRoomBeans().add(roomBean);
                                        }
                                    }
                                }
                            }
                        }
                        // 楼层排序
                        Collections.sort(storeys, new Comparator<RoomStatus_Storey>() {
                            @Override
                            public int compare(RoomStatus_Storey o1, RoomStatus_Storey o2) {
                                // Floor ids are parsed as integers so 10 sorts after 9, which a
                                // string sort would not do; an id that is not a number makes
                                // parseInt throw.
                                int o1StoreyId = Integer.parseInt(o1.getStoreyId());
                                int o2StoreyId = Integer.parseInt(o2.getStoreyId());
                                return o1StoreyId - o2StoreyId;
                            }
                        });
                        // 每层补位
                        for (RoomStatus_Storey storey : storeys) {
                            // Pads each floor to a multiple of three rooms with empty beans: 7
                            // rooms give (3 - 1) % 3 = 2 blanks, making 9, while 6 rooms give (3 -
                            // 0) % 3 = 0.
                            int supplementRoomNum = (3 - (storey.getRoomBeans().size() % 3)) % 3;
                            for (int i = 0; i < supplementRoomNum; i++) {
                                storey.getRoomBeans().add(new RoomStatusResponseBean.RoomBean());
                            }
                        }
                        // The lowest floor starts checked. An empty result leaves the list empty
                        // and nothing checked. No room is checked after a load, so the selection
                        // is reset too.
                        if (storeys.size() >= 1) {
                            storeys.get(0).setChecked(true);
                        }
                        checkedRoomBean = new ArrayList<>();
                        // With no room checked, this hides the bottom bar and clears TicketTp and
                        // breakFastStatuses.
                        needChangeBottomViewStatus(0);
                        mView.refreshUI(storeys);
                    }
                });
    }

    @Override
    public void checkedRoomStatusChild() {
        // Rebuilds the selection by scanning every room on every floor in floor order, padding
        // beans included.
        checkedRoomBean = new ArrayList<>();
        for (RoomStatus_Storey storey : storeys) {
            for (RoomStatusResponseBean.RoomBean roomBean : storey.getRoomBeans()) {
                if (roomBean.isChecked()) {
                    checkedRoomBean.add(roomBean);
                }
            }
        }
        breakFastStatuses = new ArrayList<>();
        if (checkedRoomBean.size() == 1) {
            List<RoomStatusResponseBean.RoomBean.BreakFastBean> breakFastBeans = checkedRoomBean.get(0).getBreakFast();
            if (breakFastBeans != null) {
                for (RoomStatusResponseBean.RoomBean.BreakFastBean breakFastBean : breakFastBeans) {
                    // Equality compares ticket type only, so one group is created per type, and
                    // the loop below adds the ticket to the group of the same type; e.g. tickets
                    // of types A, B, A give group A with two tickets and group B with one.
                    if (!breakFastStatuses.contains(new RoomStatus_BreakFastStatus(breakFastBean.getTicketTp(), breakFastBean.getTicketTpNm()))) {
                        breakFastStatuses.add(new RoomStatus_BreakFastStatus(breakFastBean.getTicketTp(), breakFastBean.getTicketTpNm()));
                    }
                    for (RoomStatus_BreakFastStatus breakFastStatus : breakFastStatuses) {
                        if (TextUtils.equals(breakFastStatus.getTicketTp(), breakFastBean.getTicketTp())) {
                            breakFastStatus.getBreakFast().add(breakFastBean);
                        }
                    }
                }
            }
            // A single room with no tickets falls back to the full type list, so the type dialog
            // still has choices.
            if (breakFastStatuses.size() == 0) {
                breakFastStatuses = allRoomStatusBreakFastStatuses;
            }
        }
        // Zero or several checked rooms leave breakFastStatuses empty at this point.
        needChangeBottomViewStatus(0);
    }

    @Override
    public void needSelectBreakFastType() {
        mView.showSelectBreakFastTypeDialog(breakFastStatuses);
    }

    @Override
    public void checkedBreakFastType(String type) {
        if (TextUtils.equals(type, "")) {
            // 取消选择早餐卷类型
            needChangeBottomViewStatus(2);
        } else {
            // With one type offered, the normal path replaces this choice with that type; with
            // several, the bar is updated if the type is offered and the dialog reopens if it is
            // not.
            TicketTp = type;
            needChangeBottomViewStatus(0);
        }
    }

    @Override
    public void needGetSelectStatus() {
        // Stays empty unless exactly one room is checked and a group matches TicketTp.
        String selectStatus = "";
        if (checkedRoomBean.size() == 1) {
            int breakFastNum = mView.getBreakFastNum();
            for (RoomStatus_BreakFastStatus breakFastStatus : breakFastStatuses) {
                if (TextUtils.equals(breakFastStatus.getTicketTp(), TicketTp)) {
                    // Example: 2 tickets of the type and 5 wanted reach the third case, redeeming
                    // 2 and buying 3; 5 or more tickets redeem all 5 with no purchase; 0 tickets
                    // buy all 5.
                    if (breakFastStatus.getBreakFast().size() == 0) {
                        // 0个可自助购买
                        selectStatus = "选择了" + checkedRoomBean.get(0).getRmNo() + "号房，" + breakFastStatus.getTicketTpNm() + "，购买" + breakFastNum + "张";
                    } else if (breakFastStatus.getBreakFast().size() >= breakFastNum) {
                        // 核销数量满足，不需要购买
                        selectStatus = "选择了" + checkedRoomBean.get(0).getRmNo() + "号房，" + breakFastStatus.getTicketTpNm() + "，核销" + breakFastNum + "张";
                    } else {
                        // 核销数量不足，需要购买
                        selectStatus = "选择了" + checkedRoomBean.get(0).getRmNo() + "号房，" + breakFastStatus.getTicketTpNm() + "，核销" + breakFastStatus.getBreakFast().size() + "张" + "，购买" + (breakFastNum - breakFastStatus.getBreakFast().size()) + "张";
                    }
                }
            }
        }

        mView.showBreakFastStatusDialog(selectStatus);
    }

    @Override
    public void submit() {
        // Nothing is sent unless exactly one room is checked.
        if (checkedRoomBean.size() == 1) {
            mView.showLoading();
            UsedRandomRequestBean usedRandomRequestBean = new UsedRandomRequestBean();
            usedRandomRequestBean.setHotelCd(hotelCd);
            usedRandomRequestBean.setTicketTp(TicketTp);
            usedRandomRequestBean.setOrderRoomId(checkedRoomBean.get(0).getOrderRoomID());
            usedRandomRequestBean.setRoomNo(checkedRoomBean.get(0).getRmNo());
            int breakFastNum = mView.getBreakFastNum();
            for (RoomStatus_BreakFastStatus breakFastStatus : breakFastStatuses) {
                if (TextUtils.equals(breakFastStatus.getTicketTp(), TicketTp)) {
                    // Same split as needGetSelectStatus: qty is the number redeemed, capped at the
                    // tickets held, and buyqty is the rest; a type with 0 tickets and 4 wanted
                    // gives qty 0 and buyqty 4.
                    if (breakFastStatus.getBreakFast().size() >= breakFastNum) {
                        // 核销数量满足，不需要购买
                        usedRandomRequestBean.setQty(breakFastNum);
                        usedRandomRequestBean.setBuyqty(0);
                    } else {
                        // 核销数量不足，需要购买
                        usedRandomRequestBean.setQty(breakFastStatus.getBreakFast().size());
                        usedRandomRequestBean.setBuyqty(breakFastNum - breakFastStatus.getBreakFast().size());
                    }
                }
            }
            PmsResultClient.SERVICES()
                    .USERANDOM(usedRandomRequestBean, AuthDao.token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Boolean>() {
                        @Override
                        public void _finish() {
                            // Reloading rebuilds the floors, and once that load succeeds it clears
                            // the selection and hides the bar.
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

    /**
     * Linear scan by floor id; it runs once per room while grouping, so grouping cost grows with
     * rooms times floors.
     */
    private boolean hasStorey(String storeyId) {
        boolean hasStorey = false;
        for (RoomStatus_Storey storey : storeys) {
            if (storey.getStoreyId().equals(storeyId)) {
                hasStorey = true;
                break;
            }
        }
        return hasStorey;
    }

    /**
     * operate 2 handles a cancelled type dialog, and each of its branches returns, so it never
     * reaches the room-count logic below; any other value (0 in every shown call) picks the bar
     * mode from the number of checked rooms.
     */
    private void needChangeBottomViewStatus(int operate) {
        if (operate == 2) {
            // 取消选择早餐卷类型之后：只有一种早餐卷则自动选中，之前的类型仍有效则保留，否则置为未选择
            if (breakFastStatuses.size() == 1) {
                TicketTp = breakFastStatuses.get(0).getTicketTp();
                // Reads the first checked room, so this path expects a room to be selected.
                mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(), 1, false, true, true);
                return;
            } else if (!TextUtils.equals(TicketTp, "") && breakFastStatuses.contains(new RoomStatus_BreakFastStatus(TicketTp))) {
                // 当前早餐卷还有，则恢复到之前的类型
                mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(), 1, true, true, true);
                return;
            } else if (TextUtils.equals(TicketTp, "")) {
                // 当前还未设定早餐卷类型
                mView.changeBottomViewStatus(View.VISIBLE, "未选择早餐券类型", 0, true, false, false);
                return;
            } else if (!TextUtils.equals(TicketTp, "") && !breakFastStatuses.contains(new RoomStatus_BreakFastStatus(TicketTp))) {
                // 之前选择的早餐卷类型已不存在
                TicketTp = "";  // 取消这个早餐卷
                mView.changeBottomViewStatus(View.VISIBLE, "未选择早餐券类型", 0, true, false, false);
                return;
            }
        }
        // Bar mode follows the number of checked rooms; with one room and an empty type list, none
        // of the inner branches runs and the bar is left as it was.
        if (checkedRoomBean.size() == 0) {
            TicketTp = "";
            breakFastStatuses = new ArrayList<>();
            mView.changeBottomViewStatus(View.GONE, "", 0, false, false, false);
        } else if (checkedRoomBean.size() == 1) {
            // 选中了一个房间：只有一种早餐卷则自动选中；有多种且尚未选择类型则弹出早餐卷选择列表
            if (breakFastStatuses.size() == 1) {
                // The only offered type is taken even if another one was chosen before.
                TicketTp = breakFastStatuses.get(0).getTicketTp();
                mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(), 1, false, true, true);
            } else if (breakFastStatuses.size() > 1 && (TextUtils.equals(TicketTp, "") || !breakFastStatuses.contains(new RoomStatus_BreakFastStatus(TicketTp)))) {
                // Several types and none chosen, or the chosen one not offered here: the type
                // dialog opens and the bar shows with no room label.
                needSelectBreakFastType();
                mView.changeBottomViewStatus(View.VISIBLE, "", 0, true, false, false);
            } else if (breakFastStatuses.size() > 1 && !TextUtils.equals(TicketTp, "")) {
                // Several types with one already chosen and still offered: the bar is updated.
                for (RoomStatus_BreakFastStatus breakFastStatus : breakFastStatuses) {
                    // The branch above already sends a type that is not offered to the dialog, so
                    // here TicketTp is always in the list and this finds its match.
                    if (TextUtils.equals(breakFastStatus.getTicketTp(), TicketTp)) {
                        mView.changeBottomViewStatus(View.VISIBLE, "房号：" + checkedRoomBean.get(0).getRmNo(), 1, true, true, true);
                    }
                }
            }
        } else {
            // Several rooms: the count is the total number of tickets across them, and a room
            // without a ticket list adds 0; e.g. rooms with 2, none and 3 tickets give 5.
            int breakFastNum = 0;
            // 选中多个房间，只显示核销合计
            for (RoomStatusResponseBean.RoomBean roomBean : checkedRoomBean) {
                if (roomBean.getBreakFast() != null) {
                    breakFastNum = breakFastNum + roomBean.getBreakFast().size();
                }
            }
            mView.changeBottomViewStatus(View.VISIBLE, "房号：已选" + checkedRoomBean.size() + "间", breakFastNum, false, false, true);
        }
    }
}
