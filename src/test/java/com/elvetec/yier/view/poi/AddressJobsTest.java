package com.elvetec.yier.view.poi;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.home.Screens.find;
import static com.elvetec.yier.view.home.Screens.row;
import static com.elvetec.yier.view.poi.OrderJobsTest.address;
import static com.elvetec.yier.view.poi.OrderJobsTest.assertShown;
import static com.elvetec.yier.view.poi.OrderJobsTest.assertToasted;
import static com.elvetec.yier.view.poi.OrderJobsTest.back;
import static com.elvetec.yier.view.poi.OrderJobsTest.click;
import static com.elvetec.yier.view.poi.OrderJobsTest.confirm;
import static com.elvetec.yier.view.poi.OrderJobsTest.next;
import static com.elvetec.yier.view.poi.OrderJobsTest.text;
import static com.elvetec.yier.view.poi.OrderJobsTest.userCenter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.util.Navigator;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Replacements;

/** Addresses: adding one with the city picker, managing them (edit, default, delete) and picking one. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    private static List<Address.AddressBean> saved() {
        return call(ApiClient.getUserService().shopAddress()).list;
    }

    /** Turns the wheel of the city picker on screen as a finger would. */
    private static void turn(int wheel, int value) {
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker picker = (NumberPicker) ((ViewGroup) wheels.getChildAt(0)).getChildAt(wheel);
        int old = picker.getValue();
        picker.setValue(value);
        if (shadowOf(picker).getOnValueChangeListener() != null) {
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
        }
    }

    private static View rowOf(Activity a, String recipient) throws Exception {
        return row(text(a, "收货人：" + recipient));
    }

    @Test
    public void firstAddressIsAddedWithTheCityPickerAsDefault() throws Exception {
        signedUp();
        Navigator.openAddressManage(userCenter());
        Activity manage = next();
        click(manage.findViewById(R.id.iv2));
        Activity add = next();
        CompoundButton isDefault = add.findViewById(R.id.cb_default);
        await(() -> isDefault.isChecked() && ShadowDialog.getLatestDialog() != null);
        assertFalse(isDefault.isEnabled());

        click(add.findViewById(R.id.iv));
        assertToasted("请填写收货人");
        assertTrue(saved().isEmpty());

        turn(0, 2);
        turn(1, 1);
        turn(2, 2);
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertShown("广东省-深圳市-南山区", add, R.id.tv_city);
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) add.findViewById(R.id.et_address)).setText("科技园1号");
        click(add.findViewById(R.id.iv));
        assertToasted("保存成功");
        Address.AddressBean result = shadowOf(add).getResultIntent().getParcelableExtra("ADDRESS_BEAN");
        assertEquals("南山区", result.district);

        Address.AddressBean stored = saved().get(0);
        assertEquals("广东省深圳市南山区科技园1号", stored.address);
        assertTrue(stored.isDefault());
        back(add, manage);
        assertShown("地址：深圳市南山区科技园1号", rowOf(manage, "李四").findViewById(R.id.tv_address));
    }

    @Test
    public void addressesAreEditedMadeDefaultAndDeleted() throws Exception {
        signedUp();
        address("王五");
        address("赵六");
        Navigator.openAddressManage(userCenter());
        Activity manage = next();

        click(rowOf(manage, "赵六").findViewById(R.id.cb_default));
        await(() -> find(manage.getWindow().getDecorView(), "默认地址") != null
                && find(row(find(manage.getWindow().getDecorView(), "默认地址")), "收货人：赵六") != null);
        assertEquals("赵六", saved().stream().filter(Address.AddressBean::isDefault).findFirst().get().recipient);

        click(rowOf(manage, "王五").findViewById(R.id.tv_update));
        Activity edit = next();
        assertShown("上海市-上海市-徐汇区", edit, R.id.tv_city);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) edit.findViewById(R.id.et_address)).setText("南京西路2号");
        click(edit.findViewById(R.id.iv));
        await(edit::isFinishing);
        back(edit, manage);
        assertShown("地址：上海市徐汇区南京西路2号", rowOf(manage, "王五").findViewById(R.id.tv_address));

        click(rowOf(manage, "赵六").findViewById(R.id.tv_delete));
        confirm();
        await(() -> find(manage.getWindow().getDecorView(), "收货人：赵六") == null);
        List<Address.AddressBean> left = saved();
        assertEquals(1, left.size());
        assertEquals("南京西路2号", left.get(0).street);
        assertTrue(left.get(0).isDefault());
    }

    @Test
    public void addressListReturnsThePickedAddress() throws Exception {
        signedUp();
        address("王五");
        address("赵六");
        Activity caller = userCenter();
        Navigator.openAddressList(caller);
        Activity list = next();
        rowOf(list, "赵六");
        assertEquals(View.VISIBLE, rowOf(list, "王五").findViewById(R.id.ll_container).getVisibility());
        assertEquals(View.GONE, rowOf(list, "赵六").findViewById(R.id.ll_container).getVisibility());

        click(rowOf(list, "赵六"));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Address.AddressBean picked = shadowOf(list).getResultIntent().getParcelableExtra("ADDRESS_BEAN");
        assertEquals("赵六", picked.recipient);
    }
}
