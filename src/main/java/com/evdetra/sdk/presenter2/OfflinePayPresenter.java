/*
 * Validates the transfer time entered for an offline payment and, when it is valid, submits the
 * bank details through OfflinePayNetProxy. The reply comes back through onEvent, where type 40
 * with response code "111" opens the offline payment result fragment. An invalid time shows a
 * toast that uses the current time as a format example.
 */
package com.evdetra.sdk.presenter2;

import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.BasePresenterImpl;
import com.evdetra.sdk.common.FragmentManagerFactory;
import com.evdetra.sdk.presenter.RechargeOrderPresenter;
import com.evdetra.sdk.callback.LoginCallback;
import com.evdetra.sdk.utils.FragmentSwitchUtils;
import com.evdetra.sdk.utils.StringUtil;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.net.ApiRequester;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: <线下支付>
 */
public final class OfflinePayPresenter extends BasePresenterImpl implements RechargeOrderPresenter {
    private LoginCallback view;
    private OfflinePayNetProxy proxy;

    public OfflinePayPresenter(LoginCallback view) {
        this.view = view;
        proxy = new OfflinePayNetProxy();

    }

    @Override
    public void submitBankInfo(String accountName, String accountNum, String time, String bankUseNmae, String yhzh) {
        /*时间输入错误判断*/
        String reg = "((19|20)[0-9]{2})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01]) ([01]?[0-9]|2[0-3]):[0-5][0-9]";
        // Accepts years 1900-2099, months 1-12 and days 1-31 with optional leading zeros, then one
        // space and a 24-hour time without seconds; day 31 passes even for a 30-day month.
        Pattern p = Pattern.compile(reg);/*判断正确格式*/
        boolean b = false;
        b = p.matcher(time).matches();
        // This looser pattern only extracts year, month and day as groups, and it matches whenever
        // the first pattern does.
        String reg1 = "(\\d{4})-(\\d+)-(\\d+).*";/*判断是否存在对应日期的天数*/
        Pattern p1 = Pattern.compile(reg1);
        Matcher m1 = p1.matcher(time);
        if (b && m1.matches()) {
            int month, year, day;
            year = Integer.valueOf(m1.group(1));
            month = Integer.valueOf(m1.group(2));
            day = Integer.valueOf(m1.group(3));
            //如果>=29号，需要验证有没有这个日期
            if (day > 28) {
                // The calendar is set to day 1 before the month length is read, so an impossible
                // day cannot roll it into the next month.
                Calendar calendar = Calendar.getInstance();
                //Calendar月份是从0开始的
                calendar.set(year, month - 1, 1);
                //判断有没有这一天
                if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) < day) {
                    b = false;
                }
            }
        }
        if (!b) {
            ToastUtil.showToast("请输入" + StringUtil.formatDateTime(System.currentTimeMillis()) + "的时间格式");
        } else {
            proxy.offlinePayResultRecive(accountName, accountNum, time, bankUseNmae, yhzh);
        }
    }

    @Override
    public void onEvent(ClassEvent<BaseModel> event) {
        if (40 == event.getType()) {
            BaseModel baseModel = event.getData();
            // Only an exact "111" advances; any other code leaves the screen unchanged without a
            // message.
            if (baseModel.responseCode.equals("111")) {
                FragmentSwitchUtils.switchFragment(FragmentManagerFactory.Offline_PayFragment_Result_Fragment_Parm, null);
            }
        }
    }

    final class OfflinePayNetProxy extends ApiRequester {
        @Override
        protected void offlinePayResultRecive(String accountName, String accountNum, String time, String bankUseNmae, String yhzh) {
            super.offlinePayResultRecive(accountName, accountNum, time, bankUseNmae, yhzh);
        }
    }
}
