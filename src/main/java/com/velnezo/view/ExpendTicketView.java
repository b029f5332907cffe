/*
 * Screen for looking up a ticket to consume, by a typed coupon code or by a scanned QR code. Both
 * paths end in BoughtTicketsView with a hotel code and a code. For a typed code, the hotel comes
 * from the synced hotel list, either directly or from a chooser dialog. For a scan, the hotel and
 * order id come from the scan result. The presenter is created in initView with this activity as
 * its view and reports back through onFindTickets and the loading and toast callbacks.
 */
package com.velnezo.view;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnezo.app.HomeApplication;
import com.velnezo.base.BaseActivity;
import com.velnezo.database.HotelInfo;
import com.velnezo.database.QcInfo;
import com.velnezo.database.dao.HotelDao;
import com.velnezo.restaurant.QcActionCode;
import com.velnezo.restaurant.R;
import com.velnezo.restaurant.http.bean.RoomCouponResponseBean;
import com.velnezo.restaurant.presenter.IExpendTickerPresenter;
import com.velnezo.restaurant.presenter.impl.ExpendTickerImpl;
import com.velnezo.restaurant.presenter.view.IExpendTickerView;
import com.velnezo.unit.HelperUnit;
import com.velnezo.unit.NoticeUtil;
import com.velnezo.widget.HomeToast;
import com.velnezo.widget.dialog.DialogModel;
import com.velnezo.widget.dialog.ImageTitleDialog;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpendTicketView extends BaseActivity implements IExpendTickerView {

    @BindView(R.id.coupon_code)
    EditText couponCode;

    private IExpendTickerPresenter mPresenter;

    /**
     * Starts this screen from any Context with no extras, so it always opens with an empty code
     * field.
     */
    public static void routeToExpendTicket(Context from) {
        Intent intent = new Intent(from, ExpendTicketView.class);
        from.startActivity(intent);
    }


    /**
     * The bind must run first, because the click handlers read couponCode. The presenter keeps
     * this activity as the callback target for onFindTickets.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mPresenter = new ExpendTickerImpl(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.expend_ticket;
    }

    /**
     * Picks the hotel for a typed code from the synced hotel list. A null list and an empty list
     * both leave len as null or 0, so both stop with a toast.
     */
    @OnClick(R.id.search)
    void onSearch() {
        Integer len = null;
        if(HotelDao.all()!=null)
            len = HotelDao.all().size();
        if(len == null||len == 0){
            NoticeUtil.toastMsg("请去设置页同步酒店");
            return;
        }else if(len == 1){

            BoughtTicketsView.routeToBoughtTicketsView(this, HotelDao.all().get(0).getHotelCd(), couponCode.getText().toString());
        }else{
            // Each hotel becomes a dialog item whose value is the hotel code, which the selection
            // handler passes on, and whose label is the hotel name. No image is set.
            List<DialogModel> dialogModels = new ArrayList<>();
            DialogModel temp;

            List<HotelInfo> hotels = HotelDao.all();
            for (int i = 0;i<hotels.size();i++){
                temp = new DialogModel();
                temp.setValue(hotels.get(i).getHotelCd());
                temp.setDescribe(hotels.get(i).getHotelName());
                temp.setResId(null);
                dialogModels.add(temp);
            }

            ImageTitleDialog dialog = new ImageTitleDialog(this, new ImageTitleDialog.ImageTitleAction() {
                @Override
                public void onItemSelect(DialogModel model) {
                    // The code field is read when an item is chosen, not when the dialog was
                    // built.
                    BoughtTicketsView.routeToBoughtTicketsView(ExpendTicketView.this,model.getValue(),couponCode.getText().toString());
                }
            });
            dialog.setDates(dialogModels);
            dialog.show();
        }

    }


    @OnClick(R.id.go_qc)
    void goQc() {
        // Request code 101 must match the check in onActivityResult, or the scan result is
        // ignored.
        CaptureActivity.routeToQc(this, 101);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results for any other request code fall through with no message.
        if (resultCode == RESULT_OK && requestCode == 101) {
            QcInfo info = HelperUnit.Bundle2QcInfo(data.getExtras());
            // Only a verify-ticket action that carries an order id is accepted. The order id takes
            // the place of the typed code used in onSearch. Any other scanned content shows a
            // failure toast.
            if (info.getActionCode() == QcActionCode.VERIFY_TICKET && info.getOrderId() != null) {
                BoughtTicketsView.routeToBoughtTicketsView(this, info.getHotelCd(), info.getOrderId());
            } else {
                HomeToast.showToast(this, "二维码信息异常", HomeToast.ToastType.FAIL);
            }
        }
    }

    @Override
    public void showLoading() {
        NoticeUtil.showProgressDlg(this);
    }

    @Override
    public void hideLoading() {
        NoticeUtil.stopProgressDlg();
    }

    @Override
    public void toastMsg(String msg) {
        NoticeUtil.toastMsg(msg);
    }

    @OnClick(R.id.close)
    void close() {
        // Closing goes through the application's activity stack rather than a direct finish.
        HomeApplication.getInstance().removeFromStack(this);
    }

    /**
     * The presenter already holds the found coupons, so the whole response bean is passed on
     * instead of a hotel code and a code.
     */
    @Override
    public void onFindTickets(RoomCouponResponseBean coupons) {
        BoughtTicketsView.routeToBoughtTicketsView(this, coupons);
    }
}
