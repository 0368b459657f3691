package com.elvetec.yier.view.zxing;

import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static com.elvetec.yier.view.user.CouponCollectionJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.elvetec.yier.R;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.ImageDetailActivity;
import com.elvetec.yier.view.home.PoiDetailSingleActivity;
import com.elvetec.yier.view.map.MapActivity;
import com.elvetec.yier.view.poi.ProductDetailActivity;
import com.elvetec.yier.view.user.CouponCollectionJobsTest;
import com.elvetec.yier.view.user.UserCenterActivity;
import com.elvetec.yier.view.zxing.camera.CameraManager;
import com.elvetec.yier.view.zxing.view.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import start.Replacements;

/** QR scan and the QR encoder, the map, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ScanMapImageJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    /**
     * Opens the scanner from home's scan button as HomeActivity does, then plays the device: the
     * camera's surface appears and one preview frame shows the code that QrCodeEncoder draws.
     */
    static CaptureActivity scan(String text) throws Exception {
        signedUp();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Activity home = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        Navigator.openCaptureWithHint(home, "将二维码/条码放入框内，即可自动扫描");
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(800, started.requestCode);
        assertEquals(started.intent, next());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        Replacements.idleUntil(() -> false, 3_000);
        assertEquals("将二维码/条码放入框内，即可自动扫描", ((TextView) capture.findViewById(R.id.tv_hint)).getText().toString());
        SurfaceView surface = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);

        CameraManager camera = CameraManager.getInstance();
        int w = camera.configManager.cameraResolution.x, h = camera.configManager.cameraResolution.y, side = h / 2;
        Bitmap code = QrCodeEncoder.encode2(text, side, side);
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.getPixel(x, y) == Color.BLACK) frame[((h - side) / 2 + y) * w + (w - side) / 2 + x] = 0;
            }
        }
        shadowOf(camera.camera).invokePreviewCallback(frame);
        Replacements.idleUntil(() -> capture.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return capture;
    }

    @Test
    public void aScannedCodeOpensItsLink() throws Exception {
        CaptureActivity capture = scan("YIER-POI-1");
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("YIER-POI-1", shadowOf(capture).getResultIntent().getStringExtra("result_string"));
        Intent opened = next();
        assertEquals(PoiDetailSingleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("POI_ID"));
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        CaptureActivity capture = scan("HELLO");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());
        assertNull(next());
    }

    /** The map of POI 1, opened from its address on the POI page. */
    static MapActivity map() throws Exception {
        Intent poi = Navigator.resolveLinkIntent(RuntimeEnvironment.getApplication(), "yier://pois/1", null);
        Activity detail = Robolectric.buildActivity(PoiDetailSingleActivity.class, poi).setup().get();
        Replacements.idleUntil(() -> detail.findViewById(R.id.tv_poi_addr) != null);
        detail.findViewById(R.id.tv_poi_addr).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next()).setup().get();
        Replacements.idleUntil(() -> false, 3_000);
        return map;
    }

    @Test
    public void theMapShowsThePoiAndHandsNavigationToAMapApp() throws Exception {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        MapActivity map = map();
        ViewGroup mapView = map.findViewById(R.id.map);
        Marker marker = (Marker) mapView.getChildAt(0).getTag();
        assertEquals(31.205, marker.getPosition().latitude, 1e-9);
        assertEquals(121.438, marker.getPosition().longitude, 1e-9);
        mapView.getChildAt(0).performClick();
        assertEquals("街角咖啡馆", ((TextView) mapView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("上海市徐汇区武康路100号", ((TextView) mapView.findViewById(R.id.tv_address)).getText().toString());
        mapView.findViewById(R.id.tv_navigation).performClick();
        Intent navigation = next();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertEquals("androidamap://navi?sourceApplication=壹二&lat=31.205&lon=121.438&dev=0&style=2", navigation.getDataString());
    }

    @Test
    public void withoutAMapAppNavigationAsksForOne() throws Exception {
        ViewGroup mapView = map().findViewById(R.id.map);
        mapView.getChildAt(0).performClick();
        mapView.findViewById(R.id.tv_navigation).performClick();
        assertNull(next());
        assertEquals("请安装高德/百度地图客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theImageViewerPagesThroughTheImagesAndTheProductPageFollows() throws Exception {
        Intent product = Navigator.resolveLinkIntent(RuntimeEnvironment.getApplication(), "yier://products/1", null);
        Activity page = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();
        Replacements.idleUntil(() -> page.findViewById(R.id.vp_img) != null);
        ViewPager header = page.findViewById(R.id.vp_img);
        header.getChildAt(0).performClick();
        ImageDetailActivity viewer = Robolectric.buildActivity(ImageDetailActivity.class, next()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_img);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(viewer.findViewById(R.id.indicator).isShown());
        pager.setCurrentItem(1);
        Replacements.idleUntil(() -> header.getCurrentItem() == 1);
        assertEquals(1, header.getCurrentItem());
    }
}
