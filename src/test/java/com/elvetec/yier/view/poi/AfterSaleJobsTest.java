package com.elvetec.yier.view.poi;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.home.Screens.row;
import static com.elvetec.yier.view.poi.OrderJobsTest.assertShown;
import static com.elvetec.yier.view.poi.OrderJobsTest.assertStatus;
import static com.elvetec.yier.view.poi.OrderJobsTest.assertToasted;
import static com.elvetec.yier.view.poi.OrderJobsTest.back;
import static com.elvetec.yier.view.poi.OrderJobsTest.click;
import static com.elvetec.yier.view.poi.OrderJobsTest.next;
import static com.elvetec.yier.view.poi.OrderJobsTest.order;
import static com.elvetec.yier.view.poi.OrderJobsTest.page;
import static com.elvetec.yier.view.poi.OrderJobsTest.pick;
import static com.elvetec.yier.view.poi.OrderJobsTest.shipped;
import static com.elvetec.yier.view.poi.OrderJobsTest.text;
import static com.elvetec.yier.view.poi.OrderJobsTest.userCenter;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import start.Replacements;

/** After-sale: picking SKUs, the refund request by order state, the ticket, its messages and the return. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    /** From the order's detail: the refund button, tick the item, then the refund form. */
    private static Activity applyFor(String orderId, String button, String product) throws Exception {
        Navigator.openOrderDetail(userCenter(), orderId);
        Activity detail = next();
        click(text(detail, button));
        Activity pickSku = next();
        click(pickSku.findViewById(R.id.tv_next));
        assertToasted("请先勾选商品");
        click(row(text(pickSku, product)));
        click(pickSku.findViewById(R.id.tv_next));
        return next();
    }

    @Test
    public void paidOrderIsRefundedAndItsTicketShown() throws Exception {
        signedUp();
        String id = order(21, 1);
        Backend.pay(id, "T" + id);
        Activity apply = applyFor(id, "申请退款", "手作陶瓷滤杯");
        assertShown("¥128.00", apply, R.id.tv_amount);
        click(apply.findViewById(R.id.tv_next));
        assertToasted("请选择退款原因");
        click(apply.findViewById(R.id.ll_reason));
        pick(0);
        assertShown("不想买了", apply, R.id.tv_reason);
        click(apply.findViewById(R.id.tv_next));
        assertToasted("提交成功");
        assertTrue(apply.isFinishing());
        assertStatus("closed", id);

        Navigator.openOrderList(userCenter(), 4);
        OrderList list = (OrderList) next();
        click(row(text(page(list), "手作陶瓷滤杯")));
        Activity ticket = next();
        assertShown("退款原因：不想买了", ticket, R.id.tv_back_reason);
        assertShown("退款金额：¥128.00", ticket, R.id.tv_back_amount);
        assertShown("已解决", ticket, R.id.tv_pay_state);
        click(ticket.findViewById(R.id.tv_as_detail));
        Activity messages = next();
        text(messages, "不想买了");
        text(messages, "退款 ¥128.00 已原路退回");
    }

    @Test
    public void shippedGoodsAreReceivedThenReturnedWithATypedNumber() throws Exception {
        signedUp();
        String id = shipped(22, 2, "SF100");
        Activity apply = applyFor(id, "申请退款", "手作陶瓷滤杯");
        click(apply.findViewById(R.id.ll_reason));
        pick(1);
        assertShown("发货太慢", apply, R.id.tv_reason);
        ((EditText) apply.findViewById(R.id.et_extra_reason)).setText("等太久了");
        click(apply.findViewById(R.id.tv_next));
        await(apply::isFinishing);

        Navigator.openOrderDetail(userCenter(), id);
        Activity detail = next();
        assertShown("售后-处理中", detail, R.id.tv_pay_state);
        click(detail.findViewById(R.id.tv_as_detail));
        Activity messages = next();
        text(messages, "发货太慢；等太久了");
        click(text(messages, "确认收货"));
        click(text(messages, "填写退货单号"));
        Activity salesReturn = next();
        assertShown("退货地址：上海市徐汇区武康路100号 街角咖啡馆 收 021-64000001", salesReturn, R.id.tv_address);
        assertFalse(salesReturn.findViewById(R.id.bt_confirm).isEnabled());
        ((EditText) salesReturn.findViewById(R.id.et_name)).setText("顺丰");
        ((EditText) salesReturn.findViewById(R.id.et_number)).setText("SF200");
        click(salesReturn.findViewById(R.id.bt_confirm));
        await(salesReturn::isFinishing);
        back(salesReturn, messages);
        text(messages, "退款 ¥256.00 已原路退回");
        assertStatus("closed", id);

        ((AfterSaleActivity) messages).mRecycler.scrollToPosition(1);
        click(text(messages, "确认收货"));
        assertToasted("当前售后无需此操作");
    }

    @Test
    public void receivedGoodsAreReturnedWithAScannedNumber() throws Exception {
        signedUp();
        String id = shipped(22, 1, "SF100");
        call(ApiClient.getUserService().orderComplete(id));
        Activity apply = applyFor(id, "申请售后", "手作陶瓷滤杯");
        click(apply.findViewById(R.id.ll_reason));
        pick(0);
        assertShown("商品质量问题", apply, R.id.tv_reason);
        click(apply.findViewById(R.id.tv_next));
        await(apply::isFinishing);
        Navigator.openOrderDetail(userCenter(), id);
        Activity detail = next();
        click(text(detail, "填写退货单号"));
        Activity salesReturn = next();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) salesReturn.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        click(salesReturn.findViewById(R.id.iv_qr_code));
        Activity capture = next();
        await(() -> capture.findViewById(R.id.preview_view) != null);
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        // A landscape NV21 frame whose picture, turned upright, shows the tracking number's barcode.
        Camera camera = CameraManager.getInstance().camera;
        int w = CameraManager.getInstance().configManager.cameraResolution.x;
        int h = CameraManager.getInstance().configManager.cameraResolution.y;
        BitMatrix code = new Code128Writer().encode("SF300", BarcodeFormat.CODE_128, h / 2, 1);
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < w; y++) for (int x = 0; x < h / 2; x++) if (code.get(x, 0)) frame[y + (h - 1 - x - h / 4) * w] = 0;
        shadowOf(camera).invokePreviewCallback(frame);
        await(capture::isFinishing);
        back(capture, salesReturn);
        assertShown("SF300", salesReturn, R.id.et_number);

        ((EditText) salesReturn.findViewById(R.id.et_name)).setText("顺丰");
        click(salesReturn.findViewById(R.id.bt_confirm));
        assertStatus("closed", id);
    }
}
